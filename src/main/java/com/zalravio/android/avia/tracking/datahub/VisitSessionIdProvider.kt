/*
 * Tags every data hub event with a visit session ID and starts a new session once the gap since
 * the last non-excluded event reaches the configured expiration. The singleton registers itself as
 * the facade's preprocessor on first access. Each call reads the config once, then, under a mutex,
 * checks the event time against the last active timestamp and rotates the ID when the session has
 * expired. A rotation also resets the registered counter function and puts a session-reset event
 * ahead of the enriched event.
 */
package com.zalravio.android.avia.tracking.datahub

import com.zalravio.android.avia.common.logging.AviaLog
import com.zalravio.android.avia.datahub.DataHubFacade
import com.zalravio.android.avia.datahub.dao.DitDataEvent
import com.zalravio.android.avia.datahub.defaultAviaDataHubFacade
import com.zalravio.android.avia.datahub.preprocessor.DataHubPreprocessor
import com.zalravio.avia.tracking.DefaultParser
import com.zalravio.avia.tracking.data.DataType
import com.zalravio.avia.tracking.data.MapDataSource
import com.zalravio.avia.tracking.functions.Counter
import com.zalravio.avia.tracking.functions.FunctionRegistry
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Rolling-window visit session ID provider that injects a `visitSessionId` attribute
 * into every [DitDataEvent] pass-through and emits synthetic `sessionreset` system events
 * when the visit session expires.
 *
 * Self-registers as the [DataHubFacade.preprocessor]. Config is set via [updateConfig].
 */
object VisitSessionIdProvider : DataHubPreprocessor {

    /**
     * Immutable, so updateConfig swaps it as a whole through the volatile field.
     */
    private data class Config(
        val enabled: Boolean,
        val excludeCategories: Set<String>,
        val expirationMinutes: Int,
        val providerUrl: String,
        val visitSessionId: String
    )

    private const val DATA_HUB_SOURCE_KEY = "dataHub"

    const val CONFIG_KEY = "VisitSessionIdProvider"
    const val KEY_PROVIDER_URL = "providerURL"
    const val KEY_VISIT_SESSION_ID = "visitSessionId"
    const val KEY_EXCLUDE_CATEGORIES = "excludeCategories"
    const val KEY_EXPIRATION_MINUTES = "expirationMinutes"
    const val DEFAULT_VISIT_SESSION_ID = "<% UUID.session() %>"
    const val DEFAULT_EXPIRATION_MINUTES = 30
    const val SESSION_RESET_CATEGORY = "app_operation"
    const val SESSION_RESET_TYPE = "sessionreset"

    @Volatile
    private var config: Config = Config(
        enabled = true,
        excludeCategories = emptySet(),
        expirationMinutes = DEFAULT_EXPIRATION_MINUTES,
        providerUrl = "",
        visitSessionId = DEFAULT_VISIT_SESSION_ID
    )

    /**
     * Null until the first event arrives; it is read and written only while sessionMutex is held.
     */
    @Volatile
    private var currentSessionId: String? = null

    /**
     * Starting at 0 means the first non-excluded event with a wall-clock timestamp is always
     * treated as expired, so it emits a reset event.
     */
    @Volatile
    private var lastActiveEventTimestamp: Long = 0L

    private val sessionMutex = Mutex()

    /**
     * Called only when the ID template mentions the data hub source.
     */
    @Volatile
    var snapshotProvider: () -> Map<String, Any?>? = defaultAviaDataHubFacade::snapshot

    init {
        // Runs once, on first access to the object.
        defaultAviaDataHubFacade.setPreprocessor(this)
    }

    fun updateConfig(
        enabled: Boolean,
        expirationMinutes: Int,
        excludeCategories: Set<String>,
        providerUrl: String,
        visitSessionId: String
    ) {
        config = Config(
            enabled = enabled,
            excludeCategories = excludeCategories,
            expirationMinutes = expirationMinutes,
            providerUrl = providerUrl,
            visitSessionId = visitSessionId
        )
        AviaLog.Loggers.d("config updated to $config")
    }

    override suspend operator fun invoke(event: DitDataEvent): List<DitDataEvent> {
        // Read once, so the whole call uses one consistent config even if updateConfig runs
        // concurrently.
        val currentConfig = config
        if (!currentConfig.enabled) return listOf(event)

        val timestamp = event.timestamp ?: System.currentTimeMillis()
        // Int times Long gives Long, so large minute values cannot overflow; for example, 30 gives
        // 1_800_000 ms.
        val expirationMs = currentConfig.expirationMinutes * 60_000L
        val excluded = event.category in currentConfig.excludeCategories

        var sessionResetEvent: DitDataEvent? = null
        val sessionId: String

        sessionMutex.withLock {
            // Excluded events never rotate the session or refresh the timestamp, so they cannot
            // keep a session alive.
            if (!excluded) {
                val timeSinceLastEvent = timestamp - lastActiveEventTimestamp
                // The check uses >=, so a gap of exactly the expiration expires the session:
                // events 1_800_000 ms apart with a 30-minute setting get different IDs.
                if (timeSinceLastEvent >= expirationMs) {
                    resetCounters()
                    val newSessionId = generateSessionId(currentConfig.visitSessionId)
                    currentSessionId = newSessionId
                    sessionResetEvent = DitDataEvent(
                        type = SESSION_RESET_TYPE,
                        category = SESSION_RESET_CATEGORY,
                        detail = mapOf(KEY_VISIT_SESSION_ID to newSessionId)
                    )
                }
                lastActiveEventTimestamp = timestamp
            }
            // An excluded event that arrives before any session exists gets a fresh ID here, with
            // no reset event and no timestamp update.
            sessionId = currentSessionId ?: generateSessionId(currentConfig.visitSessionId).also {
                currentSessionId = it
            }
        }

        val enrichedEvent = enrichWithVisitSessionId(event, sessionId)
        // The reset event comes first, so downstream sees it before the event carrying the new ID.
        return listOfNotNull(sessionResetEvent, enrichedEvent)
    }

    private fun enrichWithVisitSessionId(event: DitDataEvent, sessionId: String): DitDataEvent {
        // Works on a copy of the detail map and overwrites any visitSessionId already in it.
        val enrichedDetail = event.detail.toMutableMap().apply {
            put(KEY_VISIT_SESSION_ID, sessionId)
        }
        return event.copy(detail = enrichedDetail)
    }

    private suspend fun resetCounters() {
        // Looked up by name; if no Counter is registered, nothing happens.
        val counter = FunctionRegistry.all["Counter"] as? Counter
        counter?.resetAll()
    }

    private suspend fun generateSessionId(template: String): String {
        // The snapshot is taken only when needed, and a null snapshot becomes an empty source.
        val sources = if (template.contains(DATA_HUB_SOURCE_KEY)) {
            mapOf(DATA_HUB_SOURCE_KEY to MapDataSource(snapshotProvider() ?: emptyMap()))
        } else emptyMap()
        val sessionId =  DefaultParser.parseKey(
            template,
            sources,
            DataType.STRING,
            null,
            FunctionRegistry.all
        ).toString()
        AviaLog.Loggers.d("new generated session id = $sessionId")
        return sessionId
    }

    /**
     * Restores defaults so the next event starts a new session; snapshotProvider and the
     * preprocessor registration are left as they are.
     */
    internal fun reset() {
        config = Config(
            enabled = true,
            excludeCategories = emptySet(),
            expirationMinutes = DEFAULT_EXPIRATION_MINUTES,
            providerUrl = "",
            visitSessionId = DEFAULT_VISIT_SESSION_ID
        )
        currentSessionId = null
        lastActiveEventTimestamp = 0L
    }
}
