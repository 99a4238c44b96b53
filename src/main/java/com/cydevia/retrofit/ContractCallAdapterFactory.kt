/*
 * Wraps Retrofit Calls so that a Gson JsonParseException raised while reading a response becomes a
 * DataContractException carrying the request URL. The factory asks Retrofit for the next adapter
 * in line and wraps it in ContractCallAdapter. That adapter wraps each adapted call in
 * ContractCall, which delegates every method and rewrites only parse failures.
 */
package com.cydevia.retrofit

import com.google.gson.JsonParseException
import java.io.IOException
import java.lang.reflect.Type
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Call adapter for every service: a response whose body does not fit its model (the data
 * contract) fails with a [DataContractException] instead of the parser's own exception, so callers
 * can tell a broken payload from a network failure.
 */
class ContractCallAdapterFactory private constructor() : CallAdapter.Factory() {

    /** The data received does not fit the model it is read into. */
    class DataContractException(message: String, cause: Throwable? = null) : IOException(message, cause)

    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        /**
         * Only Call return types are claimed; returning null lets Retrofit try the remaining
         * factories for anything else.
         */
        if (getRawType(returnType) != Call::class.java) return null
        /**
         * nextCallAdapter skips this factory, so the wrapped adapter is whatever would have
         * handled the type without it.
         */
        val delegate = retrofit.nextCallAdapter(this, returnType, annotations)
        @Suppress("UNCHECKED_CAST")
        return ContractCallAdapter(delegate as CallAdapter<Any?, Call<Any?>>)
    }

    private class ContractCallAdapter<R>(private val delegate: CallAdapter<R, Call<R>>) : CallAdapter<R, Call<R>> {
        override fun responseType(): Type = delegate.responseType()

        override fun adapt(call: Call<R>): Call<R> = ContractCall(delegate.adapt(call))
    }

    private class ContractCall<R>(private val delegate: Call<R>) : Call<R> {
        /**
         * A synchronous parse failure is rethrown as DataContractException, while other
         * IOExceptions pass through unchanged.
         */
        override fun execute(): Response<R> = try {
            delegate.execute()
        } catch (e: JsonParseException) {
            throw contractException(e)
        }

        override fun enqueue(callback: Callback<R>) {
            delegate.enqueue(object : Callback<R> {
                // Callbacks receive this wrapper rather than the inner call, so cloning it from a
                // callback keeps the error mapping.
                override fun onResponse(call: Call<R>, response: Response<R>) = callback.onResponse(this@ContractCall, response)

                override fun onFailure(call: Call<R>, t: Throwable) =
                    callback.onFailure(this@ContractCall, if (t is JsonParseException) contractException(t) else t)
            })
        }

        /**
         * The message joins the request URL with the parser's message, and the original exception
         * is kept as the cause.
         */
        private fun contractException(e: JsonParseException) =
            DataContractException("${delegate.request().url} broke its data contract: ${e.message}", e)

        /**
         * A clone wraps the inner clone, so a retried call is still wrapped.
         */
        override fun clone(): Call<R> = ContractCall(delegate.clone())

        override fun isExecuted(): Boolean = delegate.isExecuted

        override fun cancel() = delegate.cancel()

        override fun isCanceled(): Boolean = delegate.isCanceled

        override fun request(): Request = delegate.request()

        override fun timeout(): Timeout = delegate.timeout()
    }

    companion object {
        @JvmStatic
        fun create(): ContractCallAdapterFactory = ContractCallAdapterFactory()
    }
}
