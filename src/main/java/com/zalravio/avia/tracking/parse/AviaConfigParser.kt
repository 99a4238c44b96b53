/*
 * Abstract base for parsers that evaluate configuration expressions, also acting as a Caster.
 */
package com.zalravio.avia.tracking.parse

import com.zalravio.avia.tracking.data.Caster
import com.zalravio.avia.tracking.data.DataSource
import com.zalravio.avia.tracking.data.DataType
import com.zalravio.avia.tracking.functions.Function

/**
 * Base Parser for evaluating the library's configuration expressions
 */
abstract class AviaConfigParser: Caster {

    /**
     * Subclasses evaluate the expression against named data sources, producing the requested type
     * (string by default), given an optional default source value and name-keyed functions.
     */
    abstract suspend fun eval(
        expression: String,
        dataSources: Map<String, DataSource>,
        dataType: DataType = DataType.STRING,
        defaultDataSourceValue: String? = null,
        functions: Map<String, Function> = emptyMap(),
    ): Any?
}
