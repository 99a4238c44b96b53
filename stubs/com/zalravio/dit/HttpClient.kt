// Stands in for part of the video SDK's DataHub binding (com.zalravio.dit; DataHub.kt is in the sources): the interfaces its native library calls back through.
package com.zalravio.dit

/** Makes the HTTP requests of the native DataHub ("Name: value" headers). */
interface HttpClient {
    fun makeHttpRequest(method: String, url: String, headers: Array<String>, body: String?): HttpResponse
}
