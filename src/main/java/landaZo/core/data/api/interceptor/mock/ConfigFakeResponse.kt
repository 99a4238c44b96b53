/*
 * Fake 200 response read from the config_response asset, matched against any URI containing
 * "/config".
 */
package landaZo.core.data.api.interceptor.mock

internal object ConfigFakeResponse : FakeResponse() {
  override val jsonFileName: String
    get() = "config_response"
  override val code: Int
    get() = 200

  override fun urlPathContained(): String {
    return "/config"
  }
}
