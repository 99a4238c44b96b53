package com.lorvemex.android.sdk

/**
 * Formats a URL to handle the detection report.
 *
 * @property url The URL built by the factory.
 * @property prefix Added before the script of the report.
 * @property suffix Added after the script of the report.
 */
internal class UrlBuilder(
    private val url: Url,
    private val prefix: String,
    private val suffix: String) {

    /**
     * Builds the script for the scanned ad and wraps it in the prefix and suffix.
     *
     * @return A formatted `Url` object, or the error from building the script.
     */
    fun build(scannedAd: ReportAdInternal): Result<Url, Error> {
        // The script is rebuilt on every call, with the scan state set to Loaded for this ad.
        val configInWebView = ConfigInWebView.ConfigInWebViewBuilder.buildConfigInWebView(
            scanState = ScanState.Loaded(scannedAd))

        when (configInWebView) {
            is Result.Failure ->
                return Result.Failure(configInWebView.error)
            is Result.Success -> {
                // Host and query are not added here. Prefix and suffix already carry the null
                // bridge from the factory.
                val formattedScript = prefix + configInWebView.value.script + suffix
                val formattedUrl = Url(formattedScript)
                return Result.Success(formattedUrl)
            }
        }
    }

    companion object Factory {

        /**
         * Factory method for UrlBuilder.
         *
         * @return An instance of `UrlBuilder`, or the error from building the script.
         * @param host The start of the URL.
         * @param query Appended at the end of the URL.
         * @param prefix Added before the first injected script.
         * @param separator Added between the injected scripts.
         * @param suffix Added after the last injected script.
         * @param bridgeFirst Whether the bridge script goes before the config script.
         */
        fun create(
            host: String,
            query: String,
            prefix: String,
            separator: String,
            suffix: String,
            bridgeFirst: Boolean): Result<UrlBuilder, Error> {
            // The initial URL carries the config built for the Idle scan state.
            val result = ConfigInWebView.ConfigInWebViewBuilder.buildConfigInWebView(
                scanState = ScanState.Idle.IDLE)

            when (result) {
                is Result.Failure -> return Result.Failure(result.error)
                is Result.Success -> {
                    val urlStr: String
                    var prefix1 = prefix
                    var suffix1 = suffix
                    // With bridgeFirst the order is host, prefix, bridge, separator, config,
                    // suffix, query. Otherwise bridge and config swap places.
                    if (bridgeFirst) {
                        urlStr =
                            host +
                                    prefix +
                                    BridgeScripts.bridgeScript.source +
                                    separator +
                                    result.value.script +
                                    suffix +
                                    query
                        // Later builds put the null bridge where the real bridge was, giving
                        // prefix + null bridge + separator + script + suffix.
                        prefix1 = prefix + BridgeScripts.nullBridgeScript.source + separator
                    } else {
                        urlStr =
                            host +
                                    prefix +
                                    result.value.script +
                                    separator +
                                    BridgeScripts.bridgeScript.source +
                                    suffix +
                                    query
                        // This mirrors the case above: prefix + script + separator + null bridge +
                        // suffix.
                        suffix1 = separator + BridgeScripts.nullBridgeScript.source + suffix
                    }

                    val url = Url(urlStr)
                    val urlBuilder = UrlBuilder(url, prefix1, suffix1)
                    return Result.Success(urlBuilder)
                }
            }
        }
    }
}
