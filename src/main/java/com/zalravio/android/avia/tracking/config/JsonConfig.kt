/*
 * Loads a JSON tracking config into a map keyed by tracker name and turns each tracker entry into
 * a Snapshot. parseBody replaces the stored map, and every lookup and snapshot call reads that
 * map. getSnapshot first evaluates the enabled, category and sendUndefined values. It then parses
 * settings and stores them as the "settings" data source, so the params parsed after it can refer
 * to them. Eager params are parsed at once, and lazy nodes get resolvers that parse one event key
 * on demand. Leaf values go through the Parser with a type looked up by dotted path, and nested
 * results are flattened into dotted keys.
 */
package com.zalravio.android.avia.tracking.config

import com.zalravio.android.avia.common.CaseInsensitiveConcurrentMap
import com.zalravio.android.avia.common.json.JsonUtil
import com.zalravio.android.avia.common.logging.AviaLog
import com.zalravio.android.avia.common.util.AviaOkHttpClientProvider
import com.zalravio.android.avia.tracking.TrackerCategory
import com.zalravio.avia.tracking.DefaultParser
import com.zalravio.avia.tracking.Parser
import com.zalravio.avia.tracking.data.DataSource
import com.zalravio.avia.tracking.data.DataType
import com.zalravio.avia.tracking.data.MapDataSource
import com.zalravio.avia.tracking.functions.Function
import com.zalravio.avia.tracking.logging.AviaConfigParserLogger
import com.zalravio.avia.tracking.logging.LogSeverity
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import java.util.concurrent.ConcurrentHashMap

/**
 * Concrete implementation of [ThreeTierConfig] for JSON configuration files.
 *
 * The top level keys are tracker names. Each tracker object holds [ENABLED],
 * [CATEGORY] and [PARAMS]. Inside [PARAMS]:
 * - [DATA_TYPE] maps param paths to the data type their values are parsed as.
 * - [SETTINGS] is parsed first and exposed to the other params as the "settings" data source.
 * - [TRACKER_COMMANDS] holds tracker options such as [SEND_UNDEFINED].
 * - Any other key is a param node that is parsed eagerly or, if requested, lazily.
 *
 * Each param value can be a map, a list or a plain value. Maps and lists are
 * processed recursively until a plain value is found.
 */
open class JsonConfig(
    parser: Parser = DefaultParser,
    dataSources: Map<String, DataSource> = ConcurrentHashMap(),
    client: OkHttpClient = AviaOkHttpClientProvider.client
) : ThreeTierConfig(parser, dataSources, client) {

    override val cacheFileName: String
        get() = "com.zalravio.android.avia.tracking.config.json"

    /**
     * Empty until parseBody runs, so before that getAllConfigs, getEnabledConfigs and
     * getAllSnapshots see no trackers.
     */
    protected var config: Map<String, Any?> = emptyMap()

    /**
     * Built once, on first use. A map that is already case-insensitive is used as it is; any other
     * map is wrapped.
     */
    internal val caseInsensitiveDataSources: Map<String, DataSource> by lazy {
        when (dataSources) {
            is CaseInsensitiveConcurrentMap -> dataSources
            else -> CaseInsensitiveConcurrentMap(dataSources)
        }
    }

    // -------------------------------------------------------------------------
    // Initialization
    // -------------------------------------------------------------------------

    init {
        AviaLog.Loggers.i("attaching KMM AviaConfigParserLogger")
        // Assigns a single shared logger on AviaConfigParserLogger, so each new JsonConfig
        // replaces the one set by the previous instance with an equivalent lambda. The tag is set
        // before the level call, so the message is logged under it.
        AviaConfigParserLogger.logger = { msg, tag, severity, throwable ->
            AviaLog.Loggers.tag(tag)
            when (severity) {
                // Parser INFO messages are logged at debug level, not info.
                LogSeverity.INFO -> {
                    if (throwable != null) AviaLog.Loggers.d(msg, throwable)
                    else AviaLog.Loggers.d(msg)
                }

                LogSeverity.WARNING -> {
                    if (throwable != null) AviaLog.Loggers.w(msg, throwable)
                    else AviaLog.Loggers.w(msg)
                }

                LogSeverity.ERROR -> {
                    if (throwable != null) AviaLog.Loggers.e(msg, throwable)
                    else AviaLog.Loggers.e(msg)
                }
            }
        }
    }

    // -------------------------------------------------------------------------
    // Parsing
    // -------------------------------------------------------------------------

    override fun parseBody(body: String) {
        // The whole config is replaced on each call, so trackers absent from the new body
        // disappear from every later lookup.
        val decodedMap: Map<String, Any?> = JsonUtil.toMap(body)

        config = decodedMap
    }

    // -------------------------------------------------------------------------
    // Tracker lookups
    // -------------------------------------------------------------------------

    override fun getAllConfigs(): Set<String> {
        // Returns the raw tracker name keys, without DataSource substitution.
        return this.config.keys
    }

    /**
     * runBlocking blocks the calling thread because parseKey suspends. Each tracker value is cast
     * to HashMap, and a non-map entry throws ClassCastException. The enabled value is turned into
     * text, so a missing key becomes "null". Only trackers whose parse result equals true are
     * kept: "enabled": "true" is kept, while a non-Boolean result is dropped.
     */
    @Throws(InterruptedException::class)
    override fun getEnabledConfigs(): List<String> {
        return runBlocking {
            config
                .filter {
                    val enabled = (it.value as HashMap<*, *>)[ENABLED].toString()
                    parser.parseKey(
                        enabled,
                        caseInsensitiveDataSources,
                        DataType.BOOLEAN,
                        null
                    ) == true
                }
                .keys
                .toList()
        }
    }

    // -------------------------------------------------------------------------
    // Raw accessor
    // -------------------------------------------------------------------------

    /**
     * Returns the raw (unprocessed) top-level JSON map for [name], or null if absent.
     */
    @Suppress("UNCHECKED_CAST")
    internal fun getRawMap(name: String): Map<String, Any?>? {
        // The safe cast returns null both when the name is absent and when its value is not a map.
        return this.config[name] as? Map<String, Any?>
    }

    // -------------------------------------------------------------------------
    // Full-snapshot overrides (data type resolution)
    // -------------------------------------------------------------------------

    override fun getSnapshot(
        name: String,
        dataSources: Map<String, DataSource>,
        functions: Map<String, Function>?,
        lazyNodes: Set<String>
    ): Snapshot {
        // ── Build the mutable DataSource map ─────────────────────────────────
        val ds: MutableMap<String, DataSource> = CaseInsensitiveConcurrentMap(dataSources)

        // The name must be a key of config whose value is a HashMap. Otherwise the HashMap cast at
        // the next step throws.
        val raw = this.config[name]

        // ── Extract structural sections (suspend parseKey wrapped in runBlocking) ──
        val enabled = runBlocking {
            // The fallback is "false" and the result is cast with a plain as Boolean, so a
            // non-Boolean parse result throws instead of defaulting.
            parser.parseKey(
                (raw as HashMap<*, *>)[ENABLED].toString(),
                ds,
                DataType.BOOLEAN,
                "false",
                functions ?: emptyMap()
            ) as Boolean
        }

        // When the parsed value is not a String, the as? cast passes null to TrackerCategory.from.
        val category = runBlocking {
            TrackerCategory.from(
                parser.parseKey(
                    (raw as HashMap<*, *>)[CATEGORY].toString(),
                    ds,
                    DataType.STRING
                ) as? String
            )
        }

        // Missing or non-map sections become empty maps, so a tracker without params still yields
        // a Snapshot with empty data.
        val trackerParts = (raw as HashMap<*, *>)[PARAMS] as? HashMap<String, Any?> ?: HashMap()
        val dataTypes = trackerParts[DATA_TYPE] as? HashMap<String, String> ?: HashMap()
        val settings = trackerParts[SETTINGS] as? HashMap<String, Any?> ?: HashMap()
        val trackerCommands =
            trackerParts[TRACKER_COMMANDS] as? HashMap<String, Any?> ?: HashMap()

        // Only a String value is parsed. A JSON boolean or a missing key takes the same path, and
        // any non-Boolean result leaves sendUndefined false.
        val sendUndefined = runBlocking {
            val rawSendUndefined = (trackerCommands[SEND_UNDEFINED] as? String) ?: ""
            parser.parseKey(rawSendUndefined, ds, DataType.BOOLEAN) as? Boolean ?: false
        }


        // ── Pre-parse "settings" into ds["settings"] as MapDataSource ────────
        val settingsTypes: HashMap<String, String> =
            dataTypes.filterKeys { it.startsWith("settings.") }
                .mapKeys { (k, _) -> k.removePrefix("settings.") } as HashMap

        // Settings use only the dataType entries that start with "settings.", with that prefix
        // removed. For example, "settings.timeout": "int" becomes "timeout", which matches the
        // unprefixed paths used inside settings.
        val processedSettings = processParams(
            params = settings,
            dataTypes = settingsTypes,
            sendUndefined = sendUndefined,
            dataSources = ds,
            functions = functions ?: emptyMap(),
            trackerName = name
        )
        // Stored only after settings are parsed, so eager and lazy params can read them through
        // this source. Settings themselves are parsed without it unless the caller's dataSources
        // already held one.
        ds[SETTINGS] = MapDataSource(processedSettings)

        // ── Determine which top-level params are lazy vs eager ───────────────
        val lazyParamKeys: Set<String> = lazyNodes
            .filter { it in trackerParts.keys && it != SETTINGS }
            .toSet()

        // Only dataType and lazy keys are removed. settings and trackerCommands are therefore
        // parsed again with the full dataTypes and show up in the snapshot data under "settings."
        // and "trackerCommands." paths.
        val paramsWithoutLazy: HashMap<String, Any?> = trackerParts.filterKeys { key ->
            key != DATA_TYPE && key !in lazyParamKeys
        } as HashMap

        // ── Process eager params ──────────────────────────────────────────────
        val processedEagerParams = processParams(
            params = paramsWithoutLazy,
            dataTypes = dataTypes,
            sendUndefined = sendUndefined,
            dataSources = ds,
            functions = functions ?: emptyMap(),
            trackerName = name
        )

        // ── Build lazy resolvers ──────────────────────────────────────────────
        // Each resolver pre-parses ONLY the named event key's raw sub-map on demand.
        val lazyResolvers: Map<String, LazyNodeResolver> = if (lazyParamKeys.isEmpty()) {
            // With no lazy keys, the Snapshot gets an empty resolver map and every param is eager.
            emptyMap()
        } else {
            // A lazy key whose node is not a HashMap, such as a list or a plain value, yields no
            // resolver. Since it was also excluded from the eager params, it is absent from the
            // Snapshot.
            lazyParamKeys.mapNotNull { nodeName ->
                val rawNodeMap =
                    trackerParts[nodeName] as? HashMap<String, Any?> ?: return@mapNotNull null
                nodeName to buildLazyResolver(
                    nodeName = nodeName,
                    rawNode = rawNodeMap,
                    dataTypes = dataTypes,
                    sendUndefined = sendUndefined,
                    sources = ds,
                    functions = functions ?: emptyMap(),
                    trackerName = name
                )
            }.toMap()
        }

        // The eager data is flattened, so nested and comma-listed keys become dotted entries
        // before they reach the Snapshot.
        return Snapshot(
            flattenMap(processedEagerParams),
            enabled,
            sendUndefined,
            category,
            dataTypes,
            lazyResolvers
        )
    }

    /**
     * Each tracker is built through the getSnapshot overload that takes only a name and functions.
     * An entry that throws while being parsed aborts the whole loop, and no partial result is
     * returned.
     */
    override fun getAllSnapshots(functions: Map<String, Function>?): HashMap<String, Snapshot> {
        val result: HashMap<String, Snapshot> = HashMap()
        for (key in this.config.keys) {
            result[key] = getSnapshot(key, functions)
        }
        return result
    }

    // -------------------------------------------------------------------------
    // Param processing
    // -------------------------------------------------------------------------

    private fun processParams(
        params: HashMap<String, Any?>,
        dataTypes: HashMap<String, String>,
        sendUndefined: Boolean,
        prefix: String = "",
        dataSources: MutableMap<String, DataSource>,
        functions: Map<String, Function> = emptyMap(),
        trackerName: String
    ): HashMap<String, Any?> {

        // Keys keep their names while values are replaced by parsed results. The prefix grows by
        // "key." at each nested map, so a leaf c under {"a":{"b":{"c":...}}} is typed by
        // dataTypes["a.b.c"].
        return params.mapValuesTo(HashMap<String, Any?>()) { (key, value) ->

            val processed = processValue(
                value = value,
                ifItIsMap = { map ->
                    processParams(
                        params = map as HashMap<String, Any?>,
                        dataTypes = dataTypes,
                        sendUndefined = sendUndefined,
                        prefix = "$prefix$key.",
                        dataSources,
                        functions,
                        trackerName = trackerName
                    )
                },
                ifItIsValue = { v ->
                    runBlocking {
                        // This source is overwritten before every leaf parse, so parser
                        // expressions can read the current tracker name and leaf key. Because ds
                        // is shared, it holds the last leaf processed after a call, including
                        // calls made later by lazy resolvers.
                        dataSources["_Avia_Tracking"] = MapDataSource(
                            mapOf(
                                "trackerName" to trackerName,
                                "keyLeaf" to key
                            )
                        )

                        // The prefix holds the full path of parent keys, so a leaf c under a.b is
                        // looked up as "a.b.c" in dataTypes. A null type falls back to STRING. An
                        // unknown type name makes DataType.valueOf throw.
                        val dataType = getDataType(dataTypes[prefix + key])
                        // When sendUndefined is true the parser is given "undefined" as its
                        // fallback; otherwise the fallback is null.
                        parser.parseKey(
                            v,
                            dataSources,
                            dataType,
                            if (sendUndefined) "undefined" else null,
                            functions
                        )
                    }
                }
            )
            processed
        }
    }

    /**
     * Lists are kept as lists and processed element by element, and list elements share the type
     * path of their parent key. Only HashMap instances recurse. Any other value, including null,
     * is passed on as its toString text, so null becomes "null".
     */
    private fun processValue(
        value: Any?,
        ifItIsMap: (Map<*, *>) -> Map<*, *>,
        ifItIsValue: (String) -> Any?
    ): Any? {
        val result = when (value) {
            is List<*> -> {
                value.map { element -> processValue(element, ifItIsMap, ifItIsValue) }
            }

            is HashMap<*, *> -> {
                ifItIsMap(value)
            }

            else -> ifItIsValue(value.toString())
        }
        return result
    }

    /**
     * Splits every key on commas and trims each name, and each name gets its own copy of the
     * value. For example, {"click, view": {"id": "1"}} gives "click.id" = "1" and "view.id" = "1".
     * Lists are not flattened. When two keys produce the same path, the one iterated last wins.
     */
    private fun flattenMap(map: Map<*, *>): HashMap<String, Any?> {
        val result = HashMap<String, Any?>()

        for ((key, value) in map) {
            val keys = key.toString().split(",").map { it.trim() }

            for (k in keys) {
                if (value is Map<*, *>) {
                    val nested = flattenMap(value)
                    for ((nk, nv) in nested) {
                        result["$k.$nk"] = nv
                    }
                } else {
                    result[k] = value
                }
            }
        }

        return result
    }

    // -------------------------------------------------------------------------
    // DataType resolution
    // -------------------------------------------------------------------------

    internal fun getDataType(dataType: String?): DataType =
        dataType?.uppercase()?.let { DataType.valueOf(it) } ?: DataType.STRING

    /**
     * Returns a resolver whose first lambda reports whether any raw key names the event. Its
     * second lambda parses the matching entries into the given ds the first time that event key is
     * asked for.
     */
    private fun buildLazyResolver(
        nodeName: String,
        rawNode: HashMap<String, Any?>,
        dataTypes: HashMap<String, String>,
        sendUndefined: Boolean,
        sources: MutableMap<String, DataSource>,
        functions: Map<String, Function>,
        trackerName: String
    ): LazyNodeResolver {
        // Persists across calls for this resolver. Misses are recorded too, so a repeated unknown
        // event key skips the scan.
        val parsed = HashSet<String>()
        fun isParsed(eventKey: String) =
            eventKey in parsed

        // Raw keys may list several comma-separated event keys sharing one definition.
        fun matchingRawKeys(eventKey: String): List<String> =
            rawNode.keys.filter { rawKey ->
                rawKey.split(",").any { it.trim() == eventKey }
            }

        return LazyNodeResolver(
            { eventKey ->
                matchingRawKeys(eventKey).isNotEmpty()
            },
            { ds, eventKey ->
                if (!isParsed(eventKey)) {
                    // Several raw keys may list the same event key, for example "click" and
                    // "click, view". All of them are parsed together.
                    val matchingRawKeys = matchingRawKeys(eventKey)
                    if (matchingRawKeys.isEmpty()) {
                        parsed.add(eventKey)
                    }
                    else {
                        val onlyMatchingKeys: HashMap<String, Any?> = HashMap()
                        matchingRawKeys.forEach {
                            onlyMatchingKeys[it] = rawNode[it]
                        }
                        val temp = HashMap<String, Any?>()

                        // Wrapping the entries under nodeName makes their type paths start with
                        // "nodeName.", the same as in eager parsing. It also gives the flattened
                        // keys that prefix, so node "events" with raw key "click,view" fills
                        // "events.click.x" and "events.view.x".
                        temp[nodeName] = onlyMatchingKeys
                        val processed = processParams(
                            params = temp,
                            dataTypes = dataTypes,
                            sendUndefined = sendUndefined,
                            dataSources = sources,
                            functions = functions,
                            trackerName = trackerName
                        )

                        // Results go into the ds passed to this call, not into the sources map
                        // used for parsing.
                        flattenMap(processed).forEach { (k, v) -> ds[k] = v }
                        // Flattening filled every name listed in the matching raw keys, so all of
                        // them are marked parsed and are not parsed again.
                        matchingRawKeys.flatMap { it.split(",")  }.forEach {
                            parsed.add(it.trim())
                        }
                    }
                }
            }
        )
    }

    /**
     * JSON key names read from each tracker object and from its params.
     */
    companion object {
        const val DATA_TYPE = "dataType"
        const val SETTINGS = "settings"
        const val PARAMS = "params"
        const val ENABLED = "enabled"
        const val SEND_UNDEFINED = "sendUndefined"
        const val TRACKER_COMMANDS = "trackerCommands"
        const val CATEGORY = "category"
    }
}
