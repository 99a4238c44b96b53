/*
 * Callback handed to each news row view holder to report a tapped row's model.
 */
package com.cydevia.appwidgets.model

interface WidgetConfigureClick {
    fun onClick(model: WidgetNewsModel)
}
