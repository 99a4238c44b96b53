/*
 * Evaluates a config key through the regex parser and turns failures into a logged null result.
 * Before evaluation it adds a localStorage data source when the key mentions one and the caller
 * gave none. The parser, logger and tag are shared by every call, and the object keeps no state
 * between calls.
 */
package com.zalravio.avia.tracking

import com.zalravio.avia.tracking.data.DataSource
import com.zalravio.avia.tracking.data.DataType
import com.zalravio.avia.tracking.data.localStorage
import com.zalravio.avia.tracking.functions.Function
import com.zalravio.avia.tracking.logging.AviaConfigParserLogger
import com.zalravio.avia.tracking.logging.LogSeverity
import com.zalravio.avia.tracking.parse.AviaConfigParser
import com.zalravio.avia.tracking.parse.AviaConfigParserException
import com.zalravio.avia.tracking.parse.RegexAviaConfigParser
import kotlin.coroutines.cancellation.CancellationException

internal object DefaultParser : Parser {
  /**
   * Held as the interface type so parseKey depends only on AviaConfigParser.eval.
   */
  private val parser = RegexAviaConfigParser as AviaConfigParser
  const val TAG = "ConfigParser"

  /**
   * Never throws except on cancellation: parse and other errors are logged and null returned, so null means either no
   * value or a failure.
   */
  override suspend fun parseKey(
    key: String,
    dataSources: Map<String, DataSource>,
    typeHint: DataType,
    defaultDataSourceValue: String?,
    functions: Map<String, Function>
  ): Any? {
    try {
      // The parser sees the possibly extended map, while the caller's map is left as given.
      val sources = addInternalSourcesTo(dataSources, key)
      return parser.eval(key, sources, typeHint, defaultDataSourceValue, functions)
    } catch (e: AviaConfigParserException) {
      // Parser-specific failures log as warnings; cancellation is rethrown; any other exception logs as an error.
      AviaConfigParserLogger.log(
        message = "Error parsing input $key ::: ${e.message}",
        tag = TAG,
        severity = LogSeverity.WARNING,
        tr = e
      )
    } catch (e: CancellationException) {
      // CancellationException is itself an Exception, so this catch must come before the generic
      // one; otherwise a cancelled coroutine would be logged and return null instead of stopping.
      throw e
    } catch (e: Exception) {
      AviaConfigParserLogger.log(
        message = "Unknown error ${e.message}",
        tag = TAG,
        severity = LogSeverity.ERROR,
        tr = e
      )
    }

    return null
  }

  private fun addInternalSourcesTo(sources: Map<String, DataSource>, key: String) = when {
    // The check is a plain substring match anywhere in the key. For example, the key
    // "localStorage.theme" with no "localStorage" entry gets one added. If the caller already
    // supplies that name, their source is kept.
    key.contains("localStorage") && !sources.containsKey("localStorage") ->
      HashMap(sources).apply {
        put("localStorage", localStorage())
      }
    else -> sources
  }

}
