package com.zalravio.avia.tracking.functions

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Keeps named counters that rise by one, guarded by a mutex so concurrent coroutines do not lose
 * updates.
 */
class Counter() : Function {
  enum class Functions(val functionName: String) {
    NEXT("next"),
    RESET("reset"),
    RESET_ALL("resetAll"),
  }

  /**
   * A null key is allowed, so calls without a name share one counter.
   */
  private val _counters = HashMap<String?, Long>()
  val counters: Map<String?, Long>
    get() = _counters
  private val mutex = Mutex()

  suspend fun computeNext(name: String?): Long = mutex.withLock {
    // A missing name starts at 0, so the first next("a") returns 1 and the second returns 2.
    val next = _counters.getOrPut(name) { 0L } + 1
    _counters[name] = next
    next
  }

  suspend fun reset(name: String?) {
    mutex.withLock {
      // After a removal, the next call starts that name again at 1.
      _counters.remove(name)
    }
  }

  suspend fun resetAll() = mutex.withLock {
    _counters.clear()
  }

  override suspend fun run(functionName: String, arguments: Array<Any?>) = when (functionName) {
    // A non-String first argument becomes null, which selects the shared unnamed counter.
    Functions.NEXT.functionName -> computeNext(arguments.getOrNull(0) as? String)
    // Reset and resetAll produce Unit rather than null.
    Functions.RESET.functionName -> reset(arguments.getOrNull(0) as? String)
    Functions.RESET_ALL.functionName -> resetAll()
    else -> null
  }

  companion object {
    const val KEY = "Counter"
  }
}
