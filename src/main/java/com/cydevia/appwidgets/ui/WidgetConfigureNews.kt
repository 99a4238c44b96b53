/*
 * Lets the user choose what a news home-screen widget shows, or its theme, and saves that choice
 * for the widget id given in the launching intent. onCreate builds the list and fills it from the
 * view model's leagues live data, while onResume reads the widget id, defaults the result to
 * canceled and finishes when no id arrives. Tapping a news row writes the selection into the
 * shared WidgetDataCache, returns RESULT_OK with the id, redraws the widget and finishes. Tapping
 * the theme row instead opens a dialog that stores the theme preference and redraws every widget.
 */
package com.cydevia.appwidgets.ui

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.RadioGroup

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager

import com.cydevia.appwidgets.adapter.WidgetNewsItemDecoration
import com.cydevia.appwidgets.adapter.WidgetNewsRecyclerAdapter
import com.cydevia.appwidgets.model.WidgetConfigureClick
import com.cydevia.appwidgets.model.WidgetConfigureDataList
import com.cydevia.appwidgets.model.WidgetNewsModel
import com.cydevia.appwidgets.viewmodel.WidgetConfigureNewsViewModel
import com.cydevia.common.CommonBaseActivity
import com.cydevia.data.WidgetDataCache
import com.cydevia.debug.Diagnostics
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.Preferences
import com.cydevia.utils.applyEdgeToEdgeInsets
import com.cydevia.utils.widgettracking.WidgetTrackingUtils
import com.handmark.sportcaster.FourByTwoNews
import com.cysario.sclib.R
import com.cysario.sclib.databinding.WidgetConfigureV2Binding

class WidgetConfigureNews : CommonBaseActivity() {

    companion object {
        /**
         * Zero is the platform's invalid widget id, so an intent without the id extra leaves this
         * value and makes onResume finish.
         */
        private const val INVALID_APP_WIDGET_ID = 0
        /**
         * Row id that the click handler treats as the theme entry rather than a news selection.
         */
        const val THEME_CONFIG_ID = "theme"
        /**
         * Saved as data.className so the cache entry records the news widget provider class.
         */
        private val CLASS_NAME = FourByTwoNews::class.java.name
        val TAG = "WidgetConfigureNews"
    }

    private var adapter: WidgetNewsRecyclerAdapter? = null
    private var appWidgetId = INVALID_APP_WIDGET_ID
    private var binding: WidgetConfigureV2Binding? = null
    private var configureNewsViewModel: WidgetConfigureNewsViewModel? = null
    /**
     * Becomes true after the first saved selection, so a second selection handled before the
     * activity is gone also moves the task to the back.
     */
    private var widgetConfigured = false

    private val widgetConfigureClick: WidgetConfigureClick = object: WidgetConfigureClick {
        override fun onClick(model: WidgetNewsModel) {
            // The theme row saves nothing and leaves the result as canceled.
            if (model.arenaId == THEME_CONFIG_ID) {
                showThemeDialog()
                return
            }
            val selection = model.arenaId
            var description = model.displayName
            // The "home" row gets a localized description instead of its displayName.
            if (model.arenaId == "home") {
                description = SportCaster.getInstance().getString(R.string.configure_news_widget_home)
            }

            // A null description throws IllegalStateException here, before anything is written to
            // the cache.
            checkNotNull(description)

            val widgetCache: WidgetDataCache = WidgetDataCache.getInstance()
            // The existing entry is read, changed and written back, with cursor and count reset to
            // 0 so the widget starts again from its first item.
            val data: WidgetDataCache.WidgetData = widgetCache.getWidgetData(appWidgetId)
            data.hint = getWidgetRefreshHint()
            data.selection = selection.toString()
            data.description = description
            data.cursorPosition = 0
            data.count = 0
            data.serverUpdating = false
            data.isConfigured = true
            data.className = CLASS_NAME
            widgetCache.setWidgetData(appWidgetId, data)

            // The result carries the widget id and is set before finish, so the host sees
            // RESULT_OK for this widget.
            setConfigureResult(RESULT_OK)

            updateWidgetUi()

            Diagnostics.d(TAG, "Widget added")

            configureNewsViewModel?.omnitureData?.trackAction_Widget_Added(
                WidgetTrackingUtils.getWidgetType(appWidgetId), data.selection)

            if (widgetConfigured) {
                moveTaskToBack(true)
            }
            widgetConfigured = true
            finish()
        }
    }

    private fun getWidgetRefreshHint(): String {
        return "news";
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = WidgetConfigureV2Binding.inflate(layoutInflater)
        setContentView(binding?.root)

        setSupportActionBar(binding?.newsWidgetConfigureToolbar)

        if (supportActionBar != null) {
            supportActionBar?.setDisplayShowHomeEnabled(true)
        }
        if (supportActionBar != null) {
            supportActionBar?.setDisplayHomeAsUpEnabled (true)
        }
        if (supportActionBar != null) {
            supportActionBar?.setHomeAsUpIndicator(R.drawable.arrowhead_ic_back)
        }

        // A new view model is built through the factory on every onCreate call, not obtained from
        // a ViewModelProvider.
        configureNewsViewModel = WidgetConfigureNewsViewModel.Companion.WidgetConfigureNewsViewModelFactory()
            .create(WidgetConfigureNewsViewModel::class.java)

        // The adapter takes the dark flag only here, and the theme dialog later changes it through
        // updateIsDark.
        adapter = WidgetNewsRecyclerAdapter (
            widgetConfigureClick, configureNewsViewModel?.isDarkTheme(this) ?: false)

        binding?.widgetList?.addItemDecoration(WidgetNewsItemDecoration())
        binding?.widgetList?.layoutManager = LinearLayoutManager(this)
        binding?.widgetList?.adapter = adapter

        // Null emissions are ignored, and each non-null list replaces the adapter's whole
        // dataList.
        configureNewsViewModel?.leaguesLiveData?.observe(this) { leagues ->
            leagues?.let {
                adapter?.dataList = WidgetConfigureDataList.buildDataList(it)
            }
        }

        binding?.widgetAppbarlayout?.applyEdgeToEdgeInsets(hasTopInset = true, consumeInsetsForAllChildViews = false)
        binding?.widgetList?.applyEdgeToEdgeInsets(hasBottomInset = true, consumeInsetsForAllChildViews = false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow acts the same as the back button.
        return if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()

        // Canceled is the default, so leaving without choosing a row reports a cancel to the
        // widget host.
        setResult(RESULT_CANCELED)

        val extras = intent.extras
        if (extras != null) {
            // If the extra is missing, the current id is kept as the default.
            appWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        }
        if (appWidgetId == INVALID_APP_WIDGET_ID) {
            finish()
        }

    }

    private fun setConfigureResult(result: Int) {
        val resultValue = Intent()
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        setResult(result, resultValue)
    }

    private fun updateWidgetUi() {
        FourByTwoNews.updateWidget(getApplicationContext(), appWidgetId, true)
    }

    private fun showThemeDialog() {
        val context = this
        // show() returns the dialog and apply runs on it once shown, so findViewById can reach the
        // inflated theme_dialog views.
        AlertDialog.Builder(context).setView(R.layout.theme_dialog).show().apply {
            configureNewsViewModel?.let {
                val isDarkMode = configureNewsViewModel!!.isDarkTheme(context)
                // The radio button is pre-checked before the listener is attached, so this initial
                // check does not save a preference.
                if (isDarkMode)
                    this.findViewById<RadioGroup>(R.id.radio_group)?.check(R.id.dark_btn)
                else
                    this.findViewById<RadioGroup>(R.id.radio_group)?.check(R.id.light_btn)

                findViewById<RadioGroup>(R.id.radio_group)?.setOnCheckedChangeListener { _, i ->
                    if (i==R.id.dark_btn)
                        // Any checked id other than dark_btn stores 2.
                        Preferences.setNewsWidgetTheme(context, 1)
                    else
                        Preferences.setNewsWidgetTheme(context, 2)

                    // Every widget is redrawn and the list is re-themed, then the dialog closes
                    // after one change.
                    WidgetDataCache.getInstance().updateAllWidgets(context, false)
                    adapter?.updateIsDark(configureNewsViewModel!!.isDarkTheme(context))
                    adapter?.notifyDataSetChanged()
                    this.dismiss()
                }
            }
        }
    }
}
