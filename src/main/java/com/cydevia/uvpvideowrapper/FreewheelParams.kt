/*
 * Holds two string maps of ad parameters and turns each one into an ampersand-joined key=value
 * query string. The companion build method fills the maps: csid and an optional vdur go into the
 * global map, while the coppa flag, an optional app id and every caller-supplied entry go into the
 * other map. Since the class is Parcelable, both maps are carried along with it.
 */
package com.cydevia.uvpvideowrapper

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.io.UnsupportedEncodingException

@Parcelize
class FreewheelParams(
    val globalParams: HashMap<String, String>,
    val keyValuesAndCustomParams : HashMap<String, String>
        ) : Parcelable {


    @Throws(UnsupportedEncodingException::class)
    fun getFormattedGlobalParams(): String {
        return getFormattedParams(globalParams)
    }

    @Throws(UnsupportedEncodingException::class)
    fun getFormattedKeyValueAndCustomParams(): String {
        return getFormattedParams(keyValuesAndCustomParams)
    }

    /**
     * Only values pass through superUrlEncodeString, and keys are appended as they are. For
     * example, the entry csid to "a b" becomes csid=a+b. Entry order follows HashMap iteration, so
     * it is not fixed.
     */
    @Throws(UnsupportedEncodingException::class)
    private fun getFormattedParams(params: Map<String, String>): String {
        val urlEncodedParamsStringBuilder = StringBuilder()
        for ((key, value) in params) {
            // A separator goes before every entry except the first, and an empty map gives an
            // empty string.
            if (urlEncodedParamsStringBuilder.isNotEmpty()) urlEncodedParamsStringBuilder.append('&')
            urlEncodedParamsStringBuilder.append(key)
            urlEncodedParamsStringBuilder.append('=')
            urlEncodedParamsStringBuilder.append(superUrlEncodeString(value))
        }
        return urlEncodedParamsStringBuilder.toString()
    }

    companion object {
        /**
         * videoDurationSeconds has no default, so callers must pass it even though null only
         * leaves vdur out.
         */
        fun build(csid: String, coppa: Boolean, fmsParams: Map<String, String>, nielsenAppIdForAds: String? = null, videoDurationSeconds: Int?): FreewheelParams {
            val globalParams: HashMap<String, String> = HashMap()
            val keyValuesAndCustomParams: HashMap<String, String> = HashMap()
            globalParams["csid"] = csid
            videoDurationSeconds?.let {
                globalParams["vdur"] = it.toString()
            }
            keyValuesAndCustomParams["_fw_coppa"] = if (coppa) "1" else "0"
            nielsenAppIdForAds?.let {
                keyValuesAndCustomParams["_fw_nielsen_app_id"] = it
            }
            // This is applied last, so an fmsParams entry named _fw_coppa or _fw_nielsen_app_id
            // overwrites the value set above.
            keyValuesAndCustomParams.putAll(fmsParams)

            return FreewheelParams(globalParams, keyValuesAndCustomParams)
        }
    }
}
