/*
 * Loads the pools for one sport and list of mpids, keeps the user's pending hide/show edits apart
 * from the server response, and merges the two into a single payload for the screen. The
 * constructor wires up the request manager's LiveData, picks tracking data by sport, and registers
 * the response and the edits as sources of one mediator. It then starts the first request.
 * hidePool and showPool each replace the edits LiveData with a new payload, which makes the
 * mediator rebuild the merged value, and save sends the current edits. The track methods report
 * clicks with labels that differ for the bracket sports and football.
 */
package com.cydevia.games.common.hideshow.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import com.cydevia.brackets.common.FantasySportEnum
import com.cydevia.common.fantasyspoe.server.model.GetSpoeResponse
import com.cydevia.common.fantasyspoe.server.model.SpoeTeam
import com.cydevia.games.common.hideshow.server.HideShowPoolsRequestManager
import com.cydevia.games.common.hideshow.ui.model.HideShowPoolModel
import com.cydevia.utils.OmnitureData

/**
 * These labels are used only by the football branches of the tracking methods. The bracket
 * branches also use the save text, but write their own show and hide texts.
 */
private const val MODULE_NAME_SHOW_HIDE_POOLS = "opm hide-show pools"

private const val OMNITURE_SAVE_CLICK_TEXT = "save"

private const val OMNITURE_SHOW_CLICK_TEXT = "show"

private const val OMNITURE_HIDE_CLICK_TEXT = "hide"

class HideShowPoolsViewModel : ViewModel {
    val sport: FantasySportEnum
    val mpids: List<Int>
    private val hideShowPoolsRequestManager: HideShowPoolsRequestManager
    /**
     * Rebuilt from both sources whenever either one changes. Screens read it through
     * getHideShowPayloadLiveData.
     */
    private val hideShowPoolsPayloadLiveData: MediatorLiveData<HideShowPoolsPayload>
    /**
     * Holds only the pools the user has edited. It stays null until the first hidePool or showPool
     * call.
     */
    private val mutableUserChangesLiveData: MutableLiveData<HideShowPoolsPayload>
    val poolRequestErrorLiveData: LiveData<String?>
    val saveRequestErrorLiveData: LiveData<String?>
    val saveSuccessLiveData: LiveData<Boolean?>
    val isScreenLoadingLiveData: LiveData<Boolean?>
    val omnitureData: OmnitureData
    var inConfigChange = false

    constructor(
        sport: FantasySportEnum,
        mpids: List<Int>
    ) {
        this.sport = sport
        this.mpids = mpids
        hideShowPoolsRequestManager = HideShowPoolsRequestManager(sport)
        hideShowPoolsPayloadLiveData = MediatorLiveData()
        // Each map here forwards the manager's values unchanged, so callers get a read-only
        // LiveData instead of the manager's own object.
        poolRequestErrorLiveData = hideShowPoolsRequestManager.poolRequestErrorLiveData.map { myLiveData: String? -> myLiveData }
        mutableUserChangesLiveData = MutableLiveData()
        saveSuccessLiveData = hideShowPoolsRequestManager.saveSuccessLiveData.map { myLiveData: Boolean -> myLiveData }
        saveRequestErrorLiveData = hideShowPoolsRequestManager.saveRequestErrorLiveData.map { myLiveData: String? -> myLiveData }
        isScreenLoadingLiveData = hideShowPoolsRequestManager.isRequestingLoadingLiveData.map { myLiveData: Boolean -> myLiveData }
        // The when is exhaustive over FantasySportEnum, so adding a sport stops compilation until
        // it gets a branch here. The two basketball sports differ only in the number passed to
        // setBracketsAttributes.
        omnitureData = when (sport) {
            FantasySportEnum.BASKETBALL_M -> OmnitureData.newInstance("bracket hide show pools", null)
                .setBracketsAttributes(5, false)
            FantasySportEnum.BASKETBALL_W -> OmnitureData.newInstance("bracket hide show pools", null)
                .setBracketsAttributes(6, false)
            FantasySportEnum.FOOTBALL -> OmnitureData.newInstance("opm hide show", null)
        }
        // Uses the latest edits, so edits made before a response arrives are merged in when it
        // lands.
        hideShowPoolsPayloadLiveData.addSource(hideShowPoolsRequestManager.spoeResponseLiveData) { myLiveData: GetSpoeResponse ->
            hideShowPoolsPayloadLiveData.postValue(
                HideShowPoolsPayload.build(
                    mutableUserChangesLiveData.value?.pools,
                    myLiveData
                )
            )
        }
        // postValue delivers the merged payload later on the main thread. Reading the mediator's
        // value right after hidePool or showPool can therefore still return the previous payload.
        hideShowPoolsPayloadLiveData.addSource(mutableUserChangesLiveData) { myLiveData: HideShowPoolsPayload ->
            hideShowPoolsPayloadLiveData.postValue(
                HideShowPoolsPayload.build(
                    myLiveData?.pools, hideShowPoolsRequestManager.spoeResponseLiveData.value
                )
            )
        }
        // The load starts once, at construction. A retained ViewModel does not request again when
        // its screen is recreated.
        hideShowPoolsRequestManager.requestHideShowPools(mpids)
    }

    fun getHideShowPayloadLiveData(): LiveData<HideShowPoolsPayload> {
        return hideShowPoolsPayloadLiveData
    }

    val userChangesLiveData: LiveData<HideShowPoolsPayload>
        get() = mutableUserChangesLiveData

    fun hasUserChanges(): Boolean {
        // Returns false when nothing has been edited yet. Otherwise the payload decides.
        return mutableUserChangesLiveData.value != null && mutableUserChangesLiveData.value!!.hasUserChanges()
    }

    fun hidePool(pool: HideShowPoolModel) {
        val newPools = ArrayList<HideShowPoolModel>()
        // Every edit builds a fresh list from the current edits, so observers always get a
        // new payload object.
        if (mutableUserChangesLiveData.value != null) {
            newPools.addAll(mutableUserChangesLiveData.value!!.pools)
        }
        // Pools are matched by poolUrl. If an edit for the same URL exists, the first match is
        // replaced in place.
        val index = newPools.indexOfFirst { myItem: HideShowPoolModel -> myItem.poolUrl == pool.poolUrl }
        if (index > -1) {
            newPools[index] = HideShowPoolModel.build(pool, true)
        } else {
            // New hide edits go to the front, so hiding A and then B gives [B, A].
            newPools.add(0, HideShowPoolModel.build(pool, true))
        }
        mutableUserChangesLiveData.value = HideShowPoolsPayload(newPools)
    }

    fun showPool(pool: HideShowPoolModel) {
        val newPools = ArrayList<HideShowPoolModel>()
        if (mutableUserChangesLiveData.value != null) {
            newPools.addAll(mutableUserChangesLiveData.value!!.pools)
        }
        // Showing is an edit only when the server reports the pool as hidden. In every other case,
        // including no response yet or no team with that URL, any pending edit for the pool is
        // dropped instead. For example, hiding a pool the server shows as visible and then showing
        // it again leaves no edit for it.
        val response = hideShowPoolsRequestManager.spoeResponseLiveData.value
        val team = response?.getAllTeams()?.firstOrNull { myItem: SpoeTeam -> myItem.url == pool.poolUrl }
        if (team != null && !team.isVisible()) {
            val index = newPools.indexOfFirst { myItem: HideShowPoolModel -> myItem.poolUrl == pool.poolUrl }
            if (index > -1) {
                newPools[index] = HideShowPoolModel.build(pool, false)
            } else {
                // New show edits are appended at the end, unlike hide edits.
                newPools.add(HideShowPoolModel.build(pool, false))
            }
        } else {
            newPools.removeIf { myItem: HideShowPoolModel -> myItem.poolUrl == pool.poolUrl }
        }
        mutableUserChangesLiveData.value = HideShowPoolsPayload(newPools)
    }

    fun save() {
        // Sends the current edits, which are null if the user never hid or showed a pool.
        hideShowPoolsRequestManager.sendHideShowPools(mutableUserChangesLiveData.value)
    }

    /**
     * omniture tracking
     */
    fun trackShowPoolClick() {
        // The bracket branch writes its own module name and show text, while the football branch
        // uses the shared constants. trackHidePoolClick and trackSavePoolsClick follow the same
        // pattern.
        when (sport) {
            FantasySportEnum.BASKETBALL_W, FantasySportEnum.BASKETBALL_M -> omnitureData.trackAction("brackets interaction"
            ) {
                omnitureData.setModuleName("brackets hide-show pools")
                omnitureData.setModuleLocation("bracket pool")
                omnitureData.setModuleAction("click")
                omnitureData.setClickText("show icon")
                omnitureData.setModuleCampaign("brackets")
            }
            FantasySportEnum.FOOTBALL -> omnitureData.trackAction("opm interaction"
            ) {
                omnitureData.setModuleAction("click")
                omnitureData.setModuleLocation("lobby")
                omnitureData.setModuleName(MODULE_NAME_SHOW_HIDE_POOLS)
                omnitureData.setClickText(OMNITURE_SHOW_CLICK_TEXT)
                omnitureData.setModuleCampaign("opm")
            }
        }
    }


    fun trackHidePoolClick() {
        when (sport) {
            FantasySportEnum.BASKETBALL_W, FantasySportEnum.BASKETBALL_M -> omnitureData.trackAction("brackets interaction"
            ) {
                omnitureData.setModuleName("brackets hide-show pools")
                omnitureData.setModuleLocation("bracket pool")
                omnitureData.setModuleAction("click")
                omnitureData.setClickText("hide icon")
                omnitureData.setModuleCampaign("brackets")
            }
            FantasySportEnum.FOOTBALL -> omnitureData.trackAction("opm interaction"
            ) {
                omnitureData.setModuleAction("click")
                omnitureData.setModuleLocation("lobby")
                omnitureData.setModuleName(MODULE_NAME_SHOW_HIDE_POOLS)
                omnitureData.setClickText(OMNITURE_HIDE_CLICK_TEXT)
                omnitureData.setModuleCampaign("opm")
            }
        }
    }

    fun trackSavePoolsClick() {
        when (sport) {
            FantasySportEnum.BASKETBALL_W, FantasySportEnum.BASKETBALL_M -> omnitureData.trackAction("brackets interaction"
            ) {
                omnitureData.setModuleName("brackets hide-show pools")
                omnitureData.setModuleLocation("bracket pool")
                omnitureData.setModuleAction("click")
                omnitureData.setClickText(OMNITURE_SAVE_CLICK_TEXT)
                omnitureData.setModuleCampaign("brackets")
            }
            FantasySportEnum.FOOTBALL -> omnitureData.trackAction("opm interaction"
            ) {
                omnitureData.setModuleAction("click")
                omnitureData.setModuleLocation("lobby")
                omnitureData.setModuleName(MODULE_NAME_SHOW_HIDE_POOLS)
                omnitureData.setClickText(OMNITURE_SAVE_CLICK_TEXT)
                omnitureData.setModuleCampaign("opm")
            }
        }
    }

    companion object {
        /**
         * The ViewModel takes constructor arguments, so ViewModelProvider needs this factory to
         * create it.
         */
        class HideShowPoolsViewModelFactory : ViewModelProvider.Factory {
            private val sport: FantasySportEnum
            private val mpids: List<Int>

            constructor(
                sport: FantasySportEnum,
                mpids: List<Int>
            ) {
                this.sport = sport
                this.mpids = mpids
            }

            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // Builds the ViewModel with the sport and mpids given to the factory and casts it
                // to the requested type.
                return HideShowPoolsViewModel(
                    sport, mpids
                ) as T
            }
        }
    }
}
