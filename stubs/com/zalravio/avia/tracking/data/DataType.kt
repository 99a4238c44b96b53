package com.zalravio.avia.tracking.data

/**
 * Stands in for the com.zalravio tracking-config SDK's value types that a config expression is
 * read as.
 */
enum class DataType {
    BOOLEAN,
    INT,
    LONG,
    FLOAT,
    DOUBLE,
    STRING,
    ARRAY,
    MAP
}
