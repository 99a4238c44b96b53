/*
 * Shows one debug row for a test notification and, when it is tapped, POSTs the model's JSON
 * payload to the model's base URL with basic authorization built from two string resources. bind
 * sets the text and installs the click listener. sendNotificationAlert builds the request on the
 * calling thread and hands only the network call to ExecutorManager, routed through the Firebase
 * performance wrapper. An IOException from the call is logged as a warning and not passed on.
 */
package com.cydevia.settings.debug.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.common.ExecutorManager
import com.cydevia.debug.Diagnostics
import com.cydevia.retrofit.OkHttpProvider
import com.cydevia.settings.debug.model.TestIrisNotificationModel
import com.cydevia.sportcaster.SportCaster
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.cysario.sclib.R

import java.io.IOException

import okhttp3.Credentials
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

class TestIrisNotificationsViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    companion object {
        private val TAG = TestIrisNotificationsViewHolder::class.java.simpleName
        /**
         * The UTF-8 charset in this media type is the encoding toRequestBody uses for the payload
         * string.
         */
        private val JSON: MediaType = "application/json; charset=utf-8".toMediaType()

        private val layout = R.layout.test_notification_text_view
        /**
         * The layout id stays private and is exposed as type, so the row's type value and its
         * inflated layout are the same id.
         */
        @LayoutRes
        val type = layout
    }

    private val titleView: TextView = itemView.findViewById(R.id.test_title_view)

    fun bind(model: TestIrisNotificationModel) {
        titleView.text = model.display
        itemView.setOnClickListener {
            sendNotificationAlert(model)
        }
    }

    /**
     * Both missing-value checks throw IllegalStateException on the click's thread, before anything
     * is scheduled on the executor.
     */
    private fun sendNotificationAlert(data: TestIrisNotificationModel) {
        val client = OkHttpProvider.getOkHttpClient(30)
        val body = data.payload?.toRequestBody(JSON) ?: throw IllegalStateException("missing payload for iris notification ${data.display}")

        val requestBuilder = Request.Builder().url(data.getBaseUrl() ?: throw IllegalStateException("missing baseUrl for iris notification ${data.display}"))
                .post(body)
        val user = SportCaster.instance.getString(R.string.iris_dev_user)
        val password = SportCaster.instance.getString(R.string.iris_dev_password)

        val request = requestBuilder.header("Authorization", Credentials.basic(user, password)).build()

        ExecutorManager.run {
            try {
                // use with an empty block closes the response without reading it, because only the
                // POST itself matters. Exceptions other than IOException are not caught here.
                FirebasePerfOkHttpClient.execute(client.newCall(request)).use { }
            } catch (e: IOException) {
                Diagnostics.w(TAG, e.message)
            }
        }
    }
}
