/*
 * Room type converters that store a List<Int?> as comma-joined text and parse it back. Nulls are
 * dropped on write, and pieces that aren't integers read back as null.
 */
package com.cydevia.database

import androidx.room.TypeConverter

class Converters {

    @TypeConverter
    fun fromIntList(value: List<Int?>): String {
        return value.filterNotNull().joinToString(",")
    }

    @TypeConverter
    fun stringToIntList(csvList: String): List<Int?> {
        return csvList.split(",").map { it.toIntOrNull() }
    }
}
