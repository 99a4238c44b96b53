/*
 * Declares the one suspending entry point for evaluating a key against named data sources. Only
 * dataSources must be given, and the type hint defaults to STRING.
 */
package com.zalravio.avia.tracking

import com.zalravio.avia.tracking.data.DataSource
import com.zalravio.avia.tracking.data.DataType
import com.zalravio.avia.tracking.functions.Function

interface Parser {
  suspend fun parseKey(
    key: String,
    dataSources: Map<String, DataSource>,
    typeHint: DataType = DataType.STRING,
    defaultDataSourceValue: String? = null,
    functions: Map<String, Function> = mapOf()
  ): Any?
}
