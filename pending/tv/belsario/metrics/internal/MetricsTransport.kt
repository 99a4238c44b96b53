/*
 * Turns one metrics event into an HTTP GET request. The event name and properties are wrapped in a
 * JSON object, Base64-encoded and appended to the target URL as a data query parameter. The
 * request is then sent through AsyncHttp with a response handler that wraps the optional callback.
 * If building the JSON fails, nothing is sent and the callback is not invoked.
 */
package tv.belsario.metrics.internal

import android.util.Base64
import org.json.JSONException
import org.json.JSONObject
import tv.belsario.utils.Async.AsyncHttp
import tv.belsario.utils.ICommandCallback
import tv.belsario.utils.Logger

class MetricsTransport() {
    fun encodeAndTransmitData(
        event: String,
        properties: JSONObject,
        url: String,
        callback: ICommandCallback<Boolean>?
    ) {
        val encodedUrl = encodeData(event, properties, url)
        // A null result means JSON construction failed; returning here skips the request and
        // leaves the callback uncalled.
        if (encodedUrl.isNullOrBlank()) {
            return
        }
        transmit(encodedUrl, callback)
    }

    private fun encodeData(event: String, properties: JSONObject, url: String): String? {
        Logger.v(LOG_TAG, String.format("Encoding event = %s and properties = %s", event, properties))

        // Create the root json object
        val root =
            try {
                JSONObject().apply {
                    put("event", event)
                    put("properties", properties)
                }
            } catch (e: JSONException) {
                Logger.e(LOG_TAG, "Error creating metrics json data", e)
                return null
            }

        val unencodedUrlWithData = root.toString()
        Logger.d(
            LOG_TAG,
            "Before encoding = $unencodedUrlWithData,\t Sending to the url: = $url"
        )

        // NO_WRAP keeps the Base64 text on a single line so that it fits inside one query
        // parameter; toByteArray encodes the JSON text as UTF-8.
        val urlDataBase64Encoded =
            Base64.encodeToString(
                unencodedUrlWithData.toByteArray(),
                Base64.NO_WRAP
            )

        // Example: url "u" with event "e" yields "u?data=" followed by the Base64 of
        // {"event":"e","properties":{...}}; the data part is always appended with "?".
        return String.format(
            "%s?data=%s",
            url,
            urlDataBase64Encoded
        )
            .apply { Logger.d(LOG_TAG, "EncodedURL = $this") }

    }

    private fun transmit(encodedUrl: String, callback: ICommandCallback<Boolean>?) {
        Logger.d(LOG_TAG, "HTTP GET $encodedUrl")
        // Perform HTTP transmission
        AsyncHttp.getInstance().get(encodedUrl, TransmitResponseHandler(callback))
    }

    companion object {
        private const val LOG_TAG = "MetricsTransport"
    }
}
