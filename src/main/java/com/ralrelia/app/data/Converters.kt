package com.ralrelia.app.data

import androidx.room.TypeConverter
import java.util.Date

/** Named by AppDatabase's @TypeConverters; Room wants at least one converter in it. No column uses it yet. */
class Converters {
    @TypeConverter
    fun fromTimestamp(value: Long?): Date? = value?.let { Date(it) }

    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? = date?.time
}
