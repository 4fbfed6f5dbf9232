/*
 * Declares the Room database over seven entity tables and gives out one shared instance per
 * process, built on first request. When the database file is first created, the seed callback
 * fills it with starter tags, categories and items.
 */
package com.ralrelia.app.data

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.sqlite.db.SupportSQLiteDatabase

@Database(
    entities = [
        Category::class, Item::class, Tag::class,
        ItemTagCrossRef::class, Trip::class, TripItem::class, TripTagCrossRef::class
    ],
    version = 1,
    exportSchema = false
)
@TypeConverters(Converters::class)
abstract class AppDatabase : RoomDatabase() {
    abstract fun categoryDao(): CategoryDao
    abstract fun itemDao(): ItemDao
    abstract fun tagDao(): TagDao
    abstract fun itemTagDao(): ItemTagDao
    abstract fun tripDao(): TripDao
    abstract fun tripItemDao(): TripItemDao
    fun tripTagDao(): TripTagDao = TripTagDao_Impl(this)

    companion object {
        @Volatile private var INSTANCE: AppDatabase? = null

        fun getInstance(context: Context): AppDatabase {
            // The volatile read skips the lock once the instance exists. The second check inside
            // the lock stops two threads that both saw null from each building an instance.
            return INSTANCE ?: synchronized(this) {
                INSTANCE?.let { return it }
                val instance = Room.databaseBuilder(
                    context.applicationContext,
                    AppDatabase::class.java,
                    "ralrelia_database"
                )
                .fallbackToDestructiveMigration()
                .addCallback(SeedCallback())
                .build()
                INSTANCE = instance
                instance
            }
        }
    }

    private class SeedCallback : Callback() {
        override fun onCreate(db: SupportSQLiteDatabase) {
            super.onCreate(db)
            seedDatabaseDirect(db)
        }
    }
}
