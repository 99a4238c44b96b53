// Stands in for part of the engagement / comments SDK (com.melmetix; only part of it is in the sources).
// A value that changes over time; subscribers (by key) get the latest value at once and each later one.
package com.melmetix.engagementsdk

import java.util.concurrent.ConcurrentHashMap

open class Stream<T> {
    private val subscribers = ConcurrentHashMap<Any, (T?) -> Unit>()
    @Volatile
    private var value: T? = null

    fun onNext(next: T?) {
        value = next
        subscribers.values.forEach { it(next) }
    }

    fun subscribe(key: Any, observer: (T?) -> Unit) {
        subscribers[key] = observer
        observer(value)
    }

    fun unsubscribe(key: Any) {
        subscribers.remove(key)
    }

    fun latest(): T? = value

    fun clear() {
        subscribers.clear()
    }
}
