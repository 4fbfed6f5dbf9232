package com.ralrelia.app.data

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

/** A seeded item; quantityFormula ("days", "days+1", "days/3") is read by the repository. */
@Entity(
    tableName = "items",
    foreignKeys = [ForeignKey(entity = Category::class, parentColumns = ["id"], childColumns = ["categoryId"])]
)
data class Item(
    @PrimaryKey val id: Int,
    val name: String,
    val categoryId: Int,
    val isQuantifiable: Boolean,
    val quantityFormula: String? = null
)
