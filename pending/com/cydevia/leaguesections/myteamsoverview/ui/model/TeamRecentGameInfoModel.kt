/*
 * Declares only a module-internal TAG string constant naming this file.
 */
package com.cydevia.leaguesections.myteamsoverview.ui.model

internal const val TAG = "TeamRecentGameInfoModel"
