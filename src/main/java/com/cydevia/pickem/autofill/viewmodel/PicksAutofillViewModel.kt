/*
 * Keeps the chosen autofill option in LiveData for the screen to observe, and reports a page view
 * and two button clicks through one tracking object created with the view model. setSelectedOption
 * feeds selectedAutofillOptionLiveData. The track methods touch only the tracking object, so the
 * two paths share no state.
 */
package com.cydevia.pickem.autofill.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.cydevia.pickem.autofill.ui.model.PicksAutofillOptionUiModel
import com.cydevia.utils.OmnitureData

class PicksAutofillViewModel : ViewModel() {

    var inConfigChange: Boolean = false

    private val omnitureData = OmnitureData.newInstance("opm autofill")

    /**
     * Starts with no value, so observers receive nothing until setSelectedOption posts one.
     */
    private val _selectedAutofillOptionLiveData = MutableLiveData<PicksAutofillOptionUiModel?>()
    val selectedAutofillOptionLiveData: LiveData<PicksAutofillOptionUiModel?> = _selectedAutofillOptionLiveData

    fun trackPageView() {
        val pageName = PicksAutofillViewModel::class.java.simpleName
        omnitureData.trackState(pageName)
    }

    fun setSelectedOption(option: PicksAutofillOptionUiModel) {
        // postValue may be called off the main thread. The value reaches observers later on the
        // main thread, and if several values are posted before then, only the last is delivered.
        _selectedAutofillOptionLiveData.postValue(option)
    }

    fun trackSaveButtonClick(autofillOptionName: String) {
        // The block sets module fields on the same omnitureData instance that trackAction is
        // called on. The save variant adds the option name as click text, which the other button's
        // event does not.
        omnitureData.trackAction("opm interaction") {
            omnitureData.setModuleName("picks autofill")
            omnitureData.setModuleLocation("save")
            omnitureData.setModuleAction("click")
            omnitureData.setModuleCampaign("opm")
            omnitureData.setClickText(autofillOptionName)
        }
    }

    fun trackSportslineButtonClick() {
        omnitureData.trackAction("opm interaction") {
            omnitureData.setModuleName("picks autofill")
            omnitureData.setModuleLocation("sportsline")
            omnitureData.setModuleAction("click")
            omnitureData.setModuleCampaign("opm")
        }
    }

}
