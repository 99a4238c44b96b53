/*
 * Shows a debug screen that lists test notifications, read from a raw JSON resource and grouped
 * under category headers. onCreate inflates the binding, sets up the toolbar and list, fills the
 * adapter through showTestNotifications, and pads the list for the bottom system bar. Each JSON
 * category becomes one header row followed by one row per notification. launchActivity is the
 * entry point that starts this screen.
 */
package com.cydevia.settings.debug

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.CommonBaseActivity
import com.cydevia.settings.debug.model.TestNotificationHeaderModel
import com.cydevia.settings.debug.model.TestNotificationModel
import com.cydevia.utils.applyEdgeToEdgeInsets
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ActivityTestNotificationsBinding
import org.json.JSONArray

class TestNotificationsActivity : CommonBaseActivity() {

    /**
     * Assigned once in onCreate; the code that follows reaches the views only through it.
     */
    private var binding: ActivityTestNotificationsBinding? = null
    /**
     * Created with the activity and attached to the RecyclerView before showTestNotifications
     * submits the list.
     */
    val adapter = TestNotificationsAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityTestNotificationsBinding.inflate(layoutInflater)

        binding?.apply {
            setContentView(root)
            setSupportActionBar(testToolbar)

            with(supportActionBar) {
                if (this != null) {
                    setTitle(R.string.test_notifications)
                    setDisplayShowTitleEnabled(true)
                    setDisplayHomeAsUpEnabled(true)
                    setHomeButtonEnabled(true)
                    setHomeAsUpIndicator(R.drawable.ic_ab_back)
                }
            }

            testRecyclerView.adapter = adapter

            // Runs synchronously on the main thread, parsing the whole resource before the first
            // frame.
            showTestNotifications()

            testNotificationAppbar?.applyEdgeToEdgeInsets(hasTopInset = true, consumeInsetsForAllChildViews = false)

            // The bottom padding is set to the current inset, not added to it, so repeated inset
            // dispatches do not make it grow. clipToPadding false lets rows scroll through that
            // padding, and returning CONSUMED stops children from receiving the insets.
            ViewCompat.setOnApplyWindowInsetsListener(testRecyclerView) { view, windowInsets ->
                val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                (view as RecyclerView).apply {
                    clipToPadding = false
                    setPadding(
                        paddingLeft,
                        paddingTop,
                        paddingRight,
                        insets.bottom
                    )
                }
                WindowInsetsCompat.CONSUMED
            }
        }
    }

    /**
     * Up is routed through the back dispatcher, so it behaves like Back; returning true marks it
     * handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    /**
     * Flattens the JSON array of categories into a single list. For example, categories with 2 and
     * 1 notifications give five rows: header, item, item, header, item. getString and getJSONArray
     * throw JSONException if categoryName, categoryNotifications or debugDisplayTitle is missing.
     */
    private fun showTestNotifications() {
        val notificationsList =
            ArrayList<TestNotificationsAdapter.ITestNotificationItem>()

        val readme = resources.openRawResource(R.raw.test_notifications).bufferedReader().use {
            it.readText()
        }

        val testNotificationsArray = JSONArray(readme)
        for (idx in 0 until testNotificationsArray.length()) {

            val categoriesObject = testNotificationsArray.getJSONObject(idx)

            val categoryName = categoriesObject.getString("categoryName")
            notificationsList.add(TestNotificationHeaderModel(categoryName))

            val categoryNotificationsArray =
                categoriesObject.getJSONArray("categoryNotifications")

            for (notIdx in 0 until categoryNotificationsArray.length()) {
                val jsonObject = categoryNotificationsArray.getJSONObject(notIdx)
                val displayName = jsonObject.getString("debugDisplayTitle")
                // The title is removed so the object passed on holds only the remaining fields.
                // The unwatched flag is read with optBoolean, which gives false when absent, and
                // it stays in the object.
                jsonObject.remove("debugDisplayTitle")
                val isUnwatchedRudownVideosNotification =
                    jsonObject.optBoolean("debugIsUnwatchedRudownVideosNotification")
                notificationsList.add(
                    TestNotificationModel(
                        displayName,
                        jsonObject,
                        isUnwatchedRudownVideosNotification
                    )
                )
            }
        }

        // Each call submits a brand-new list, and the adapter diffs it against the one it holds.
        adapter.submitList(notificationsList)
    }

    companion object {
        fun launchActivity(context: Context) {
            context.startActivity(
                Intent(context, TestNotificationsActivity::class.java)
            )
        }
    }
}
