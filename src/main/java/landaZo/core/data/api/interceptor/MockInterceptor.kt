/*
 * Holds a list with the config fake response and a helper that reads a JSON asset into a string.
 * However, intercept always throws IllegalAccessError, so any client chain that includes this
 * interceptor fails on its first request. The list and the asset helper are not reached from
 * intercept.
 */
package landaZo.core.data.api.interceptor

import android.content.Context

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response

import landaZo.core.data.api.interceptor.mock.ConfigFakeResponse

internal class MockInterceptor(private val appContext: Context) : Interceptor {
  private val list = listOf(
      ConfigFakeResponse
  )

  override fun intercept(chain: Interceptor.Chain): Response {
    throw IllegalAccessError(
        "MockInterceptor is only meant for Testing Purposes and " +
            "bound to be used only with DEBUG mode"
    )
  }

  private fun loadJSONFromAsset(
    context: Context,
    jsonFileName: String
  ): String {
    var json: String? = null
    try {
      // The name gets ".json" appended, so "config_response" opens assets/config_response.json.
      val inputStream = context.assets.open("$jsonFileName.json")
      val size = inputStream.available()
      val buffer = ByteArray(size)
      inputStream.read(buffer)
      inputStream.close()
      json = String(buffer, charset("UTF-8"))
    } catch (ex: IOException) {
      ex.printStackTrace()
      // A missing or unreadable asset gives an empty string instead of throwing.
      return ""
    }

    return json
  }
}
