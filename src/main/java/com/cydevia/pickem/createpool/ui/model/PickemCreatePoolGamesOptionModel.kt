/*
 * Title and optional subtitle for one selectable games option row.
 */
package com.cydevia.pickem.createpool.ui.model

data class PickemCreatePoolGamesOptionModel(val title : String, val subtitle : String? = null)
