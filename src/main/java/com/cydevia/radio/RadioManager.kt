/*
 * Fetches a live radio playlist, parses its Key=value lines into a RadioPayload and publishes it
 * through LiveData. A payload that has a URL is also saved to preferences as JSON. loadRadio
 * starts an asynchronous request. A successful response with a body goes to parseLiveRadioData.
 * Any other outcome takes the failure path, which restores and posts the last saved payload, if
 * there is one. Observers and getLiveRadioUrl both read the same radioPayloadLiveData.
 */
package com.cydevia.radio

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.cydevia.debug.Diagnostics
import com.cydevia.retrofit.CacheDuration
import com.cydevia.retrofit.radio.RadioServiceProvider
import com.cydevia.utils.Preferences
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object RadioManager {
    private const val PREFS_RADIO_PAYLOAD_KEY = "RADIO_PAYLOAD_KEY"

    internal val radioPayloadLiveData = MutableLiveData<RadioPayload>()

    fun getRadioPayloadLiveData(): LiveData<RadioPayload> = radioPayloadLiveData

    /**
     * Null until a payload has been posted, or when the posted playlist had no File line.
     * postValue is applied asynchronously, so the value may lag a just-finished parse.
     */
    fun getLiveRadioUrl(): String? = radioPayloadLiveData.value?.liveRadioUrl

    fun loadRadio() {
        downloadLiveRadioPlaylist()
    }

    private fun downloadLiveRadioPlaylist() {
        val call = RadioServiceProvider.getService().getLiveRadioPlaylist(CacheDuration.ONE_DAY)

        call?.enqueue(object : Callback<String> {
            override fun onResponse(call: Call<String>, response: Response<String>) {
                if (response.isSuccessful) {
                    response.body()?.let {
                        parseLiveRadioData(it)
                        return
                    }
                }
                // A failed status or a null body is sent into the same fallback as a network
                // error.
                onFailure(call, IllegalStateException("Could not retrieve live radio playlist"))
            }

            override fun onFailure(call: Call<String>, t: Throwable) {
                val preferencesPayload = Preferences.getSimplePref(PREFS_RADIO_PAYLOAD_KEY, "")
                // A blank or absent saved string skips restoring. The original failure message is
                // logged in either case.
                if (preferencesPayload.isNullOrBlank().not()) {
                    try {
                        val payload = Gson().fromJson(preferencesPayload, RadioPayload::class.java)
                        radioPayloadLiveData.postValue(payload)
                        Diagnostics.w(TAG, "falling back to cached radio playlist")
                    } catch (e: JsonSyntaxException) {
                        Diagnostics.w(TAG, "error parsing fallback radio payload")
                    }

                }
                Diagnostics.w(TAG, t.message)
            }
        })
    }

    internal fun parseLiveRadioData(data: String) {
        // Splits on CRLF, so each entry must end in \r\n to be read as its own line.
        val lines = data.split("\r\n")
        val builder = RadioPayload.Builder()

        // Each line has the form Key=value
        for (line in lines) {
            val index = line.indexOf('=')
            if (index > -1) {
                when {
                    line.startsWith("File") -> builder.addFile(line.substring(index + 1))
                    line.startsWith("Title") -> builder.addTitle(line.substring(index + 1))
                    // A value that is not a number is stored as -1.
                    line.startsWith("Length") -> builder.setLength(line.substring(index + 1).toIntOrNull() ?: -1)
                    line.startsWith("NumberOfEntries") -> builder.setNumberOfEntries(line.substring(index + 1).toIntOrNull() ?: -1)
                    line.startsWith("Version") -> builder.setVersion(line.substring(index + 1).toIntOrNull() ?: -1)
                }
            }
        }
        val payload = builder.build()
        // Only a payload with at least one File is saved, so the restored fallback carries a URL.
        // An empty payload is still posted to observers.
        if (payload.liveRadioUrl != null) {
            Preferences.setSimplePref(PREFS_RADIO_PAYLOAD_KEY, Gson().toJson(payload))
        }
        radioPayloadLiveData.postValue(payload)
    }
}
