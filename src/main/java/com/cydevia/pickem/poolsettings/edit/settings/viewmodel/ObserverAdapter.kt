package com.cydevia.pickem.poolsettings.edit.settings.viewmodel

import androidx.lifecycle.Observer

/**
 * An object which will call `function` when `onChanged` is called.
 */
internal class ObserverAdapter<T : Any>(private val function: (T) -> Unit) : Observer<T> {

    override fun onChanged(value: T) {
        this.function(value)
    }

    /**
     * Equal when wrapping the same function, so a fresh adapter around that lambda matches the
     * registered one.
     */
    override fun equals(other: Any?): Boolean {
        return other is ObserverAdapter<*> && function == other.function
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }


}
