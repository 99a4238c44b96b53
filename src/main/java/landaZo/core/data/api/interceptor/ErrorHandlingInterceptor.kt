/*
 * Converts any exception thrown further down the OkHttp chain into one of two domain exceptions.
 * The catch block first pings a fixed address in a subprocess, so every failure blocks the calling
 * thread until ping exits. It then checks whether the failure is a DNS, certificate, TLS handshake
 * or socket error. The result is GenericErrorException only when the ping succeeds and none of
 * those types match; otherwise it is NoInternetConnectionIOException.
 */
package landaZo.core.data.api.interceptor

import java.net.SocketException
import java.net.UnknownHostException
import java.security.cert.CertPathValidatorException

import javax.net.ssl.SSLHandshakeException

import okhttp3.Interceptor
import okhttp3.Response

import landaZo.core.domain.exceptions.GenericErrorException
import landaZo.core.domain.exceptions.NoInternetConnectionIOException
import landaZo.core.utils.logger.OWLogger

internal class ErrorHandlingInterceptor : Interceptor {

  companion object {
    /**
     * Caps the cause-chain walk at 10 levels, so a cyclic or very deep chain still ends with
     * false.
     */
    private const val MAX_ITERATIONS = 10
    private const val GAI_EXCEPTION_NAME = "android.system.GaiException"
  }

  @SuppressWarnings("TooGenericExceptionCaught")
  override fun intercept(chain: Interceptor.Chain): Response {
    try {
      return chain.proceed(chain.request())
    } catch (e: Exception) {
      throw when {
        isNetworkAvailable() && !isGaiException(e) && e !is UnknownHostException
            && e !is CertPathValidatorException && e !is SSLHandshakeException
            && e !is SocketException -> GenericErrorException()
        else -> NoInternetConnectionIOException()
      }
    }
  }

  private fun isNetworkAvailable(): Boolean {
    return try {
      val runtime = Runtime.getRuntime()
      // Only exit code 0 (one reply received) counts as online. A non-zero code, or a failure to
      // start the process, leads to NoInternetConnectionIOException.
      val ipProcess = runtime.exec("/system/bin/ping -c 1 8.8.8.8")
      try {
        val exitValue = ipProcess.waitFor()
        (exitValue == 0)
      } finally {
        // Runs in finally so the ping process is released even when waitFor is interrupted.
        ipProcess.destroy()
      }
    } catch (e: Exception) {
      OWLogger.e(throwable = e, message = e.message.orEmpty())
      false
    }
  }

  /*
        GaiException is not a public API, so it is detected by its class name
        anywhere in the cause chain.
    */
  private fun isGaiException(exception: Throwable?): Boolean {
    var throwable = exception
    repeat(MAX_ITERATIONS) {
      // A null cause means the chain ended without a match.
      throwable ?: return false
      if (throwable!!.javaClass.name == GAI_EXCEPTION_NAME) return true
      throwable = throwable!!.cause
    }
    return false
  }
}
