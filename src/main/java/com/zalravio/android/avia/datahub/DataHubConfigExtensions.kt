package com.zalravio.android.avia.datahub

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import okhttp3.OkHttpClient

/**
 * Enable Hydra aggregation.
 * The Event States will be aggregate to packages and send to Hydra servers.
 *
 * @param sessionName the session name for Hydra aggregation
 * @param useProd whether to use the production Hydra environment (default: true)
 * @param platform the platform identifier (default: "Android")
 * @param coroutineContext the coroutine context for the Hydra operation (default: Dispatchers.IO)
 *
 * @deprecated Use [DataHubFacade.enableHydra] instead.
 * This function uses the global [defaultAviaDataHubFacade].
 */
@Deprecated(
    message = "Use DataHubFacade.enableHydra() instead",
    replaceWith = ReplaceWith(
        expression = "dataHubFacade.enableHydra(sessionName, useProd, platform, coroutineContext)",
    )
)
/**
 * Defaults to the production environment and Dispatchers.IO, so a call with only a session name
 * keeps the native enable off the caller's thread.
 */
suspend fun enableHydra(
    sessionName: String,
    useProd: Boolean = true,
    platform: String = "Android",
    coroutineContext: CoroutineContext = Dispatchers.IO
) = defaultAviaDataHubFacade.enableHydra(sessionName, useProd, platform, coroutineContext)

/**
 * Enable native DataHub logging.
 *
 * @param level Log level
 * @param logTag The log tag to use
 *
 * @deprecated Use [DataHubFacade.enableNativeLogs] instead.
 * This function uses the global [defaultAviaDataHubFacade].
 */
@Deprecated(
    message = "Use DataHubFacade.enableNativeLogs() instead",
    replaceWith = ReplaceWith(
        expression = "dataHubFacade.enableNativeLogs(level, logTag)",
    )
)
/**
 * Both arguments have defaults, so enableNativeLogs() with no arguments logs at "info" under the
 * "DataHub_Rust" tag.
 */
fun enableNativeLogs(level: String = "info", logTag: String = "DataHub_Rust") =
    defaultAviaDataHubFacade.enableNativeLogs(level, logTag)

/**
 * Set the OkHttpClient to be used by DataHub for Hydra HTTP requests.
 *
 * @param okHttpClient The OkHttpClient instance to use
 *
 * @deprecated Use [DataHubFacade.setDataHubOkHttpClient] instead.
 * This function uses the global [defaultAviaDataHubFacade].
 */
@Deprecated(
    message = "Use DataHubFacade.setDataHubOkHttpClient() instead",
    replaceWith = ReplaceWith(
        expression = "dataHubFacade.setDataHubOkHttpClient(okHttpClient)",
    )
)
/**
 * Forwards to the global defaultAviaDataHubFacade.
 */
fun setDataHubOkHttpClient(okHttpClient: OkHttpClient) =
    defaultAviaDataHubFacade.setDataHubOkHttpClient(okHttpClient)
