package com.ralrelia.app.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/** dimension is "climate" or "type". */
@Entity(tableName = "tags")
data class Tag(
    @PrimaryKey val id: Int,
    val name: String,
    val dimension: String
)
