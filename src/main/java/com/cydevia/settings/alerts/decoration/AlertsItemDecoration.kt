package com.cydevia.settings.alerts.decoration

import android.content.Context
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * The theme's list divider between the rows of the alerts settings.
 */
class AlertsItemDecoration(context: Context) : DividerItemDecoration(context, LinearLayoutManager.VERTICAL)
