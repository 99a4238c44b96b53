/*
 * Defines the base for tracking configs, which double as a DataSource answering a single key,
 * "source", with where the config came from. Subclasses report enabled and known config names and
 * build Snapshots. The overload without a dataSources argument passes this config's own map, so
 * callers only name the config plus optional functions and lazy nodes.
 */
package com.zalravio.android.avia.tracking.config

import com.zalravio.avia.tracking.Parser
import com.zalravio.avia.tracking.data.DataSource
import com.zalravio.avia.tracking.functions.Function
import java.util.concurrent.ConcurrentHashMap

/**
 * Base class containing common functionality related to configs.
 */
abstract class Config(
        val parser: Parser,
        val dataSources: Map<String, DataSource> = ConcurrentHashMap()
) : DataSource {

    companion object {
        const val KEY_CONFIG_SOURCE = "source"
    }

    enum class Source {
        Remote,
        Cached,
        Local;

        /**
         * Lowercases the constant, so the "source" key reads as "remote", "cached" or "local".
         */
        override fun toString(): String {
            return name.lowercase()
        }
    }

    abstract var source: Source

    @Throws(InterruptedException::class)
    abstract fun getEnabledConfigs(): List<String>

    abstract fun getAllConfigs(): Set<String>

    abstract fun getSnapshot(
        name: String,
        dataSources: Map<String, DataSource>,
        functions: Map<String, Function>? = null,
        lazyNodes: Set<String> = emptySet()
    ): Snapshot

    abstract fun getAllSnapshots(functions: Map<String, Function>? = null): HashMap<String, Snapshot>

    open fun getSnapshot(
        name: String,
        functions: Map<String, Function>? = null,
        lazyNodes: Set<String> = emptySet()
    ): Snapshot {
        return getSnapshot(name, dataSources, functions, lazyNodes)
    }

    override fun contains(key: String): Boolean {
        return key == KEY_CONFIG_SOURCE
    }

    /**
     * Any key other than "source" yields defValue unchanged, matching contains, which reports only
     * that key.
     */
    override fun get(key: String, defValue: Any?): Any? {
        if (key == KEY_CONFIG_SOURCE) {
            return source.toString()
        }

        return defValue
    }

    interface ConfigLoadListener {
        fun onAviaConfigLoadSuccess(enabledConfigs: List<String>)
        fun onAviaConfigLoadError(error: Throwable?)
    }
}
