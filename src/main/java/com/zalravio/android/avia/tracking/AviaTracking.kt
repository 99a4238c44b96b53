/*
 * Loads a tracking configuration from JSON or Tealium text or a URL, creates one tracker per
 * enabled config name by reflection, and routes app and player events to those trackers. Each
 * tracker owns two TrackerFlow queues. Event delegates go through forEachActive, which copies the
 * data sources, queues a snapshot computation on the tracker's snapshot flow and runs the callback
 * on the main dispatcher only if that snapshot is enabled. The trackers, snapshotFlows and
 * trackerFlows maps share keys and change together under trackerMutex. A load call must complete
 * first, since config stays lateinit until initTracking or unload assigns it.
 */
package com.zalravio.android.avia.tracking

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import com.zalravio.android.avia.common.CaseInsensitiveConcurrentMap
import com.zalravio.android.avia.common.dao.AviaID3
import com.zalravio.android.avia.common.logging.AviaLog
import com.zalravio.android.avia.common.logging.AviaLog.Loggers
import com.zalravio.android.avia.common.model.MultiviewTileChange
import com.zalravio.android.avia.common.util.AviaOkHttpClientProvider
import com.zalravio.android.avia.tracking.config.Config
import com.zalravio.android.avia.tracking.config.JsonConfig
import com.zalravio.android.avia.tracking.config.Snapshot
import com.zalravio.android.avia.tracking.config.TealiumConfig
import com.zalravio.android.avia.tracking.datahub.DataHubHandler
import com.zalravio.android.avia.tracking.event.TrackingErrorInfo
import com.zalravio.android.avia.tracking.event.TrackingEventHandler
import com.zalravio.android.avia.tracking.event.TrackingPlayerInfo
import com.zalravio.android.avia.tracking.event.provider.TrackingPlayerInfoProvider
import com.zalravio.avia.tracking.DefaultParser
import com.zalravio.avia.tracking.Parser
import com.zalravio.avia.tracking.data.DataSource
import com.zalravio.avia.tracking.data.MapDataSource
import com.zalravio.avia.tracking.functions.Function
import com.zalravio.avia.tracking.functions.FunctionRegistry
import java.io.File
import java.util.TreeSet
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass
import kotlin.reflect.KParameter
import kotlin.reflect.full.primaryConstructor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.OkHttpClient

/**
 * Used to handle the lifecycle tracking events as well as access {@link Tracker}
 *
 */
@Suppress("TooManyFunctions", "LargeClass")
class AviaTracking(
    private val appContext: Context,
    private val appInfo: AppInfo,
    val dataSources: CaseInsensitiveConcurrentMap<DataSource> = CaseInsensitiveConcurrentMap(),
    private val customClasses: HashMap<String, String> = HashMap(),
    val parser: Parser = DefaultParser,
    private val scope: CoroutineScope = MainScope(),
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val trackerMutex: Mutex = Mutex(),
    private val dataSourceMutex: Mutex = Mutex(),
    private val okHttpClient: OkHttpClient = AviaOkHttpClientProvider.client,
    val enableDataHubForAppTracking: Boolean = false,
    val enableDataHubForVideoTracking: Boolean = false,
    internal val dataHubOverride: DataHubHandler? = null,
) {

    /**
     * An injected override always wins, even when both flags are false. Otherwise a handler is
     * built only if either flag is set, so with no override and both flags off this is null and
     * dataHub throws.
     */
    internal val _dataHub: DataHubHandler? =
        dataHubOverride
            ?: if (enableDataHubForVideoTracking || enableDataHubForAppTracking) {
                // Created here and later attached in init, after the default data sources exist.
                DataHubHandler()
            } else {
                null
            }

    /**
     * Retrieves the names of all configs loaded from the server.
     *
     * @return A set of strings containing the names of all loaded configs.
     */
    val allConfigs: Set<String>
        get() = config.getAllConfigs()

    /**
     * Retrieves the names of only the enabled configs.
     *
     * @return A list of strings containing the names of enabled configs.
     */
    val enabledConfigs: List<String>
        /**
         * Reading this before any load or unload call fails, because config is lateinit. The
         * annotation only declares the exception for Java callers.
         */
        @Throws(InterruptedException::class)
        get() = config.getEnabledConfigs()

    /**
     * Non-null view of _dataHub for callers that expect DataHub to be configured. It throws
     * instead of returning null, so callers that may run without it should use _dataHub.
     */
    val dataHub: DataHubHandler
        get() =
            _dataHub
                ?: throw IllegalStateException(
                    "DataHub is not available: (set enableDataHubForAppTracking / enableDataHubForVideoTracking)",
                )

    /**
     * Lets collaborators launch work in the same scope whose cancellation also ends every
     * TrackerFlow collector.
     */
    internal val trackingScope: CoroutineScope
        get() = scope

    /**
     * Lets internal callers test config before reading it, since touching an uninitialized
     * lateinit config throws.
     */
    internal val isConfigInitialized: Boolean
        get() = this::config.isInitialized

    /**
     * Exposes the same mutex sendEvent holds while eventData is present, so other code can avoid
     * seeing or racing that temporary entry.
     */
    internal val dataSourceLock: Mutex
        get() = dataSourceMutex

    /**
     * Returns the live ConcurrentHashMap typed as read-only, so later creations and removals show
     * through it.
     */
    internal val currentTrackers: Map<String, Tracker>
        get() = trackers

    /**
     * Computes the snapshot for [name] inside its snapshot flow and invokes [onEnabled] when it is enabled.
     */
    internal suspend fun dispatchDataHubEvent(
        name: String,
        dataSources: CaseInsensitiveConcurrentMap<DataSource>,
        functions: Map<String, Function>,
        lazyNodes: Set<String>,
        onEnabled: (Snapshot) -> Unit,
    ) {
        // If no tracker named name has been created, there is no flow and the call does nothing.
        // Otherwise the block waits its turn behind earlier snapshot work for the same tracker and
        // runs on that flow's dispatcher.
        snapshotFlows[name]?.emit {
            // Uses the caller's data sources, functions and lazy node names rather than the live
            // map, so the caller decides what the snapshot sees.
            val snapshot = config.getSnapshot(name, dataSources, functions, lazyNodes)
            if (snapshot.enabled) {
                // Launched rather than called inline so a slow onEnabled does not hold up the next
                // queued snapshot for this tracker.
                scope.launch { onEnabled(snapshot) }
            }
        }
    }

    /**
     * Replaced wholesale by initTracking and unload. Every queued snapshot block reads it when it
     * runs, so work queued before a reload is computed against the newer config. It is volatile so
     * collector threads see the latest assignment.
     */
    @Volatile
    lateinit var config: Config

    /**
     * Anonymous implementation that relies entirely on the interface's default members.
     */
    val playerInfoProvider: TrackingPlayerInfoProvider = object : TrackingPlayerInfoProvider {}

    /**
     * The package-manager lookup runs once, on the first createTracker that gets past
     * customClasses, and the result is reused afterwards.
     */
    private val metadataClasses: Map<String, String> by lazy { metadataTrackerClasses }

    /**
     * Recomputed on every read. It is only read through the lazy metadataClasses above.
     */
    private val metadataTrackerClasses: Map<String, String>
        get() {
            // API 33 added the ApplicationInfoFlags overload and deprecated the int-flag one, so
            // the call is chosen by SDK level.
            val applicationInfo: ApplicationInfo =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    appContext.packageManager.getApplicationInfo(
                        appContext.packageName,
                        PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA.toLong()),
                    )
                } else {
                    appContext.packageManager.getApplicationInfo(
                        appContext.packageName,
                        PackageManager.GET_META_DATA,
                    )
                }

            // metaData is null when the manifest declares no meta-data for the application, which
            // yields no overrides.
            return if (applicationInfo.metaData == null) {
                emptyMap()
            } else {
                // Only keys under the package prefix are used, with "package." stripped. Example:
                // key "com.zalravio.android.avia.tracking.Foo" with value "a.b.FooImpl" maps
                // "Foo" to "a.b.FooImpl". Non-string values are dropped because getString returns
                // null for them.
                applicationInfo.metaData
                    .keySet()
                    .filter { it.startsWith(PACKAGE) }
                    .mapNotNull { key ->
                        applicationInfo.metaData.getString(key)?.let {
                            // A key that starts with PACKAGE but not with PACKAGE plus a dot keeps
                            // its full text as the map key, because removePrefix leaves it
                            // unchanged.
                            key.removePrefix("${PACKAGE}.") to it
                        }
                    }.toMap()
            }
        }

    /**
     * The event names and the category are the values given to DataHubHandler.send for config-load
     * outcomes.
     */
    private val configLoadedEventName = "configLoaded"
    private val configLoadErrorEventName = "configLoadError"
    private val configLoadCategory = "configLoadCategory"
    /**
     * Sent unchanged as the detail payload of every load-error event. Its single entry repeats the
     * error event name under "code".
     */
    private var configLoadErrorMap: HashMap<String, String> = hashMapOf("code" to configLoadErrorEventName)

    @Volatile
    internal var isFirstConfigLoad = true

    /**
     * Gated on the flags rather than on _dataHub alone, so an override handler built with both
     * flags off receives no config-load events.
     */
    private fun sendConfigLoadSuccessEvent() {
        if (enableDataHubForAppTracking || enableDataHubForVideoTracking) {
            _dataHub?.send(eventType = configLoadedEventName, category = configLoadCategory)
        }
    }

    /**
     * Same gating as the success event. It is called from the URL loaders whether or not a
     * fallback was used.
     */
    private fun sendConfigLoadErrorEvent() {
        if (enableDataHubForAppTracking || enableDataHubForVideoTracking) {
            _dataHub?.send(
                eventType = configLoadErrorEventName,
                category = configLoadCategory,
                detail = configLoadErrorMap,
            )
        }
    }

    /**
     * One queue per tracker name, collected on defaultDispatcher, so snapshot computations for one
     * tracker never overlap.
     */
    private val snapshotFlows: ConcurrentHashMap<String, TrackerFlow> = ConcurrentHashMap()
    /**
     * One queue per tracker name, collected on the main dispatcher for runOnMain trackers and on
     * IO otherwise.
     */
    internal val trackerFlows: ConcurrentHashMap<String, TrackerFlow> = ConcurrentHashMap()
    /**
     * Entries are added only by createTracker and removed by destroyTracker or the duplicate path,
     * both under trackerMutex. The same keys exist in both flow maps.
     */
    internal val trackers: ConcurrentHashMap<String, Tracker> = ConcurrentHashMap()

    /**
     * force bypasses the restricted-name and duplicate checks. If the supplied dataSources already
     * held "data" or "dataHub", the entry is replaced and a warning is logged.
     */
    init {
        addDataSource("data", MapDataSource(emptyMap()), force = true)
        addDataSource("dataHub", MapDataSource(emptyMap()), force = true)
        // Process-wide holder, so the most recently constructed AviaTracking decides the client
        // that it hands out.
        OkHttpClientProvider.client = okHttpClient
        // Runs last so the handler sees both default data sources. No attach happens when _dataHub
        // is null.
        _dataHub?.attach(tracking = this, okHttpClient = okHttpClient)
    }

    /**
     * Runs every emitted action in order on a single coroutine launched in [scope] with [dispatcher].
     */
    class TrackerFlow(
        scope: CoroutineScope = MainScope(),
        dispatcher: CoroutineDispatcher = Dispatchers.IO,
    ) {
        /**
         * With no replay and no extra buffer, emit suspends until the collector takes the action.
         * Emitters therefore queue behind a running action. Once the collector is cancelled, there
         * is no subscriber and emitted actions are dropped.
         */
        private val flow = MutableSharedFlow<() -> Unit>()

        /**
         * Started at construction. Each action runs inline in collect, so one slow action delays
         * every later one on this flow. An action that throws ends the collection for good.
         */
        private val job =
            scope.launch(dispatcher) {
                flow.collect { it() }
            }

        /**
         * Suspends the caller until the collector accepts the action. This is why callers launch a
         * coroutine before emitting.
         */
        suspend fun emit(action: () -> Unit) {
            flow.emit(action)
        }

        fun cancel() {
            // After cancel, the collector stops, and later emits return without running their
            // action.
            if (!job.isCancelled) job.cancel()
        }
    }

    /**
     * Reading client before any AviaTracking has been constructed throws, because _client is
     * lateinit.
     */
    object OkHttpClientProvider {
        private lateinit var _client: OkHttpClient

        var client: OkHttpClient
            get() = _client
            set(value) {
                _client = value
            }
    }

    /**
     * Runs on defaultDispatcher. config is assigned first so any tracker created below, and any
     * snapshot queued afterwards, reads the new config.
     */
    private suspend fun initTracking(
        config: Config,
        recreateTrackers: Boolean,
    ) = withContext(defaultDispatcher) {
        this@AviaTracking.config = config
        // Example: with trackers {A, B} and new enabled configs {B, C}, recreate false keeps A and
        // B and creates C. Recreate true destroys A and B, then creates B and C.
        if (recreateTrackers) {
            // Keys are copied to a list first because destroyTracker removes entries from the map
            // being iterated.
            trackers.keys.toList().forEach { destroyTracker(it) }
        }
        // Names already registered are skipped, so without recreateTrackers an existing tracker
        // keeps its instance across reloads.
        config.getEnabledConfigs()
            .filter { trackers[it] == null }
            .forEach { createTracker(it) }
    }

    /**
     * Creates the tracker by reflection and registers it, destroying any tracker already registered
     * under the same name.
     *
     * @param trackerName Name of the tracker to be loaded.
     */
    internal suspend fun createTracker(trackerName: String) {
        // The class is resolved in order: the constructor's customClasses, then manifest
        // meta-data, then the package convention. Example: tracker "Foo" with no override becomes
        // "com.zalravio.android.avia.tracking.foo.FooTracker".
        val className =
            customClasses[trackerName]
                ?: metadataClasses[trackerName]
                ?: "$PACKAGE.${trackerName.lowercase()}.${trackerName}Tracker"

        // Every failure below is logged and swallowed, so a bad tracker name never stops
        // initTracking from creating the rest.
        try {
            // Holding the lock through lookup, construction and registration keeps a concurrent
            // destroyTracker or createTracker for the same name from interleaving with the three
            // map updates.
            trackerMutex.withLock {
                // Throws ClassNotFoundException when no class exists under the resolved name,
                // which the first catch below handles.
                val clazz = Class.forName(className)
                // A class that exists but is not a Tracker is skipped with a warning, and
                // createTracker returns normally.
                if (!Tracker::class.java.isAssignableFrom(clazz.kotlin.java)) {
                    AviaLog.Loggers.w("$className is not a Tracker subclass, skipping")
                    return@withLock
                }

                // The isAssignableFrom check above makes this unchecked cast hold.
                @Suppress("UNCHECKED_CAST")
                val kClass = clazz.kotlin as KClass<out Tracker>

                // Classes whose constructors are all secondary have no primary constructor and are
                // skipped.
                val primaryConstructor =
                    kClass.primaryConstructor ?: run {
                        AviaLog.Loggers.w("no primary constructor found for: $className")
                        return@withLock
                    }

                // Only three types are injected. Every other constructor parameter must have a
                // default value.
                val args = mutableMapOf<KParameter, Any?>()

                // Matching compares the exact classifier, so only the first parameter declared as
                // Context or Context? is filled. A parameter typed as a supertype or subtype gets
                // nothing.
                primaryConstructor.parameters
                    .firstOrNull { it.type.classifier == Context::class }
                    ?.let { args[it] = appContext }

                // Same exact-type rule. Only the first AppInfo parameter receives the
                // constructor's appInfo.
                primaryConstructor.parameters
                    .firstOrNull { it.type.classifier == AppInfo::class }
                    ?.let { args[it] = appInfo }

                // Trackers receive ioDispatcher, not defaultDispatcher.
                primaryConstructor.parameters
                    .firstOrNull { it.type.classifier == CoroutineDispatcher::class }
                    ?.let { args[it] = ioDispatcher }

                // Example: for (context: Context, tag: String = "x"), tag is optional and callBy
                // uses its default. For (context: Context, tag: String), tag is required and
                // unfilled, so the tracker is rejected and "tag" is logged.
                val unsupportedParams =
                    primaryConstructor.parameters.filter { param ->
                        param.kind == KParameter.Kind.VALUE &&
                            !param.isOptional &&
                            !args.containsKey(param)
                    }

                // Nothing is registered on this path, and any earlier tracker under the same name
                // stays in place.
                if (unsupportedParams.isNotEmpty()) {
                    AviaLog.Loggers.w(
                        "unsupported constructor for $className; missing required params: ${unsupportedParams.joinToString { it.name ?: it.toString() }}",
                    )
                    return@withLock
                }

                // Construction happens before the duplicate check. If the constructor throws, the
                // old tracker under this name is untouched and the error is logged by the last
                // catch.
                val tracker = primaryConstructor.callBy(args)

                // Catch possible errors if a trackerName is duplicated and one is already in the tracker maps.
                if (trackers[trackerName] != null) {
                    // initTracking filters out registered names, so this path is reached mainly by
                    // direct createTracker calls for a name that already exists.
                    AviaLog.Loggers.w("tracker already exists, destroying: $trackerName")
                    // The old flows are cancelled and the old tracker is destroyed before the new
                    // ones replace them, all still under the lock.
                    snapshotFlows.remove(trackerName)?.cancel()
                    trackerFlows.remove(trackerName)?.cancel()
                    trackers.remove(trackerName)?.destroy()
                }

                // A fresh snapshot queue is created for every registration and is never reused
                // from a previous tracker.
                snapshotFlows[trackerName] = TrackerFlow(scope, defaultDispatcher)

                // A tracker that asks to run on main gets a main-dispatcher queue. Others fall
                // back to TrackerFlow's IO default.
                trackerFlows[trackerName] =
                    when (tracker.runOnMain) {
                        true -> TrackerFlow(scope, Dispatchers.Main)
                        false -> TrackerFlow(scope)
                    }

                // Registered last, so any tracker visible in trackers already has both of its
                // flows in place.
                trackers[trackerName] = tracker
            }
        } catch (e: ClassNotFoundException) {
            // This is the usual outcome when an enabled config name has no matching class under
            // any of the three naming rules.
            AviaLog.Loggers.w("class not found: $className")
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation is not swallowed by the general catch below.
            throw e
        } catch (e: Exception) {
            // Covers a throwing constructor and other reflection errors. The tracker is simply
            // absent afterwards.
            AviaLog.Loggers.e("could not create tracker: $className", e)
        }
    }

    /**
     * Removes all references to the tracker and calls its `destroy` method for cleanup
     */
    internal suspend fun destroyTracker(trackerName: String) {
        // Under the same lock as createTracker. An unknown name does nothing.
        trackerMutex.withLock {
            // Flows are cancelled before destroy, so no new queued work starts for this name. A
            // callback already launched by forEachActive or pauseTracker can still reach the
            // tracker after destroy.
            snapshotFlows[trackerName]?.let {
                it.cancel()
                snapshotFlows.remove(trackerName)
            }

            trackerFlows[trackerName]?.let {
                it.cancel()
                trackerFlows.remove(trackerName)
            }

            trackers[trackerName]?.let {
                it.destroy()
                trackers.remove(trackerName)
            }
        }
    }

    /**
     * Pauses the tracker identified by [name] if it exists.
     *
     * This schedules the `pause` action inside the tracker's serialized snapshot flow.
     *
     * @param name The name of the tracker to pause
     */
    fun pauseTracker(name: String) {
        // Returns immediately. The work is launched, so no result or error reaches the caller.
        Loggers.d("calling ${name}Tracker.pause()")
        // Launched because emit can suspend until the snapshot queue is free.
        scope.launch(defaultDispatcher) {
            trackers[name]
                ?.let { tracker ->
                    snapshotFlows[name]
                        ?.emit {
                            // Unlike forEachActive, this uses the single-argument overload with no
                            // cloned data sources.
                            val snapshot = config.getSnapshot(name)
                            // pause runs whether or not the snapshot is enabled. It is launched
                            // outside the queue, so it does not block later snapshot work.
                            scope.launch(defaultDispatcher) { tracker.pause(snapshot) }
                        }
                        ?: Loggers.w("pauseTracker(): snapshot flow not found for $name")
                }
                ?: Loggers.w("pauseTracker(): tracker not found: $name")
        }
    }

    /**
     * Resumes the tracker identified by [name] if it exists.
     *
     * This schedules the `resume` action inside the tracker's serialized snapshot flow.
     *
     * @param name The name of the tracker to resume
     */
    fun resumeTracker(name: String) {
        // Mirrors pauseTracker: queued on the snapshot flow, and called regardless of the
        // snapshot's enabled flag.
        Loggers.d("calling ${name}Tracker.resume()")
        scope.launch(defaultDispatcher) {
            trackers[name]
                ?.let { tracker ->
                    snapshotFlows[name]
                        ?.emit {
                            val snapshot = config.getSnapshot(name)
                            // Launched outside the queue on defaultDispatcher, like pause.
                            scope.launch(defaultDispatcher) { tracker.resume(snapshot) }
                        }
                        ?: Loggers.w("resumeTracker(): snapshot flow not found for $name")
                }
                ?: Loggers.w("resumeTracker(): tracker not found: $name")
        }
    }

    /**
     * Loads the Tealium config from URL and sets up tracking
     *
     * @param url Tealium config URL
     */
    @Deprecated("use `suspend fun loadTealiumFromUrl(...)` instead")
    fun loadTealiumFromUrl(
        url: String,
        listener: Config.ConfigLoadListener? = null,
        recreateTrackers: Boolean = false,
    ) {
        // Callbacks are posted to the caller's looper when it has one. Example: a call from the
        // main thread reports on main, and a call from a plain background thread also reports on
        // main.
        val handler = Handler(Looper.myLooper() ?: Looper.getMainLooper())
        // Anything the suspend load throws ends the launched coroutine and reaches the listener as
        // onAviaConfigLoadError.
        val exceptionHandler =
            CoroutineExceptionHandler { _, throwable ->
                handler.post { listener?.onAviaConfigLoadError(throwable) }
            }
        // The listener is optional. With null, outcomes are only visible through logs and DataHub
        // events.
        scope.launch(exceptionHandler) {
            // The named useCache argument selects the suspend overload. This path never reads or
            // writes the cache and has no fallback.
            loadTealiumFromUrl(url, useCache = false, fallback = null, recreateTrackers = recreateTrackers)
            handler.post {
                // Reports every registered tracker name, including trackers kept from an earlier
                // config.
                listener?.onAviaConfigLoadSuccess(trackers.keys.toList())
            }
        }
    }

    /**
     * Loads the provided JSON string and sets up tracking
     *
     * @param json JSON string to parse
     * @param recreateTrackers whether to destroy and rebuild all trackers
     */
    @Suppress("UNused")
    suspend fun loadJson(
        json: String,
        recreateTrackers: Boolean = false,
        source: Config.Source = Config.Source.Local,
    ) {
        // The config gets this instance's dataSources map, parser and client, so it resolves
        // values against the same sources events use.
        val config =
            JsonConfig(
                parser = parser,
                dataSources = dataSources,
                client = okHttpClient,
            ).apply {
                // source is set before parsing so the config carries its origin from the start.
                this.source = source
            }
        // If parsing throws, initTracking is never reached and the previous config and trackers
        // stay active.
        config.parseBody(body = json)
        initTracking(config = config, recreateTrackers = recreateTrackers)
    }

    /**
     * Fetches the JSON config from the provided URL and sets up tracking
     *
     * @param url JSON config URL
     * @param useCache whether to use or update the local cache
     * @param fallback an optional [JsonConfig.cacheFileName] to fall back to if there is an error loading from [url]
     * @param recreateTrackers whether to destroy and rebuild all trackers
     */
    suspend fun loadJsonFromUrl(
        url: String,
        useCache: Boolean = true,
        fallback: String? = null,
        recreateTrackers: Boolean = false,
    ) {
        // Built without a source. Its provenance is left to loadConfig.
        val config =
            JsonConfig(
                parser = parser,
                dataSources = dataSources,
                client = okHttpClient,
            )
        // The cache file is named by the config type inside the app cache directory. With useCache
        // false, null is passed and no cache is read or written.
        config
            .loadConfig(
                url = url,
                cacheFile = if (useCache) File(appContext.cacheDir, config.cacheFileName) else null,
                fallback = fallback,
                ioDispatcher = ioDispatcher,
            ).onSuccess {
                // Success and failure only choose which DataHub event is sent. Neither stops the
                // load.
                sendConfigLoadSuccessEvent()
            }.onFailure {
                sendConfigLoadErrorEvent()
            }
        // Runs after both outcomes, so even a failed load replaces the current config with
        // whatever this JsonConfig holds.
        initTracking(config = config, recreateTrackers = recreateTrackers)
    }

    /**
     * Loads the provided tealium JS string and sets up tracking
     *
     * @param js tealium js string to parse
     * @param recreateTrackers whether to destroy and rebuild all trackers
     */
    suspend fun loadTealium(
        js: String,
        recreateTrackers: Boolean = false,
        source: Config.Source = Config.Source.Local,
    ) {
        // Same flow as loadJson but with Tealium parsing.
        val config =
            TealiumConfig(
                parser = parser,
                dataSources = dataSources,
                client = okHttpClient,
            ).apply {
                this.source = source
            }
        // A parse failure propagates before initTracking, leaving the old setup intact.
        config.parseBody(body = js)
        initTracking(config = config, recreateTrackers = recreateTrackers)
    }

    /**
     * Fetches tealium config from the provided URL and sets up tracking
     *
     * @param url tealium config URL
     * @param useCache whether to use or update the local cache
     * @param fallback an optional [JsonConfig.cacheFileName] to fall back to if there is an error loading from [url]
     * @param recreateTrackers whether to destroy and rebuild all trackers
     */
    suspend fun loadTealiumFromUrl(
        url: String,
        useCache: Boolean = true,
        fallback: String? = null,
        recreateTrackers: Boolean = false,
    ) {
        // Same steps as loadJsonFromUrl using TealiumConfig and its own cacheFileName.
        val config =
            TealiumConfig(
                parser = parser,
                dataSources = dataSources,
                client = okHttpClient,
            )
        config
            .loadConfig(
                url = url,
                cacheFile = if (useCache) File(appContext.cacheDir, config.cacheFileName) else null,
                fallback = fallback,
                ioDispatcher = ioDispatcher,
            ).onSuccess {
                sendConfigLoadSuccessEvent()
            }.onFailure {
                sendConfigLoadErrorEvent()
            }
        // As with JSON, initTracking runs after success or failure alike.
        initTracking(config = config, recreateTrackers = recreateTrackers)
    }

    /**
     * Destroys every tracker through the normal locked path, but leaves data sources and DataHub
     * untouched.
     */
    suspend fun unload() {
        trackers.keys.toList().forEach { destroyTracker(it) }
        // An empty config keeps config initialized, so later reads such as enabledConfigs do not
        // throw.
        config = JsonConfig()
    }

    /**
     * Public entry always uses force false, so restricted names and names already in use are
     * rejected with IllegalArgumentException.
     */
    fun addDataSource(name: String, dataSource: DataSource) {
        addDataSource(name, dataSource, force = false)
    }

    private fun addDataSource(name: String, dataSource: DataSource, force: Boolean = false) {
        // Both checks are case-insensitive. Example: "Settings" is rejected as restricted, and
        // "DATA" collides with the "data" entry added in init.
        if (!force && restrictedDataSourceNames.contains(name)) {
            throw IllegalArgumentException("'$name' is a restricted data source name.")
        } else if (dataSources.containsKey(name)) {
            if (!force) {
                throw IllegalArgumentException("'$name' is already in use. Did you want to update?.")
            } else {
                Loggers.w("'$name' data source already exists. Overwriting…")
            }
        }
        // Reached for a new name, or for an existing one only when forced.
        dataSources[name] = dataSource
    }

    /**
     * Performs no restricted-name or duplicate check, so any name is set. It returns the previous
     * source, or null when the name was new.
     */
    fun updateDataSource(name: String, dataSource: DataSource): DataSource? {
        if (!dataSources.containsKey(name)) {
            Loggers.w("'$name' data source hasn't been added before now. Adding it…")
        }
        return dataSources.put(name, dataSource)
    }

    /**
     * Performs no restricted-name check. Removing "data" or "dataHub" is allowed.
     */
    fun removeDataSource(name: String) {
        dataSources.remove(name)
    }

    /**
     * Returns the requested data
     *
     * @param name Name of the data source
     * @param key Name of the data
     */
    fun getData(name: String, key: String): Any? {
        // Null when either the source or the key is absent.
        return dataSources[name]?.get(key)
    }

    /**
     * @param name Name of the tracker to retrieve
     * @returns the requested tracker
     */
    fun getTracker(name: String): Tracker? = trackers[name]

    /**
     * Only APP-category trackers receive it, and the event's data is visible to their snapshots as
     * both dataSourceName and "event".
     */
    suspend fun sendEvent(
        name: String,
        data: Map<String, Any>,
        dataSourceName: String = KEY_EVENT_DATA_SOURCE,
        category: String? = null,
    ) {
        // Targets are fixed here, so trackers created while the lock is awaited are not included.
        val targets = trackers.filterValues { it.category == TrackerCategory.APP }
        // The lock keeps two concurrent sendEvent calls from overwriting each other's eventData
        // between add and remove.
        dataSourceMutex.withLock {
            // Add Event Data Source
            addEventDataSources(dataSources = dataSources, data = data, name = dataSourceName)
            // forEachActive clones the data sources before it returns, so the snapshots still see
            // the event data even though it is removed immediately after.
            forEachActive(
                targets = targets,
                eventName = "onAppCustomEvent",
            ) { tracker, snapshot -> tracker.onAppCustomEvent(name, snapshot, category) }
            // Remove event element
            removeEventDataSources(dataSources = dataSources, name = dataSourceName)
        }
    }

    /**
     * Like the other player-event delegates below, this targets every tracker regardless of
     * category. The handler method's name is passed so tracker.handles can filter.
     */
    fun onResourceLoad(trackingPlayerInfo: TrackingPlayerInfo) {
        forEachActive(targets = trackers, eventName = TrackingEventHandler::onResourceLoad.name) { tracker, snapshot ->
            tracker.onResourceLoad(trackingPlayerInfo, snapshot)
        }
    }

    fun onResourceStart(trackingPlayerInfo: TrackingPlayerInfo) {
        forEachActive(targets = trackers, eventName = TrackingEventHandler::onResourceStart.name) { tracker, snapshot ->
            tracker.onResourceStart(trackingPlayerInfo, snapshot)
        }
    }

    fun onResourceEnd(trackingPlayerInfo: TrackingPlayerInfo) {
        forEachActive(targets = trackers, eventName = TrackingEventHandler::onResourceEnd.name) { tracker, snapshot ->
            tracker.onResourceEnd(trackingPlayerInfo, snapshot)
        }
    }

    /**
     * Error delegates pass the error info after the snapshot, matching the tracker method's
     * parameter order.
     */
    fun onResourceError(trackingPlayerInfo: TrackingPlayerInfo, trackingErrorInfo: TrackingErrorInfo) {
        forEachActive(targets = trackers, eventName = TrackingEventHandler::onResourceError.name) { tracker, snapshot ->
            tracker.onResourceError(trackingPlayerInfo, snapshot, trackingErrorInfo)
        }
    }

    fun onAdPodLoad(trackingPlayerInfo: TrackingPlayerInfo) {
        forEachActive(targets = trackers, eventName = TrackingEventHandler::onAdPodLoad.name) { tracker, snapshot ->
            tracker.onAdPodLoad(trackingPlayerInfo, snapshot)
        }
    }

    fun onAdPodStart(trackingPlayerInfo: TrackingPlayerInfo) {
        forEachActive(targets = trackers, eventName = TrackingEventHandler::onAdPodStart.name) { tracker, snapshot ->
            tracker.onAdPodStart(trackingPlayerInfo, snapshot)
        }
    }

    fun onAdPodEnd(trackingPlayerInfo: TrackingPlayerInfo) {
        forEachActive(targets = trackers, eventName = TrackingEventHandler::onAdPodEnd.name) { tracker, snapshot ->
            tracker.onAdPodEnd(trackingPlayerInfo, snapshot)
        }
    }

    fun onAdLoad(trackingPlayerInfo: TrackingPlayerInfo) {
        forEachActive(targets = trackers, eventName = TrackingEventHandler::onAdLoad.name) { tracker, snapshot ->
            tracker.onAdLoad(trackingPlayerInfo, snapshot)
        }
    }

    fun onAdStart(trackingPlayerInfo: TrackingPlayerInfo) {
        forEachActive(targets = trackers, eventName = TrackingEventHandler::onAdStart.name) { tracker, snapshot ->
            tracker.onAdStart(trackingPlayerInfo, snapshot)
        }
    }

    fun onAdProgress(trackingPlayerInfo: TrackingPlayerInfo) {
        forEachActive(targets = trackers, eventName = TrackingEventHandler::onAdProgress.name) { tracker, snapshot ->
            tracker.onAdProgress(trackingPlayerInfo, snapshot)
        }
    }

    /**
     * The quartile value is passed through to each tracker unchanged.
     */
    fun onAdQuartile(trackingPlayerInfo: TrackingPlayerInfo, adQuartile: TrackingEventHandler.AdQuartile) {
        forEachActive(targets = trackers, eventName = TrackingEventHandler::onAdQuartile.name) { tracker, snapshot ->
            tracker.onAdQuartile(trackingPlayerInfo, snapshot, adQuartile)
        }
    }

    fun onAdEnd(trackingPlayerInfo: TrackingPlayerInfo) {
        forEachActive(targets = trackers, eventName = TrackingEventHandler::onAdEnd.name) { tracker, snapshot ->
            tracker.onAdEnd(trackingPlayerInfo, snapshot)
        }
    }

    fun onAdPause(trackingPlayerInfo: TrackingPlayerInfo) {
        forEachActive(targets = trackers, eventName = TrackingEventHandler::onAdPause.name) { tracker, snapshot ->
            tracker.onAdPause(trackingPlayerInfo, snapshot)
        }
    }

    fun onAdResume(trackingPlayerInfo: TrackingPlayerInfo) {
        forEachActive(targets = trackers, eventName = TrackingEventHandler::onAdResume.name) { tracker, snapshot ->
            tracker.onAdResume(trackingPlayerInfo, snapshot)
        }
    }

    fun onAdBufferingStart(trackingPlayerInfo: TrackingPlayerInfo) {
        forEachActive(
            targets = trackers,
            eventName = TrackingEventHandler::onAdBufferingStart.name,
        ) { tracker, snapshot ->
            tracker.onAdBufferingStart(trackingPlayerInfo, snapshot)
        }
    }

    fun onAdBufferingEnd(trackingPlayerInfo: TrackingPlayerInfo) {
        forEachActive(
            targets = trackers,
            eventName = TrackingEventHandler::onAdBufferingEnd.name,
        ) { tracker, snapshot ->
            tracker.onAdBufferingEnd(trackingPlayerInfo, snapshot)
        }
    }

    fun onAdSeekStart(trackingPlayerInfo: TrackingPlayerInfo) {
        forEachActive(targets = trackers, eventName = TrackingEventHandler::onAdSeekStart.name) { tracker, snapshot ->
            tracker.onAdSeekStart(trackingPlayerInfo, snapshot)
        }
    }

    fun onAdSeekEnd(trackingPlayerInfo: TrackingPlayerInfo) {
        forEachActive(targets = trackers, eventName = TrackingEventHandler::onAdSeekEnd.name) { tracker, snapshot ->
            tracker.onAdSeekEnd(trackingPlayerInfo, snapshot)
        }
    }

    fun onAdError(trackingPlayerInfo: TrackingPlayerInfo, trackingErrorInfo: TrackingErrorInfo) {
        forEachActive(targets = trackers, eventName = TrackingEventHandler::onAdError.name) { tracker, snapshot ->
            tracker.onAdError(trackingPlayerInfo, snapshot, trackingErrorInfo)
        }
    }

    fun onAdClick(trackingPlayerInfo: TrackingPlayerInfo) {
        forEachActive(targets = trackers, eventName = TrackingEventHandler::onAdClick.name) { tracker, snapshot ->
            tracker.onAdClick(trackingPlayerInfo, snapshot)
        }
    }

    fun onAdTap(trackingPlayerInfo: TrackingPlayerInfo) {
        forEachActive(targets = trackers, eventName = TrackingEventHandler::onAdTap.name) { tracker, snapshot ->
            tracker.onAdTap(trackingPlayerInfo, snapshot)
        }
    }

    fun onAdSkip(trackingPlayerInfo: TrackingPlayerInfo) {
        forEachActive(targets = trackers, eventName = TrackingEventHandler::onAdSkip.name) { tracker, snapshot ->
            tracker.onAdSkip(trackingPlayerInfo, snapshot)
        }
    }

    fun onAdSqueezeBackPodStart(trackingPlayerInfo: TrackingPlayerInfo) {
        forEachActive(
            targets = trackers,
            eventName = TrackingEventHandler::onAdSqueezeBackPodStart.name,
        ) { tracker, snapshot ->
            tracker.onAdSqueezeBackPodStart(trackingPlayerInfo, snapshot)
        }
    }

    fun onAdSqueezeBackPodEnd(trackingPlayerInfo: TrackingPlayerInfo) {
        forEachActive(
            targets = trackers,
            eventName = TrackingEventHandler::onAdSqueezeBackPodEnd.name,
        ) { tracker, snapshot ->
            tracker.onAdSqueezeBackPodEnd(trackingPlayerInfo, snapshot)
        }
    }

    fun onAdSqueezeBackStart(trackingPlayerInfo: TrackingPlayerInfo) {
        forEachActive(
            targets = trackers,
            eventName = TrackingEventHandler::onAdSqueezeBackStart.name,
        ) { tracker, snapshot ->
            tracker.onAdSqueezeBackStart(trackingPlayerInfo, snapshot)
        }
    }

    fun onAdSqueezeBackEnd(trackingPlayerInfo: TrackingPlayerInfo) {
        forEachActive(
            targets = trackers,
            eventName = TrackingEventHandler::onAdSqueezeBackEnd.name,
        ) { tracker, snapshot ->
            tracker.onAdSqueezeBackEnd(trackingPlayerInfo, snapshot)
        }
    }

    fun onContentLoad(trackingPlayerInfo: TrackingPlayerInfo) {
        forEachActive(targets = trackers, eventName = TrackingEventHandler::onContentLoad.name) { tracker, snapshot ->
            tracker.onContentLoad(trackingPlayerInfo, snapshot)
        }
    }

    fun onContentStart(trackingPlayerInfo: TrackingPlayerInfo) {
        forEachActive(targets = trackers, eventName = TrackingEventHandler::onContentStart.name) { tracker, snapshot ->
            tracker.onContentStart(trackingPlayerInfo, snapshot)
        }
    }

    fun onContentProgress(trackingPlayerInfo: TrackingPlayerInfo) {
        forEachActive(
            targets = trackers,
            eventName = TrackingEventHandler::onContentProgress.name,
        ) { tracker, snapshot ->
            tracker.onContentProgress(trackingPlayerInfo, snapshot)
        }
    }

    fun onContentEnd(trackingPlayerInfo: TrackingPlayerInfo) {
        forEachActive(targets = trackers, eventName = TrackingEventHandler::onContentEnd.name) { tracker, snapshot ->
            tracker.onContentEnd(trackingPlayerInfo, snapshot)
        }
    }

    fun onContentPause(trackingPlayerInfo: TrackingPlayerInfo) {
        forEachActive(targets = trackers, eventName = TrackingEventHandler::onContentPause.name) { tracker, snapshot ->
            tracker.onContentPause(trackingPlayerInfo, snapshot)
        }
    }

    fun onContentResume(trackingPlayerInfo: TrackingPlayerInfo) {
        forEachActive(targets = trackers, eventName = TrackingEventHandler::onContentResume.name) { tracker, snapshot ->
            tracker.onContentResume(trackingPlayerInfo, snapshot)
        }
    }

    fun onContentBufferingStart(trackingPlayerInfo: TrackingPlayerInfo) {
        forEachActive(
            targets = trackers,
            eventName = TrackingEventHandler::onContentBufferingStart.name,
        ) { tracker, snapshot ->
            tracker.onContentBufferingStart(trackingPlayerInfo, snapshot)
        }
    }

    fun onContentBufferingEnd(trackingPlayerInfo: TrackingPlayerInfo) {
        forEachActive(
            targets = trackers,
            eventName = TrackingEventHandler::onContentBufferingEnd.name,
        ) { tracker, snapshot ->
            tracker.onContentBufferingEnd(trackingPlayerInfo, snapshot)
        }
    }

    fun onContentSeekStart(trackingPlayerInfo: TrackingPlayerInfo) {
        forEachActive(
            targets = trackers,
            eventName = TrackingEventHandler::onContentSeekStart.name,
        ) { tracker, snapshot ->
            tracker.onContentSeekStart(trackingPlayerInfo, snapshot)
        }
    }

    fun onContentSeekEnd(trackingPlayerInfo: TrackingPlayerInfo) {
        forEachActive(
            targets = trackers,
            eventName = TrackingEventHandler::onContentSeekEnd.name,
        ) { tracker, snapshot ->
            tracker.onContentSeekEnd(trackingPlayerInfo, snapshot)
        }
    }

    fun onContentError(trackingPlayerInfo: TrackingPlayerInfo, trackingErrorInfo: TrackingErrorInfo) {
        forEachActive(targets = trackers, eventName = TrackingEventHandler::onContentError.name) { tracker, snapshot ->
            tracker.onContentError(trackingPlayerInfo, snapshot, trackingErrorInfo)
        }
    }

    fun onNonCriticalContentError(trackingPlayerInfo: TrackingPlayerInfo, trackingErrorInfo: TrackingErrorInfo) {
        forEachActive(
            targets = trackers,
            eventName = TrackingEventHandler::onNonCriticalContentError.name,
        ) { tracker, snapshot ->
            tracker.onNonCriticalContentError(trackingPlayerInfo, snapshot, trackingErrorInfo)
        }
    }

    fun onNonCriticalAdError(trackingPlayerInfo: TrackingPlayerInfo, trackingErrorInfo: TrackingErrorInfo) {
        forEachActive(
            targets = trackers,
            eventName = TrackingEventHandler::onNonCriticalAdError.name,
        ) { tracker, snapshot ->
            tracker.onNonCriticalAdError(trackingPlayerInfo, snapshot, trackingErrorInfo)
        }
    }

    fun onContentSegmentLoad(trackingPlayerInfo: TrackingPlayerInfo) {
        forEachActive(
            targets = trackers,
            eventName = TrackingEventHandler::onContentSegmentLoad.name,
        ) { tracker, snapshot ->
            tracker.onContentSegmentLoad(trackingPlayerInfo, snapshot)
        }
    }

    fun onContentSegmentStart(trackingPlayerInfo: TrackingPlayerInfo) {
        forEachActive(
            targets = trackers,
            eventName = TrackingEventHandler::onContentSegmentStart.name,
        ) { tracker, snapshot ->
            tracker.onContentSegmentStart(trackingPlayerInfo, snapshot)
        }
    }

    fun onContentSegmentEnd(trackingPlayerInfo: TrackingPlayerInfo) {
        forEachActive(
            targets = trackers,
            eventName = TrackingEventHandler::onContentSegmentEnd.name,
        ) { tracker, snapshot ->
            tracker.onContentSegmentEnd(trackingPlayerInfo, snapshot)
        }
    }

    fun onAppBackgrounded(trackingPlayerInfo: TrackingPlayerInfo) {
        forEachActive(targets = trackers, eventName = TrackingEventHandler::onAppBackgrounded.name) { tracker, snapshot ->
            tracker.onAppBackgrounded(trackingPlayerInfo, snapshot)
        }
    }

    fun onAppForegrounded(trackingPlayerInfo: TrackingPlayerInfo) {
        forEachActive(targets = trackers, eventName = TrackingEventHandler::onAppForegrounded.name) { tracker, snapshot ->
            tracker.onAppForegrounded(trackingPlayerInfo, snapshot)
        }
    }

    /**
     * Goes to every tracker, not only APP ones, and adds no eventData source, unlike sendEvent.
     */
    fun onAppCustomEvent(eventName: String) {
        forEachActive(
            targets = trackers,
            eventName = "onAppCustomEvent",
        ) { tracker, snapshot ->
            tracker.onAppCustomEvent(eventName, snapshot)
        }
    }

    /**
     * Same as the single-argument form, but forwards category, which may be null.
     */
    fun onAppCustomEvent(eventName: String, category: String?) {
        forEachActive(
            targets = trackers,
            eventName = "onAppCustomEvent",
        ) { tracker, snapshot ->
            tracker.onAppCustomEvent(eventName, snapshot, category)
        }
    }

    fun onAdManifest(trackingPlayerInfo: TrackingPlayerInfo) {
        forEachActive(
            targets = trackers,
            eventName = TrackingEventHandler::onAdManifest.name,
        ) { tracker, snapshot ->
            tracker.onAdManifest(trackingPlayerInfo, snapshot)
        }
    }

    fun onAudioBitRateChanged(trackingPlayerInfo: TrackingPlayerInfo) {
        forEachActive(
            targets = trackers,
            eventName = TrackingEventHandler::onAudioBitRateChanged.name,
        ) { tracker, snapshot ->
            tracker.onAudioBitRateChanged(trackingPlayerInfo, snapshot)
        }
    }

    fun onCdnChanged(trackingPlayerInfo: TrackingPlayerInfo) {
        forEachActive(targets = trackers, eventName = TrackingEventHandler::onCdnChanged.name) { tracker, snapshot ->
            tracker.onCdnChanged(trackingPlayerInfo, snapshot)
        }
    }

    fun onContentDurationReady(trackingPlayerInfo: TrackingPlayerInfo) {
        forEachActive(
            targets = trackers,
            eventName = TrackingEventHandler::onContentDurationReady.name,
        ) { tracker, snapshot ->
            tracker.onContentDurationReady(trackingPlayerInfo, snapshot)
        }
    }

    fun onFrameRateChanged(trackingPlayerInfo: TrackingPlayerInfo) {
        forEachActive(targets = trackers, eventName = TrackingEventHandler::onFrameRateChanged.name) { tracker, snapshot ->
            tracker.onFrameRateChanged(trackingPlayerInfo, snapshot)
        }
    }

    /**
     * The ID3 payload is passed as received, and its type parameter is not checked here.
     */
    fun onId3Data(trackingPlayerInfo: TrackingPlayerInfo, id3: AviaID3<*>) {
        forEachActive(targets = trackers, eventName = TrackingEventHandler::onId3Data.name) { tracker, snapshot ->
            tracker.onId3Data(trackingPlayerInfo, snapshot, id3)
        }
    }

    fun onLiveEdgeChanged(trackingPlayerInfo: TrackingPlayerInfo, liveEdge: Boolean) {
        forEachActive(
            targets = trackers,
            eventName = TrackingEventHandler::onLiveEdgeChanged.name,
        ) { tracker, snapshot ->
            tracker.onLiveEdgeChanged(trackingPlayerInfo, snapshot, liveEdge)
        }
    }

    fun onLiveToVod(trackingPlayerInfo: TrackingPlayerInfo) {
        forEachActive(targets = trackers, eventName = TrackingEventHandler::onLiveToVod.name) { tracker, snapshot ->
            tracker.onLiveToVod(trackingPlayerInfo, snapshot)
        }
    }

    /**
     * data may be null and is forwarded as is.
     */
    fun onMultiviewTileChanged(trackingPlayerInfo: TrackingPlayerInfo, data: MultiviewTileChange?) {
        forEachActive(
            targets = trackers,
            eventName = TrackingEventHandler::onMultiviewTileChanged.name,
        ) { tracker, snapshot ->
            tracker.onMultiviewTileChanged(trackingPlayerInfo, snapshot, data)
        }
    }

    fun onTicker(trackingPlayerInfo: TrackingPlayerInfo) {
        forEachActive(targets = trackers, eventName = TrackingEventHandler::onTicker.name) { tracker, snapshot ->
            tracker.onTicker(trackingPlayerInfo, snapshot)
        }
    }

    /**
     * Both maps are nullable, and customProps defaults to null.
     */
    fun onCustomEvent(
        trackingPlayerInfo: TrackingPlayerInfo,
        data: Map<String, Any>?,
        customProps: Map<String, Any>? = null,
    ) {
        forEachActive(
            targets = trackers,
            eventName = TrackingEventHandler::onCustomEvent.name,
        ) { tracker, snapshot ->
            tracker.onCustomEvent(trackingPlayerInfo, snapshot, data, customProps)
        }
    }

    fun onAudioTrackChanged(trackingPlayerInfo: TrackingPlayerInfo) {
        forEachActive(targets = trackers, eventName = TrackingEventHandler::onAudioTrackChanged.name) { tracker, snapshot ->
            tracker.onAudioTrackChanged(trackingPlayerInfo, snapshot)
        }
    }

    fun onVideoBitRateChanged(trackingPlayerInfo: TrackingPlayerInfo) {
        forEachActive(targets = trackers, eventName = TrackingEventHandler::onVideoBitRateChanged.name) { tracker, snapshot ->
            tracker.onVideoBitRateChanged(trackingPlayerInfo, snapshot)
        }
    }

    /**
     * The state name and active flag are forwarded unchanged to every tracker that handles
     * onStateChanged.
     */
    fun onStateChanged(trackingPlayerInfo: TrackingPlayerInfo, name: String, active: Boolean) {
        forEachActive(targets = trackers, eventName = TrackingEventHandler::onStateChanged.name) { tracker, snapshot ->
            tracker.onStateChanged(trackingPlayerInfo, snapshot, name, active)
        }
    }

    /**
     * Use for Player Events.
     * Sends the event to every READY tracker in [targets] that handles [eventName]; the action runs
     * only when the tracker's snapshot is enabled.
     *
     * @param targets list of tracker-to-snapshots that can receive the event
     * @param eventName the name of the event
     * @param action the function to invoke on the tracker
     */
    private fun forEachActive(
        targets: Map<String, Tracker>,
        eventName: String,
        action: (tracker: Tracker, snapshot: Snapshot) -> Unit,
    ) {
        // Copied at call time, so later adds or removes on dataSources, such as sendEvent's
        // removal of eventData, do not reach these snapshots.
        val ds = cloneDataSources(dataSources = dataSources)
        // The function set is also captured at call time and shared by every tracker for this
        // event.
        val functions = FunctionRegistry.all
        // trackers is a ConcurrentHashMap, so iterating it while other coroutines create or
        // destroy trackers does not throw.
        targets.forEach { (trackerName, tracker) ->
            if (tracker.state == TrackerState.READY && tracker.handles(eventName)) {
                // Each tracker gets its own coroutine, so one busy queue does not delay delivery
                // to the others. Main.immediate starts at once when the caller is already on main.
                scope.launch(Dispatchers.Main.immediate) {
                    // The flow may be gone when the tracker was destroyed after the state check,
                    // which logs a warning instead of delivering.
                    snapshotFlows[trackerName]
                        ?.emit {
                            // Computed on the snapshot flow's defaultDispatcher, using whatever
                            // config is current when the block runs.
                            val snapshot = config.getSnapshot(trackerName, ds, functions)
                            when (snapshot.enabled) {
                                // The tracker callback runs on main outside the queue. A disabled
                                // snapshot drops the event silently.
                                true -> scope.launch(Dispatchers.Main.immediate) { action(tracker, snapshot) }
                                else -> {}
                            }
                        }
                        ?: Loggers.w("Cannot generate snapshot for $trackerName")
                }
            }
        }
    }

    /**
     * Returns the snapshot status object for the given tracker.
     *
     * @param name name of the tracker
     */
    fun getSnapshot(name: String) = config.getSnapshot(name, cloneDataSources(dataSources))

    internal fun addEventDataSources(
        dataSources: CaseInsensitiveConcurrentMap<DataSource>,
        data: Map<String, Any>,
        name: String = KEY_EVENT_DATA_SOURCE,
    ) {
        // One MapDataSource instance is registered under two names, so both resolve to the same
        // data.
        val newDataSource = MapDataSource(data)
        // Add main event data source plus its alias
        dataSources[name] = newDataSource
        // Overwrites any existing "event" source. Example: with name "foo", both "foo" and "event"
        // point at data.
        dataSources[KEY_EVENT_ALIAS_DATA_SOURCE] = newDataSource
    }

    private fun removeEventDataSources(
        dataSources: CaseInsensitiveConcurrentMap<DataSource>,
        name: String = KEY_EVENT_DATA_SOURCE,
    ) {
        // Both names are removed, so a source registered under "event" before the add is gone
        // afterwards.
        dataSources.remove(name)
        dataSources.remove(KEY_EVENT_ALIAS_DATA_SOURCE)
    }

    @Deprecated("use `suspend fun loadTealiumFromUrl(...)` instead")
    fun loadTealiumFromUrl(url: String) {
        // Same as the listener overload with no listener, so outcomes are not reported to any
        // caller.
        loadTealiumFromUrl(url = url, listener = null, recreateTrackers = false)
    }

    @Deprecated("use `suspend fun loadTealiumFromUrl(...)` instead")
    fun loadTealiumFromUrl(
        url: String,
        listener: Config.ConfigLoadListener?,
    ) {
        // Delegates with recreateTrackers false, keeping existing trackers.
        loadTealiumFromUrl(url, listener, recreateTrackers = false)
    }

    companion object {
        /**
         * The Settings data source is Restricted. Do not add Settings data source.
         */
        val restrictedDataSourceNames: Set<String> =
            TreeSet(String.CASE_INSENSITIVE_ORDER).apply {
                // The TreeSet uses case-insensitive order, so any casing of "settings" matches.
                add(KEY_SETTINGS_DATA_SOURCE)
            }

        /**
         * Used both as the meta-data key prefix and as the base package for the default tracker
         * class name.
         */
        const val PACKAGE = "com.zalravio.android.avia.tracking"

        const val KEY_CONFIG_DATA_SOURCE = "config"
        /**
         * The only restricted name. Only the private forced addDataSource can add it, and
         * updateDataSource can also set it.
         */
        const val KEY_SETTINGS_DATA_SOURCE = "settings"

        /**
         * The key used to retrieve event data passed to an event.
         */
        const val KEY_EVENT_DATA_SOURCE = "eventData"

        /**
         * Optional alias for Event Data Source.
         * Alias is to make interaction with Data Source (& event data) easier.
         */
        const val KEY_EVENT_ALIAS_DATA_SOURCE = "event"

        /**
         * Builds a separate map from the current entries, so removals or additions on the live map
         * after this call are not seen through the copy.
         */
        internal fun cloneDataSources(dataSources: CaseInsensitiveConcurrentMap<DataSource>) = CaseInsensitiveConcurrentMap(dataSources)
    }
}
