/*
 * Forwards metrics calls to one of two implementations, chosen once at init: SenderMetricsImpl
 * when isRemote is true, ReceiverMetricsImpl otherwise. Every public method checks the
 * isInitialized flag first. If init has not run, it logs a warning and returns, so calls made
 * before init are dropped, not queued. initPostConfig and logToUrlWithoutDependencies run their
 * work on a background thread through AsyncManager, while the other calls run on the caller's
 * thread. A second init only logs and keeps the first implementation.
 */
package tv.belsario.metrics

open class BelsarioMetrics : tv.belsario.metrics.IMetrics {

    /**
     * Assigned only inside init; reading it before that throws, which is why each method checks
     * isInitialized before touching it.
     */
    lateinit var metricsImpl: tv.belsario.metrics.IMetrics

    /**
     * Public and mutable; enable and disable also test that metricsImpl was assigned, so they
     * never read the unset lateinit even if this flag was set from outside.
     */
    var isInitialized = false

    override fun init(isRemote: Boolean, context: android.content.Context) {
        if (!isInitialized) {
            isInitialized = true
            tv.belsario.utils.Logger.i(LOG_TAG, "[INIT]")

            // Example: init(true, ctx) stores a SenderMetricsImpl, and init(false, ctx) stores a
            // ReceiverMetricsImpl, both built from the same context.
            metricsImpl = if (isRemote) {
                tv.belsario.metrics.internal.SenderMetricsImpl(context)
            } else {
                tv.belsario.metrics.internal.ReceiverMetricsImpl(context)
            }
        } else {
            tv.belsario.utils.Logger.v(LOG_TAG, "[DUPLICATE_INIT] Metrics is already initialized")
        }
    }

    override fun initPostConfig(configManager: tv.belsario.config.api.ConfigManager) {
        tv.belsario.utils.Logger.i(LOG_TAG, "[INIT_POST_CONFIG] isInitialized = $isInitialized")
        if (!isInitialized) {
            tv.belsario.utils.Logger.w(
                LOG_TAG,
                "[NOT_INITIALIZED] Call init(isRemote: Boolean, context: Context) before calling initPostConfig(configManager: ConfigManager)"
            )
            return
        }
            // Only the delegated setup is deferred; the flag check and its warning happen
            // synchronously before the task is queued.
            tv.belsario.utils.Async.AsyncManager.runInBackground(Runnable {
                metricsImpl.initPostConfig(configManager)
            })
    }

    override fun log(
        event: String,
        attributes: org.json.JSONObject,
        bypassAttributeProviders: Boolean
    ) {
        if (!isInitialized) {
            tv.belsario.utils.Logger.w(
                LOG_TAG,
                "[NOT_INITIALIZED] Call init(isRemote: Boolean, context: Context) before calling log()"
            )
            return
        }
        // Delegated on the caller's thread, unlike the URL variant below, which is queued to run
        // in the background.
        metricsImpl.log(event, attributes, bypassAttributeProviders)
    }

    override fun logToUrlWithoutDependencies(
        event: String,
        attributes: org.json.JSONObject,
        url: String
    ) {
        if (!isInitialized) {
            tv.belsario.utils.Logger.w(
                LOG_TAG,
                "[NOT_INITIALIZED] Call init(isRemote: Boolean, context: Context) before calling logToUrlWithoutDependencies(event: String, attributes: JSONObject, url: String)"
            )
            return
        }
            // The Runnable captures the event, attributes and url and uses them later, on the
            // background thread.
            tv.belsario.utils.Async.AsyncManager.runInBackground(Runnable {
                metricsImpl.logToUrlWithoutDependencies(event, attributes, url)
            })
    }

    override fun addCustomAttributes(attributes: org.json.JSONObject) {
        if (!isInitialized) {
            tv.belsario.utils.Logger.w(
                LOG_TAG,
                "[NOT_INITIALIZED] Call init(isRemote: Boolean, context: Context) before calling addCustomAttributes(attributes: JSONObject)"
            )
            return
        }
        metricsImpl.addCustomAttributes(attributes)
    }

    override fun addDefaultAttributes(attributes: org.json.JSONObject) {
        if (!isInitialized) {
            tv.belsario.utils.Logger.w(
                LOG_TAG,
                "[NOT_INITIALIZED] Call init(isRemote: Boolean, context: Context) before calling addDefaultAttributes(attributes: JSONObject)"
            )
            return
        }
        metricsImpl.addDefaultAttributes(attributes)
    }

    override fun enable() {
        if (!isInitialized || !::metricsImpl.isInitialized) {
            tv.belsario.utils.Logger.w(
                LOG_TAG,
                "[NOT_INITIALIZED] Call init(isRemote: Boolean, context: Context) before calling enable()"
            )
            return
        }
        metricsImpl.enable()
    }

    override fun disable() {
        if (!isInitialized || !::metricsImpl.isInitialized) {
            tv.belsario.utils.Logger.w(
                LOG_TAG,
                "[NOT_INITIALIZED] Call init(isRemote: Boolean, context: Context) before calling disable()"
            )
            return
        }
        metricsImpl.disable()
    }

    override fun addProvider(provider: tv.belsario.metrics.BelsarioAttributesProvider, eventRegex: String) {
        if (!isInitialized) {
            tv.belsario.utils.Logger.w(
                LOG_TAG,
                "[NOT_INITIALIZED] Call init(isRemote: Boolean, context: Context) before calling registerAttributeProvider()"
            )
            return
        }
        // eventRegex is passed through as given; how it is matched against events is left to the
        // implementation.
        metricsImpl.addProvider(provider, eventRegex)
    }

    override fun removeProvider(provider: tv.belsario.metrics.BelsarioAttributesProvider) {
        if (!isInitialized) {
            tv.belsario.utils.Logger.w(
                LOG_TAG,
                "[NOT_INITIALIZED] Call init(isRemote: Boolean, context: Context) before calling deregisterAttributeProvider()"
            )
            return
        }

        metricsImpl.removeProvider(provider)
    }

    companion object {
        // -------------------------------------------------------------------------
        // Constants
        // -------------------------------------------------------------------------

        private const val LOG_TAG = "BelsarioMetrics"
    }
}
