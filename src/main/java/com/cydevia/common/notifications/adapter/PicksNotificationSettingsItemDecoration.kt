package com.cydevia.common.notifications.adapter

import android.content.Context
import androidx.recyclerview.widget.DividerItemDecoration
import com.cydevia.common.recyclerview.decorators.LightDividerLineDecoration

/**
 * The divider line drawn between the rows of a pool's or bracket's notification settings.
 */
class PicksNotificationSettingsItemDecoration(context: Context) :
    LightDividerLineDecoration(context, DividerItemDecoration.VERTICAL)
