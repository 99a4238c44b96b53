package com.zalravio.android.avia.common

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Stands in for the com.zalravio video SDK's lazily initialised property that can also be set: the
 * initializer runs on the first read, unless a value was set before.
 */
fun <T> lazyMutable(initializer: () -> T): ReadWriteProperty<Any?, T> = LazyMutable(initializer)

private class LazyMutable<T>(private val initializer: () -> T) : ReadWriteProperty<Any?, T> {
    private object Unset

    @Volatile
    private var value: Any? = Unset

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        if (value === Unset) {
            synchronized(this) {
                if (value === Unset) value = initializer()
            }
        }
        return value as T
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        synchronized(this) { this.value = value }
    }
}
