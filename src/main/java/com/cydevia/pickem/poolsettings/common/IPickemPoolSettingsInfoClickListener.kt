package com.cydevia.pickem.poolsettings.common

/**
 * This interface is used to implement class functions that should be triggered when [android.-
 * widget.ImageView] in Pool settings views with info icons is clicked.
 */
interface IPickemPoolSettingsInfoClickListener {

    /**
     * This function is called when [android.widget.ImageView] in Pool settings views with info icons
     * is clicked.
     *
     * @param contentType [PoolSettingsInfoContentType] enum type value that is passed to bottom
     * modal sheet fragment. This enum is used to resolve bottom modal sheet content layout.
     */
    fun onInfoIconClicked(contentType: PoolSettingsInfoContentType)
}
