/*
 * Defines a fake response by its asset name, status code and URI fragment, and decides per
 * matching call whether to fake it. Its counter is mutable and lives on the instance, so singleton
 * subclasses share it across all callers.
 */
package landaZo.core.data.api.interceptor.mock

internal abstract class FakeResponse {
  abstract val jsonFileName: String
  abstract val code: Int

  abstract fun urlPathContained(): String

  private var fakeOnce = false
  private var responseCounter = 0
  private var fakeResponsesInterval = 1

  /**
   * Counts only URIs that contain the fragment. For example, with interval 3, calls 3, 6 and 9
   * return true; with fakeOnce, only call 3 does.
   */
  fun shouldUseMock(uri: String, method: String): Boolean {

    if (uri.contains(urlPathContained())) {
      responseCounter++

      if (responseCounter % fakeResponsesInterval == 0) {
        if (fakeOnce) {
          return responseCounter / fakeResponsesInterval == 1
        } else {
          return true
        }
      }
    }

    return false
  }

  /**
   * Returns this so a subclass object can be configured inline, for example inside a list.
   */
  fun setFakeIntervals(fakeResponsesInterval: Int, fakeOnce: Boolean = false): FakeResponse {
    this.fakeResponsesInterval = fakeResponsesInterval
    this.fakeOnce = fakeOnce
    return this
  }
}
