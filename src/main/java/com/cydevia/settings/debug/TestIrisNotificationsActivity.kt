/*
 * Fetches a list of test notifications from the server and shows them in a list. onCreate sets up
 * the toolbar and insets, then starts the request. The Retrofit callback fills
 * testNotificationList, rebasing each item on the response's endpoint, and only then attaches an
 * adapter, so the screen stays empty until a successful response arrives. Failures are only
 * logged.
 */
package com.cydevia.settings.debug

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.cydevia.api.Api
import com.cydevia.common.CommonBaseActivity
import com.cydevia.debug.Diagnostics
import com.cydevia.gson.GsonProvider
import com.cydevia.retrofit.OkHttpProvider
import com.cydevia.settings.debug.model.ITestNotificationData
import com.cydevia.settings.debug.model.TestIrisResponse
import com.cydevia.settings.debug.retrofit.IrisService
import com.cydevia.utils.applyEdgeToEdgeInsets
import com.cysario.sclib.databinding.ActivityTestNotificationsBinding
import com.cysario.sclib.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class TestIrisNotificationsActivity : CommonBaseActivity() {

    companion object {
        private const val TAG = "TestIrisNotificationsActivity"

        /**
         * Starts this screen with a plain explicit intent that carries no extras.
         */
        fun launchActivity(context: Context) {
            val launchIntent = Intent(context, TestIrisNotificationsActivity::class.java)
            context.startActivity(launchIntent)
        }
    }

    private var binding: ActivityTestNotificationsBinding? = null
    /**
     * Handed by reference to the adapter, which reads its size and items directly from this list.
     */
    private val testNotificationList = ArrayList<ITestNotificationData>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTestNotificationsBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        setSupportActionBar(binding?.testToolbar)
        supportActionBar?.let {
            it.setTitle(R.string.test_iris_notifications)
            it.setDisplayShowTitleEnabled(true)
            it.setDisplayHomeAsUpEnabled(true)
            it.setHomeButtonEnabled(true)
            it.setHomeAsUpIndicator(R.drawable.ic_ab_back)
        }
        binding?.root?.applyEdgeToEdgeInsets(hasRightInset = true, hasBottomInset = true, consumeInsetsForAllChildViews = false)

        createTestNotifications()
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    private fun createTestNotifications() {
        // Cleared first, so a repeated call does not append duplicates to a list the adapter may
        // already hold.
        testNotificationList.clear()
        val client = OkHttpProvider.okHttpClient
        // Builds a new Retrofit instance on each call, reusing the shared OkHttp client and Gson;
        // Retrofit requires the base URL to end in a slash, hence the appended one.
        val retrofit = Retrofit.Builder()
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(GsonProvider.getGson()))
            .baseUrl("${Api.host}/")
            .build()
        val irisService = retrofit.create(IrisService::class.java)
        irisService.irisTestNotifications()
            .enqueue(object : Callback<TestIrisResponse?> {
                override fun onResponse(call: Call<TestIrisResponse?>, response: Response<TestIrisResponse?>) {
                    // body() is null for non-2xx responses, so error responses leave the list
                    // empty without logging.
                    val resp = response.body()
                    if (resp != null) {
                        resp.notifications?.forEach { model ->
                            // re-assign the payload through its setter
                            model.payload = model.payload
                            // The value stored is whatever setBaseUrl returns when given the
                            // response's endpoint, not the raw model.
                            testNotificationList.add(model.setBaseUrl(resp.endpoint))
                        }

                        // A fresh adapter is set on each successful response rather than notifying
                        // an existing one.
                        val irisNotificationsAdapter = TestIrisNotificationsRecyclerAdapter(testNotificationList)
                        binding?.testRecyclerView?.adapter = irisNotificationsAdapter
                    }
                }

                // Failures are only logged; the user sees an empty list.
                override fun onFailure(call: Call<TestIrisResponse?>, t: Throwable) {
                    Diagnostics.w(TAG) { "Iris test notifications request failed: ${t.localizedMessage}" }
                }
            })
    }
}
