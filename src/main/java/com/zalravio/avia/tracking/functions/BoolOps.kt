/*
 * Handles only the "not" function. A missing or non-Boolean first argument yields null.
 */
package com.zalravio.avia.tracking.functions

class BoolOps() : Function {
  enum class Functions(val functionName: String) {
    NOT("not"),
  }

  override suspend fun run(functionName: String, arguments: Array<Any?>) = when (functionName) {
    Functions.NOT.functionName -> (arguments.getOrNull(0) as? Boolean)?.not()
    else -> null
  }

  companion object {
    const val KEY = "Boolean"
  }
}
