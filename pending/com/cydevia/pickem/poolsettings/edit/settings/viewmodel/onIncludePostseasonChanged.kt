/*
 * Sends both postseason toggles plus a combined flag derived from them to the state handler.
 */
package com.cydevia.pickem.poolsettings.edit.settings.viewmodel

context(PickemPoolSettingsViewModel)
internal suspend fun onIncludePostseasonChanged(includeNFLPostseason: Boolean, includeCollegePostseason: Boolean) {
    // True if either toggle is on: false and true give true, and both false give false.
    val includePostseason = includeNFLPostseason || includeCollegePostseason
    poolSettingsStateHandler.updateIncludePostseason(
        includePostseason = includePostseason,
        includeNFLPostseason = includeNFLPostseason,
        includeCollegePostseason = includeCollegePostseason
    )
}
