package com.ralrelia.app

import com.ralrelia.app.data.AppDatabase
import org.junit.rules.ExternalResource

/**
 * AppDatabase keeps one instance for the process. Closing and dropping it around each test (outside the
 * activity's lifetime) makes each test open a newly created, seeded database, as on first start.
 */
class FreshDatabase : ExternalResource() {
    override fun before() = close()
    override fun after() = close()

    private fun close() {
        val field = AppDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }
        (field.get(null) as AppDatabase?)?.close()
        field.set(null, null)
    }
}
