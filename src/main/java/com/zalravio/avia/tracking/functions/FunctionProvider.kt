package com.zalravio.avia.tracking.functions

/**
 * A sealed class to manage two ways of providing [Function] implementations in [FunctionRegistry];
 * either a class instance or a factory for producing a new instance.
 */
sealed class FunctionProvider {
    /**
     * get() returns this same instance every time, so any state it holds is shared across lookups.
     */
    class SingletonProvider(val instance: Function) : FunctionProvider()
    /**
     * The factory runs on every get(), so each caller receives a separate instance.
     */
    class FactoryProvider(val factory: () -> Function) : FunctionProvider()

    /**
     * Retrieves the underlying function instance or creates a new one,
     * depending on the provider type.
     */
    fun get(): Function = when (this) {
        is SingletonProvider -> instance
        is FactoryProvider -> factory()
    }
}
