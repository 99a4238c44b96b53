/*
 * Receives segment and dropdown selections, each passed as a pair of nullable strings.
 */
package com.cydevia.pickem.standings.common.ui.adapter

interface IPicksStandingsPoolPeriodAndSegmentClickListener {

    fun onSegmentSelected(segmentTitle: String?, currentDropDown: String?)

    fun onDropdownSelected(dropdownItemId: String?, dropDownValue: String?)
}
