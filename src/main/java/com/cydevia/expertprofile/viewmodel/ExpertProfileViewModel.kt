/*
 * Holds the state of an expert profile screen and loads it. setInitialData seeds the meta LiveData
 * with the expert id. requestProfile needs that id: it fetches the profile on a background
 * dispatcher and posts the meta, the payload of picks and the market-type filters. A mediator
 * watches each posted payload; when setNotificationDetails left a league pending, it applies that
 * league as the picks filter once the league has picks. Tracking methods send Omniture actions
 * through omnitureData and do nothing while it is null.
 */
package com.cydevia.expertprofile.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.filters.data.FilterItemModel
import com.cydevia.common.filters.data.FiltersManager
import com.cydevia.common.filters.data.FiltersPayload
import com.cydevia.common.filters.ui.adapter.FiltersDataList
import com.cydevia.common.filters.ui.adapter.IFilterItem
import com.cydevia.common.navigation.NavigationManager
import com.cydevia.data.Constants
import com.cydevia.data.persistence.experts.repository.FavoriteExpertsManager
import com.cydevia.debug.Diagnostics
import com.cydevia.expertprofile.server.ExpertProfileRequestManager
import com.cydevia.expertprofile.ui.model.ExpertProfileMetaModel
import com.cydevia.expertprofile.ui.model.ExpertProfilePayloadModel
import com.cydevia.helios.SportslineExpertProfileQuery
import com.cydevia.login.repository.SportsLineSubscriberStatus
import com.cydevia.login.repository.UserManager
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.alerttracking.AlertTrackingDetails
import com.cysario.sclib.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch


/**
 * File-level tag from the class name, used for error logs and as the trackState name. The
 * companion's tag is used by the mediator's warnings.
 */
private val TAG = ExpertProfileViewModel::class.java.simpleName

class ExpertProfileViewModel: ViewModel() {
    // region static properties
    companion object {
        private const val tag = "ExpertProfileViewModel"
        private const val EXPERT_PROFILE_TWITTER_MODULE_LOCATION = "experts X handle"
        private const val DISCORD_CHAT_MODULE_LOCATION = "experts live on discord"
        private const val DISCORD_CHAT_CLICK_TEXT = "chat with experts live on discord"
        private const val EXPERT_PROFILE_MODULE_NAME = "expert profile"
        private const val FILTER_SELECTION_MODULE = "markets"
        private const val EXPERT_PROFILE_TRACK_ACTION = "/profile/expertpicks/expertprofile"
        private const val UNLOCKED_EXPERT_PICK_CARDS_MODULE_LOCATION = "unlocked expert pick cards"

        const val OMNITURE_NODE_EXPERT_PROFILE_PICKS = "expert profile picks"
        const val OMNITURE_NODE_EXPERT_PROFILE_BIO = "expert profile bio"
    }
    // endregion

    // region public properties
    val expertProfileMetaLiveData = MutableLiveData<ExpertProfileMetaModel>()
    /**
     * Posted from the background coroutine in requestProfile, so its value changes only after the
     * main thread dispatches it.
     */
    val expertProfilePayloadLiveData = MutableLiveData<ExpertProfilePayloadModel>()
    val requestStatusLiveData = MutableLiveData<RequestStatus?>()
    val errorLiveData = MutableLiveData<ExpertProfileError?>()
    /**
     * Read-only view of expandedCardPickIdsLiveData, which only expertPickExpanded and
     * expertPickCollapsed change.
     */
    val expandedCardsPickIdsLiveData: LiveData<List<String>>
        get() = expandedCardPickIdsLiveData
    /**
     * Posted true when a reload finds the user newly logged in but not authorized for SportsLine
     * content.
     */
    val launchSportsLineSubscriptionFlowLiveData = MutableLiveData<Boolean?>()
    /**
     * The JvmName sets the getter name seen from Java. The value is null until meta data exists,
     * or when the meta's own value is null.
     */
    @get:JvmName("getIsUserAuthorizedForSportsLineContent")
    val isUserAuthorizedForSportsLineContent: Boolean?
        get() = expertProfileMetaLiveData.value?.isAuthorizedForSportsLineContent
    val picksLeagueFilterLiveData: LiveData<String?>
        get() = picksLeagueFilterMediator
    /**
     * Id of the first selected first-level filter; null when there are no filters or none is
     * selected.
     */
    val selectedMarketType: String?
        get() = filtersManager.currentFiltersFlow.value?.firstLevelFilters
            ?.find { it.isSelected }?.id
    val currentFiltersFlow: StateFlow<FiltersPayload?>
        get() = filtersManager.currentFiltersFlow
    /**
     * Rebuilt from the current filter state on every read, using an empty list when no filters are
     * set.
     */
    val marketTypeFilters: List<IFilterItem>
        get() = FiltersDataList.buildFilters(
            filtersManager.currentFiltersFlow.value?.firstLevelFilters ?: emptyList(),
            true
        ).items
    var notificationPickId: String? = null
    var alertTrackingDetails: AlertTrackingDetails? = null
    /**
     * trackState sets hasTrackedState to true and isChangingConfiguration to false.
     */
    var isChangingConfiguration = false
    var hasTrackedState: Boolean = false
    /**
     * Each read of the getter writes the current non-empty display name into the stored data, so a
     * name that arrives after assignment still reaches tracking.
     */
    var omnitureData: OmnitureData? = null
        get() {
            // If we have the name, set it into omniture data
            expertProfileMetaLiveData.value?.let { meta ->
                meta.displayName?.let { nameToSet ->
                    if (nameToSet.isNotEmpty()) {
                        field?.setExpertName(nameToSet)
                    }
                }
            }

            return field
        }
        set(value) {
            // Set the alert tracking info
            if (alertTrackingDetails != null && !alertDetailsTracked && value != null) {
                alertTrackingDetails?.let { trackingDetails ->
                    value.setAlertTrackingDetails(trackingDetails)
                }
            }
            field = value
        }
    // endregion

    // region private properties
    private val requestManager = ExpertProfileRequestManager()
    private var alertDetailsTracked = false
    /**
     * League from a notification that waits to be applied as the picks filter; the mediator clears
     * it once applied.
     */
    private var notificationPickLeague: String? = null
    private val expandedCardPickIdsLiveData = MutableLiveData<List<String>>()
    /**
     * For each posted payload with a pending league, the league is resolved through
     * NavigationManager. It is applied only if some upcoming or past pick has its sport code.
     * Otherwise the league stays pending and the next payload tries again, so a league with no
     * picks leaves the filter untouched until a payload contains one.
     */
    private val picksLeagueFilterMediator = MediatorLiveData<String?>().apply {
        addSource(expertProfilePayloadLiveData) {
            if (it == null) {
                return@addSource
            }

            if (notificationPickLeague.isNullOrEmpty()) {
                return@addSource
            }

            val league = NavigationManager.getLeagueBySportCode(Constants.leagueFromCode(notificationPickLeague))
            if (league != null) {
                Diagnostics.w(tag) { "Deeplink to league `$league`"}
                // Also check if the new league has picks available
                val hasPicks = it.upcomingPicks.any { pick ->
                    pick.sportCode == league.sportCode
                } || it.pastPicks.any { pick ->
                    pick.sportCode == league.sportCode
                }

                Diagnostics.w(tag) { "Deeplink league ($notificationPickLeague) has picks? `$hasPicks`" }
                // Clearing the pending league stops later payloads, such as a reload after login,
                // from clearing filters the user has chosen since.
                if (hasPicks) {
                    setLeagueFilterSelected(notificationPickLeague)
                    notificationPickLeague = null
                }
            } else {
                // A league that cannot be resolved stays pending, so this warning repeats on every
                // payload.
                Diagnostics.w(tag) { "Unable to locate league `$notificationPickLeague` in navigation" }
            }
        }
    }
    /**
     * Declared after the mediator. The mediator's callback reaches it only when a payload is
     * posted later, after construction has finished.
     */
    private val filtersManager = FiltersManager()
    // endregion

    // region private methods
    private fun createMarketTypeFilterItems(expertProfile: SportslineExpertProfileQuery.Data): List<FilterItemModel> {
        val availableMarketTypes = getAvailableMarketTypes(expertProfile)
        return createMarketTypeFiltersFromAvailableTypes(availableMarketTypes)
    }

    private fun createMarketTypeFilterItemsForLeague(availableMarketTypes: List<String>): List<FilterItemModel> {
        return createMarketTypeFiltersFromAvailableTypes(availableMarketTypes)
    }

    /**
     * Each known market type maps to an id and a label string. Unknown types are dropped, input
     * order is kept and every item starts unselected. For example, OVER_UNDER, OTHER, MONEY_LINE
     * gives two items: OVER_UNDER, then MONEY_LINE.
     */
    private fun createMarketTypeFiltersFromAvailableTypes(availableMarketTypes: List<String>): List<FilterItemModel> {
        val filterItems = mutableListOf<FilterItemModel>()
        availableMarketTypes.forEach { marketType ->
            val typeToResId = when (marketType) {
                "MONEY_LINE" -> {
                    "MONEY_LINE" to R.string.expert_profile_filter_ml
                }
                "OVER_UNDER" -> {
                    "OVER_UNDER" to R.string.total
                }
                "POINT_SPREAD" -> {
                    "POINT_SPREAD" to R.string.spread
                }
                "PROP" -> {
                    "PROP" to R.string.expert_profile_filter_props
                }
                else -> {
                    null
                }
            }

            typeToResId?.let {
                filterItems.add(
                    FilterItemModel(
                        id = it.first,
                        label = SportCaster.getInstance().getString(it.second),
                        isSelected = false
                    )
                )
            }
        }
        return filterItems
    }

    /**
     * Posts the league to the mediator so observers of picksLeagueFilterLiveData see it. It then
     * replaces the first-level filters with the market types found in that league's picks.
     */
    private fun updateFiltersForCurrentLeague(leagueDesc: String?) {
        val availableMarketTypes = getAvailableMarketTypesForCurrentLeague(leagueDesc)
        val filterItems = createMarketTypeFilterItemsForLeague(availableMarketTypes)

        // postValue is asynchronous, so picksLeagueFilterMediator.value, and with it
        // hasAppliedDefaultLeagueFilterIfNeeded, does not see this league until the main thread
        // dispatches it.
        picksLeagueFilterMediator.postValue(leagueDesc)
        filtersManager.setFirstLevelFilters(filterItems)
    }

    /**
     * Uses the payload already held in LiveData and returns empty when none has arrived; a null
     * league keeps all picks.
     */
    private fun getAvailableMarketTypesForCurrentLeague(leagueDesc: String?): List<String> {
        val payload = expertProfilePayloadLiveData.value ?: return emptyList()

        var availablePicks = payload.upcomingPicks + payload.pastPicks
        leagueDesc?.let {
            val sportCode = Constants.leagueFromCode(it)
            // Picks are matched by sport code, the same conversion ExpertProfilePick uses for its
            // own sportCode.
            availablePicks = availablePicks.filter {
                it.sportCode == sportCode
            }
        }

        // Picks without a market type are skipped, and distinct keeps first-occurrence order:
        // POINT_SPREAD, MONEY_LINE, POINT_SPREAD gives POINT_SPREAD, MONEY_LINE.
        return availablePicks.mapNotNull {
            it.selection.marketType
        }.distinct()
    }

    /**
     * Missing upcoming or past pick connections count as empty lists.
     */
    private fun getAvailableMarketTypes(expertProfile: SportslineExpertProfileQuery.Data): List<String> {
        val upcomingPicks = expertProfile.upcomingPicks?.edges?.map {
            ExpertProfilePick.build(
                it.node.expertPickBaseFragment,
                it.node.expertPickGameFragment.game
            )
        } ?: emptyList()

        val pastPicks = expertProfile.pastPicks?.edges?.map {
            ExpertProfilePick.build(
                it.node.expertPickBaseFragment,
                it.node.expertPickGameFragment.game
            )
        } ?: emptyList()

        val totalPickList = upcomingPicks + pastPicks
        return totalPickList.mapNotNull {
            it.selection.marketType
        }.distinct()
    }
    // endregion

    // region public methods
    fun requestProfile() {
        errorLiveData.value = null

        val expertProfileId = expertProfileMetaLiveData.value?.id
        if (expertProfileId == null) {
            errorLiveData.value = ExpertProfileError.ID_IS_NULL
            Diagnostics.e(TAG, "requestProfile: expertId is null")
            return
        }

        // Every update inside uses postValue because this runs off the main thread. The status
        // goes IN_PROGRESS, then the success or failure updates, then FINISHED.
        viewModelScope.launch(Dispatchers.Default) {
            requestStatusLiveData.postValue(RequestStatus.IN_PROGRESS)
            val expertProfileRequestResult = requestManager.getExpertProfile(
                expertProfileId,
                UserManager.isUserLoggedIn()
            )

            expertProfileRequestResult.onSuccess { expertProfile ->
                val expertProfileMeta = ExpertProfileMetaModel.build(
                    expertProfileId,
                    expertProfile,
                    UserManager.isUserLoggedIn()
                )

                // Post updated expert data
                val prev = expertProfileMetaLiveData.value
                // prev was read before this post, so it still holds the older meta. It is compared
                // below to detect a change from logged out to logged in.
                expertProfileMetaLiveData.postValue(expertProfileMeta)
                // Detect transitioning from logged out to logged in
                if (prev != null && expertProfileMeta.isUserLoggedIn && !prev.isUserLoggedIn) {
                    // At this point in time, we know:
                    // - It wasn't logged in before
                    // - It is logged in now
                    // - If not authorized for SportsLine content, we need to launch subscription flow

                    if (expertProfileMeta.isAuthorizedForSportsLineContent == false) {
                        // Only an explicit false launches the flow; null authorization does not.
                        launchSportsLineSubscriptionFlowLiveData.postValue(true)
                    }
                }

                // The payload is built from the same fresh meta that was just posted.
                expertProfilePayloadLiveData.postValue(
                    ExpertProfilePayloadModel.build(
                        expertProfile,
                        AppConfigManager,
                        expertProfileMeta
                    )
                )

                // Filters are rebuilt from market types across all picks, not per league.
                val marketTypeFiltersToMaintain = createMarketTypeFilterItems(expertProfile)
                filtersManager.setFirstLevelFilters(marketTypeFiltersToMaintain)

                // Keep the stored details of a favorite expert up to date
                if (FavoriteExpertsManager.isFavoriteExpert(expertProfileId)) {
                    // Only experts already stored as favorites are updated, which refreshes their
                    // name and image.
                    FavoriteExpertsManager.updateExpert(
                        expertProfileId,
                        expertProfileMeta.displayName,
                        expertProfileMeta.profileImageUrl
                    )
                }
            }

            // A failure comes from the Result's exception: its message is logged and
            // REQUEST_FAILED is posted.
            expertProfileRequestResult.exceptionOrNull()?.let {
                errorLiveData.postValue(ExpertProfileError.REQUEST_FAILED)
                Diagnostics.e(TAG, "requestProfile: ${it.message}")
            }

            // Posted after either outcome.
            requestStatusLiveData.postValue(RequestStatus.FINISHED)
        }
    }

    // Populates the expert meta data with what is known before the profile request completes.
    fun setInitialData(expertId: Int, displayName: String?, nickName: String?, profileImageUrl: String?) {
        // -1 marks a missing id. The meta stays unset, so a later requestProfile reports
        // ID_IS_NULL.
        if (expertId == -1) {
            Diagnostics.e(TAG, "setExpertProfileMeta: expertId is -1")
            return
        }

        // Fall back to an empty name when no display name was given
        val expertName = displayName ?: ""
        // Login status is read at call time, which lets requestProfile later detect a change to
        // logged in.
        val userAuthorized = UserManager.isUserLoggedIn()
        // Subscriber status maps to true or false, or to null for UNKNOWN.
        val isSportsLineSubscriber = when (UserManager.getSportsLineSubscriberStatus()) {
            SportsLineSubscriberStatus.SUBSCRIBER -> true
            SportsLineSubscriberStatus.NON_SUBSCRIBER -> false
            SportsLineSubscriberStatus.UNKNOWN -> null
        }

        // The fallback name is passed for both of the first two name arguments.
        val expertMeta = ExpertProfileMetaModel(
            expertId,
            expertName,
            expertName,
            nickName,
            profileImageUrl,
            userAuthorized,
            isSportsLineSubscriber
        )
        expertProfileMetaLiveData.value = expertMeta
    }

    /**
     * True only when the mediator holds a league and no notification league is pending; false
     * before any league has been posted.
     */
    fun hasAppliedDefaultLeagueFilterIfNeeded(): Boolean {
        // If notification pick league is null and filters has any, assume they've already
        // triggered the filter update
        return picksLeagueFilterMediator.value != null && notificationPickLeague == null
    }

    /**
     * Must run before the payload arrives for the mediator to apply the league. It must also run
     * before omnitureData is assigned for the alert details to be attached.
     */
    fun setNotificationDetails(id: String?, league: String?, alertTrackingDetails: AlertTrackingDetails?) {
        notificationPickId = id
        notificationPickLeague = league
        this.alertTrackingDetails = alertTrackingDetails
    }

    /**
     * Appends without checking for duplicates, so one id can appear twice. Starts a new list when
     * none exists.
     */
    fun expertPickExpanded(expertPickId: String) {
        val oldExpandedPickIds: MutableList<String> = expandedCardsPickIdsLiveData.value?.toMutableList() ?: mutableListOf()
        oldExpandedPickIds.add(expertPickId)
        expandedCardPickIdsLiveData.postValue(oldExpandedPickIds)
    }

    fun expertPickCollapsed(expertPickId: String) {
        // Returns without posting when nothing was ever expanded; removeIf drops every copy of the
        // id.
        val newExpandedIds = expandedCardsPickIdsLiveData.value?.toMutableList() ?: return
        newExpandedIds.removeIf { it == expertPickId }
        expandedCardPickIdsLiveData.postValue(newExpandedIds)
    }

    fun updateDataOnUserLoginStatusChange() {
        // Reloading lets requestProfile compare the old and new login state and launch the
        // subscription flow when needed.
        requestProfile()
    }

    fun selectMarketTypeFilter(filterId: String, isSelected: Boolean) {
        // isSelected is the filter's current state, so the call toggles it: a selected filter is
        // unselected and an unselected one is selected.
        if (isSelected) {
            filtersManager.unselectFilter(filterId)
        } else {
            filtersManager.selectFilter(filterId)
        }
    }

    fun clearMarketTypeFilters() {
        filtersManager.clearFilters()
    }

    fun setLeagueFilterSelected(pickLeagueName: String?) {
        // Clear out any previous filters
        filtersManager.clearFilters()
        // A null league rebuilds the filters from all picks.
        updateFiltersForCurrentLeague(pickLeagueName)
    }
    // endregion

    // region omniture tracking
    fun trackState() {
        // Marks alert details as tracked, so the omnitureData setter no longer attaches them. With
        // no data, it throws only when debug settings are enabled and otherwise does nothing.
        omnitureData?.let { omniture ->
            alertDetailsTracked = true
            hasTrackedState = true
            isChangingConfiguration = false
            omniture.trackState(TAG)
        } ?: run {
            if (DebugSettingsRepository.isEnabled()) {
                throw RuntimeException("Setting tracked status without a valid omniture data!")
            }
        }
    }

    fun trackMarketFilterSelection(marketTypeDisplayString: String) {
        omnitureData?.let {
            // Every tracking action shares this path and module name; they differ in module
            // location and click text.
            it.trackAction(EXPERT_PROFILE_TRACK_ACTION) {
                it.setModuleName(EXPERT_PROFILE_MODULE_NAME)
                it.setModuleLocation(FILTER_SELECTION_MODULE)
                it.setModuleAction("click")
                it.setClickText(marketTypeDisplayString)
            }
        }
    }

    fun trackExpertTwitterSelection(xHandle: String) {
        omnitureData?.let {
            it.trackAction(EXPERT_PROFILE_TRACK_ACTION) {
                it.setModuleName(EXPERT_PROFILE_MODULE_NAME)
                it.setModuleLocation(EXPERT_PROFILE_TWITTER_MODULE_LOCATION)
                it.setModuleAction("click")
                it.setClickText("x handle $xHandle")
            }
        }
    }

    fun trackExpertDiscordChatSelection() {
        omnitureData?.let {
            it.trackAction(EXPERT_PROFILE_TRACK_ACTION) {
                it.setModuleName(EXPERT_PROFILE_MODULE_NAME)
                it.setModuleLocation(DISCORD_CHAT_MODULE_LOCATION)
                it.setModuleAction("click")
                it.setClickText(DISCORD_CHAT_CLICK_TEXT)
            }
        }
    }

    fun trackExpertPromoCardSelection(expertName: String, promoTrackingLocation: PromoTrackingLocation) {
        omnitureData?.let {
            it.trackAction(EXPERT_PROFILE_TRACK_ACTION) {
                // For BIO this gives unauthorized expert promo card - bio, with click text of the
                // expert name followed by |unlock picks.
                val moduleLocation = "unauthorized expert promo card - ${promoTrackingLocation.trackingValue}"
                it.setModuleName(EXPERT_PROFILE_MODULE_NAME)
                it.setModuleLocation(moduleLocation)
                it.setModuleAction("click")
                it.setClickText("$expertName|unlock picks")
            }
        }
    }

    fun trackUnlockedPickCardSelection(gameTitle: String?, eventId: String?, leagueDesc: String?) {
        omnitureData?.let {
            it.trackAction(EXPERT_PROFILE_TRACK_ACTION) {
                it.setModuleName(EXPERT_PROFILE_MODULE_NAME)
                it.setModuleLocation(UNLOCKED_EXPERT_PICK_CARDS_MODULE_LOCATION)
                it.setModuleAction("click")
                // The game title is sent as both click text and game title. League and game code
                // are added only when given, and the league is first converted to its Omniture
                // channel.
                it.setClickText(gameTitle)
                it.setGameTitle(gameTitle)
                leagueDesc?.let { desc ->
                    val omnitureLeagueName = Constants.omnitureChannelFromLeague(desc)
                    it.setLeague(omnitureLeagueName)
                }
                eventId?.let { id ->
                    it.setGameCode(id)
                }
            }
        }
    }
    // endregion
}
