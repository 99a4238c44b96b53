/*
 * Evaluates tracking config expression strings into values of a requested DataType. eval first
 * replaces each `<% Name.method(args) %>` call with the text its Function returns. It then tries,
 * in order, a ternary, a two-operand &&, and a ' | ' fallback selector on the resulting string. If
 * none of these match, it substitutes {source.key} references into the text directly. Conditions
 * go to evaluateCondition and value text goes to evaluateExpression, and both read the same
 * dataSources map. Functions run before any pattern is tried, so a call's output can itself supply
 * the ? or | text that the later patterns match.
 */
package com.zalravio.avia.tracking.parse

import com.zalravio.avia.tracking.data.DataSource
import com.zalravio.avia.tracking.data.DataType
import com.zalravio.avia.tracking.functions.Function
import kotlin.text.Regex
import kotlin.text.RegexOption

object RegexAviaConfigParser : AviaConfigParser() {
    /**
     * The greedy condition and lazy branches split "{a.b} ? x : y" into "{a.b}", "x" and "y". When
     * there are several " ? ", the split falls at the last one that still has a " : " after it.
     */
    private val ternaryRegex = Regex("^(.+) \\? (.*?) : (.*?)$")
    /**
     * The lazy left part splits at the first ' | ' or ' || ', and both separators are treated the
     * same.
     */
    private val selectorRegex = Regex("^(.+?) (?:\\||\\|\\|) (.+?)$")
    /**
     * The lazy left operand splits at the first operator, so "A || B && C" groups as A || (B &&
     * C), with no precedence between && and ||.
     */
    private val boolOpRegex = Regex("^(.+?) (&&|\\|\\|) (.+?)$")

    /**
     * An operand is a reference or a true/false literal, and IGNORE_CASE below also lets TRUE
     * through.
     */
    private val boolOperandRegexString = "(?:\\{\\w+\\.\\w+(?:\\.\\w+)*\\}|true|false)"
    /**
     * Matches only when the whole string is exactly two such operands; anything wider falls
     * through to the selector or plain-value path.
     */
    private val andRegex = Regex("^($boolOperandRegexString) && ($boolOperandRegexString)$", RegexOption.IGNORE_CASE)

    /**
     * Group 1 is the source name and group 2 the key, which may contain dots, e.g.
     * {user.profile.id} gives "user" and "profile.id".
     */
    private val varRegexString = "\\{(\\w+)\\.(\\w+(?:\\.\\w+)*?)\\}"
    private val varRegex = Regex(varRegexString)
    /**
     * Anchored form, for places where the whole expression must be one reference.
     */
    private val singleVarRegex = Regex("^$varRegexString$")
    /**
     * Group 1 picks the Function, group 2 is the method name passed to run, and group 3 is the raw
     * argument text, which ends at the first ') %>'.
     */
    private val functionRegex = Regex("<% (\\w+)\\.(\\w+)\\((.*?)\\) %>")

    /**
     * Read only for a Counter call with no arguments, which then gets the key
     * "<trackerName>_<keyLeaf>".
     */
    const val DATA_SOURCE_NAME = "_Avia_Tracking"
    const val DATA_SOURCE_TRACKER_NAME = "trackerName"
    const val DATA_SOURCE_KEY_LEAF = "keyLeaf"

    override suspend fun eval(expression: String,
                              dataSources: Map<String, DataSource>,
                              dataType: DataType,
                              defaultDataSourceValue: String?,
                              functions: Map<String, Function>): Any? {
        var result = expression
        // Replace every distinct function call with the value it returns
        functionRegex.findAll(result).distinctBy { it.value }.forEach { match ->
            val functionName = match.groupValues[1]
            val methodName = match.groupValues[2]
            val argsString = match.groupValues[3]

            // An unknown function fails the whole evaluation rather than leaving the call text in
            // place.
            val function =
                functions[functionName] ?: throw AviaConfigParserException("unknown function: '$functionName.$methodName()'")
            val functionResult = if (argsString.isNotBlank()) {
                // Arguments are resolved before the call: for Boolean they are resolved as
                // conditions, and for every other function as STRING text with references
                // substituted.
                val args = splitArgs(argsString).map { arg ->
                    if (functionName == "Boolean") {
                        evaluateCondition(arg, dataSources)
                    } else {
                        evaluateExpression(arg, dataSources, DataType.STRING, defaultDataSourceValue)
                    }
                }

                function.run(methodName, args.toTypedArray())
            } else if (functionName == "Counter") {
                val trackerDataSource = dataSources[DATA_SOURCE_NAME]
                val trackerNamespace = trackerDataSource?.get(DATA_SOURCE_TRACKER_NAME)
                val leaf = trackerDataSource?.get(DATA_SOURCE_KEY_LEAF)
                if (trackerNamespace != null && leaf != null) {
                    val counterKey = "${trackerNamespace}_$leaf"
                    function.run(methodName, arrayOf(counterKey))
                } else {
                    function.run(methodName, emptyArray())
                }
            } else function.run(methodName, emptyArray())
            // replace swaps every occurrence of the call text, which is why duplicate calls were
            // skipped above; a null result becomes empty text.
            result = result.replace(match.value, functionResult?.toString() ?: "")
        }

        // The ternary is tried first, so a condition containing && or || reaches evaluateCondition
        // instead of the later patterns.
        ternaryRegex.find(result)?.let {
            val condition = it.groupValues[1]
            val trueValue = it.groupValues[2]
            val falseValue = it.groupValues[3]

            // Only the chosen branch is evaluated.
            return if (evaluateCondition(condition, dataSources)) {
                evaluateExpression(trueValue, dataSources, dataType, defaultDataSourceValue)
            } else {
                evaluateExpression(falseValue, dataSources, dataType, defaultDataSourceValue)
            }
        }

        andRegex.find(result)?.let {
            val left = it.groupValues[1]
            val right = it.groupValues[2]

            // The Boolean is cast to the requested type rather than returned raw.
            return (evaluateCondition(left, dataSources) && evaluateCondition(right, dataSources)).cast(dataType)
        }

        // If the left part has no reference, the left part itself is evaluated and the right part
        // is ignored.
        selectorRegex.find(result)?.let {
            val left = it.groupValues[1]
            val right = it.groupValues[2]

            // Only the first reference in the left part is checked; if its value is non-null, just
            // that reference is evaluated. For example, "{u.name} | guest" gives the name when it
            // is set and "guest" otherwise.
            varRegex.find(left)?.let {
                val dataSourceKey = it.groupValues[1]
                val objKey = it.groupValues[2]

                val dataSource = dataSources[dataSourceKey]
                return dataSource?.get(objKey)?.let { _ -> evaluateExpression(it.value, dataSources, dataType, defaultDataSourceValue) }
                    ?: evaluateExpression(right, dataSources, dataType, defaultDataSourceValue)
            } ?: return evaluateExpression(left, dataSources, dataType, defaultDataSourceValue)
        }

        // No pattern matched, so the text is treated as plain text with references substituted.
        return evaluateExpression(result, dataSources, dataType, defaultDataSourceValue)
    }

    // Splits on commas that are not nested inside braces or parentheses
    private fun splitArgs(args: String): List<String> = buildList {
        val currentArg = StringBuilder()
        // One counter covers both bracket kinds, so "{a.b}, f(x, y)" splits into "{a.b}" and "f(x,
        // y)".
        var braceCount = 0

        args.forEach { char ->
            when (char) {
                '{', '(' -> {
                    currentArg.append(char)
                    braceCount++
                }
                '}', ')' -> {
                    currentArg.append(char)
                    braceCount--
                }
                ',' -> {
                    if (braceCount == 0) {
                        add(currentArg.toString().trim())
                        currentArg.clear()
                    } else {
                        currentArg.append(char)
                    }
                }
                else -> currentArg.append(char)
            }
        }
        // The last piece is always added, so a trailing comma yields an empty final argument.
        add(currentArg.toString().trim())
    }

    private fun evaluateCondition(condition: String, dataSources: Map<String, DataSource>): Boolean {
        // Literals compare case-insensitively.
        if (condition.equals("true", true)) return true
        if (condition.equals("false", true)) return false

        boolOpRegex.find(condition)?.let {
            val left = it.groupValues[1]
            val operator = it.groupValues[2]
            val right = it.groupValues[3]

            return if (operator == "&&") {
                evaluateCondition(left, dataSources) && evaluateCondition(right, dataSources)
            } else {
                evaluateCondition(left, dataSources) || evaluateCondition(right, dataSources)
            }
        }

        // Uses the first reference found anywhere in the text. A missing source or value, or a
        // value that is neither Boolean nor String, counts as false; text with no reference
        // throws.
        varRegex.find(condition)?.let {
            val dataSourceKey = it.groupValues[1]
            val objKey = it.groupValues[2]

            val dataSource = dataSources[dataSourceKey]
            return when (val obj = dataSource?.get(objKey)) {
                is Boolean -> obj
                is String -> "true".equals(obj, true)
                else -> false
            }
        } ?: throw AviaConfigParserException("invalid condition: '$condition'")
    }

    private fun evaluateExpression(expression: String,
                                   dataSources: Map<String, DataSource>,
                                   dataType: DataType,
                                   defaultDataSourceValue: String?): Any? {
        // ARRAY and MAP need the whole expression to be a single reference; otherwise they return
        // null.
        when (dataType) {
            DataType.ARRAY -> {
                singleVarRegex.find(expression)?.let {
                    val dataSourceKey = it.groupValues[1]
                    val objKey = it.groupValues[2]

                    val obj = dataSources[dataSourceKey]?.get(objKey)
                    obj?.let {
                        // A List is returned as is and any other non-null value is wrapped, so 5
                        // becomes [5].
                        obj as? List<*> ?: listOf(obj)
                    }?.let {
                        return it
                    }
                }
                return null
            }
            DataType.MAP -> {
                singleVarRegex.find(expression)?.let {
                    val dataSourceKey = it.groupValues[1]
                    val objKey = it.groupValues[2]

                    val obj = dataSources[dataSourceKey]?.get(objKey)
                    obj?.let {
                        // A non-map value is keyed by its reference key, e.g. {a.id} holding 7
                        // gives {"id": 7}.
                        obj as? Map<*, *> ?: mapOf(objKey to obj)
                    }?.let {
                        return it
                    }
                }
                return null
            }
            else -> {
                if (expression.isEmpty()) return "".cast(dataType)
                var result = expression
                // Substitute each distinct variable reference with its data source value
                varRegex.findAll(expression).distinctBy { it.value }.forEach { match ->
                    val dataSourceKey = match.groupValues[1]
                    val objKey = match.groupValues[2]

                    val dataSource = dataSources[dataSourceKey]
                    // A reference to an unknown source stays in the text unchanged. A known source
                    // with no value for the key gets defaultDataSourceValue, or empty text if that
                    // is null.
                    if (dataSource != null) {
                        dataSource[objKey]?.let {
                            // Each value is cast and then turned back into text, so the final cast
                            // below always receives a String.
                            result = result.replace(match.value, it.cast(dataType).toString())
                        } ?: run {
                            result = result.replace(match.value, defaultDataSourceValue ?: "")
                        }
                    }
                }
                // For example, "{a.b}" with no value and no default becomes empty, so it yields
                // null rather than a cast empty string.
                if (result.isEmpty()) return null
                return result.cast(dataType)
            }
        }
    }

    /** Casts with [cast], receiver first. */
    @JvmName("castValue")
    private fun Any?.cast(dataType: DataType): Any? = cast(this, dataType)
}
