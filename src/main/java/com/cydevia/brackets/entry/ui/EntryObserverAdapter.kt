package com.cydevia.brackets.entry.ui

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

// Adapts a Kotlin function to a LiveData Observer; equality follows the wrapped function
internal class EntryObserverAdapter<T>(private val function: (t: T?) -> Unit) : Observer<T>, FunctionAdapter {
  /**
   * The wrapped function takes T?, so a null value passes straight through.
   */
  override fun onChanged(t: T) = function(t)
  /**
   * Two adapters around the same function are equal, and hashCode follows the same function, so a
   * fresh wrapper matches an earlier one in lookups.
   */
  override fun equals(other: Any?): Boolean = other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
  override fun hashCode(): Int = function.hashCode()
  override fun getFunctionDelegate(): Function<*> = function
}
