package com.zalravio.avia.tracking.functions

/**
 *  The registry of accessible 'functions' for all [Parser][com.zalravio.avia.tracking.parse.AviaConfigParser] implementations,
 *  represented by constant [String] keys with value [Function] instances
 *
 *  Adding new [Function]s into the system is achieved by the following steps:
 *  1. Create new [Function] implementation
 *  2. Access [functions] and register the new instance by its key;
 *     NOTE: use a [FunctionProvider.SingletonProvider] to keep a single instance of the [Function]
 *           which is reused during the lifetime of the library.  This type is preferrable for [Function]s
 *           which depend on state; e.g. [com.zalravio.avia.tracking.functions.Counter]
 */
object FunctionRegistry {

    /**
     * Built once, on first access; singleton-backed functions then live for the rest of the
     * process.
     */
    private val functions by lazy {
        mapOf<String, FunctionProvider>(
            "Boolean" to FunctionProvider.SingletonProvider(BoolOps()),
            "Counter" to FunctionProvider.SingletonProvider(Counter()),
            "Date" to FunctionProvider.FactoryProvider(::getDate),
            Uuid.KEY to FunctionProvider.SingletonProvider(Uuid()),
            Value.KEY to FunctionProvider.SingletonProvider(Value()),
        )
    }
    /**
     * Each read calls every provider again and builds a new map. Factory entries like "Date" are
     * new per read, while singletons stay shared. JvmStatic lets Java call
     * FunctionRegistry.getAll() directly.
     */
    @JvmStatic
    val all: Map<String, Function>
        get() = functions.mapValues { (_, provider) -> provider.get() }
}
