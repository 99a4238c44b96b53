/*
 * Holds the state of the create-pool screen, builds the list of screen items from it, and sends
 * the final create request. requestCreatePoolPageData loads a payload from the server. Each user
 * choice updates the shared createPoolRequestParameters, and most setters then rebuild the item
 * list from those parameters and the payload and publish it through createPoolItemsLiveData. The
 * button state follows the parameters' completion LiveData, except while createPool is running.
 * createPool can switch on the new pool's "make-picks" notification only if
 * requestAvailableNotificationsForPoolIfNecessary has already stored the available notifications,
 * so that call must finish first.
 */
package com.cydevia.pickem.createpool.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cydevia.common.utils.ApplicationCoroutineScopeManager
import com.cydevia.data.persistence.alerts.repository.AlertsManager
import com.cydevia.debug.Diagnostics
import com.cydevia.pickem.common.GameType
import com.cydevia.pickem.common.ui.PicksStartDateOption
import com.cydevia.pickem.common.ui.model.PicksGameTypeModel
import com.cydevia.pickem.createpool.server.ApolloPicksCreatePoolRequestManager
import com.cydevia.pickem.createpool.ui.adapter.PickemCreatePoolAdapter
import com.cydevia.pickem.createpool.ui.model.PickemCreatePoolModel
import com.cydevia.pickem.createpool.ui.model.PickemGameModeCard
import com.cydevia.pickem.notifications.common.PicksNotificationsRepository
import com.cydevia.pickem.notifications.server.PicksNotificationSettingsRequestManager
import com.cydevia.pickem.poolsettings.common.GameMode
import com.cydevia.picks.PushNotificationSubscriptionsQuery
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.utils.OmnitureData
import kotlinx.coroutines.launch

class PickemCreatePoolViewModel : ViewModel() {

    /**
     * These analytics strings are passed to omnitureData by the tracking methods at the end of the
     * class.
     */
    companion object {
        // Omniture
        private const val GAME_MODE_MODULE_NAME = "opm game mode component"
        private const val CREATE_POOL_MODULE_NAME = "opm create pool component"
        private const val CREATE_POOL_MODULE_LOCATION = "game mode"
        private const val CREATE_POOL_BUTTON_CLICK_TEXT = "create pool"
        private const val PICKEM_CLICK_TEXT = "pick \u2018em"
        private const val SURVIVOR_CLICK_TEXT = "survivor"
    }

    private val createPoolManager = ApolloPicksCreatePoolRequestManager()
    private val notificationsRequestManager = PicksNotificationSettingsRequestManager()
    /**
     * Collects every user choice and is read by createPool. The init block subscribes to this
     * instance's isCompletedLiveData, so assigning a new object here would leave the button
     * following the old one.
     */
    private var createPoolRequestParameters: PickemCreatePoolRequestParameters =
        PickemCreatePoolRequestParameters.buildDefault()
    /**
     * Stays null until page data loads successfully. The setters pass it on even while it is null.
     */
    var createPoolPayload: PickemCreatePoolPayload? = null
        private set
    var inConfigChange: Boolean = false
    /**
     * Records whether a game mode card was clicked. If the page data arrives after a click,
     * requestCreatePoolPageData uses this flag to update the parameters and rebuild the list.
     */
    private var isGameModeSelectedByUser = false

    // App Notifications
    private var availableNotifications: PushNotificationSubscriptionsQuery.Data? = null

    private val _createPoolItemsLiveData =
        MutableLiveData(PickemCreatePoolDataList.buildInitialState())
    val createPoolItemsLiveData: LiveData<List<PickemCreatePoolAdapter.ICreatePoolItem>>
        get() = _createPoolItemsLiveData

    /**
     * Has no value until isCompletedLiveData first emits. createPool overrides it with LOADING and
     * then ACTIVE.
     */
    private val _buttonStateLiveData = MediatorLiveData<ButtonState>()
    val buttonStateLiveData: LiveData<ButtonState>
        get() = _buttonStateLiveData

    /**
     * Stays null until the first createPool call finishes. After that it holds either the built
     * model or a failure.
     */
    private val _createPoolRequestLiveData = MutableLiveData<Result<PickemCreatePoolModel?>?>()
    val createPoolRequestLiveData: LiveData<Result<PickemCreatePoolModel?>?>
        get() = _createPoolRequestLiveData

    // Omniture
    val omnitureData = OmnitureData.newInstance("opm game mode")

    init {
        // A true emission gives ACTIVE. A false or null emission gives INACTIVE.
        _buttonStateLiveData.addSource(createPoolRequestParameters.isCompletedLiveData) {
            _buttonStateLiveData.value =
                if (it == true) ButtonState.ACTIVE else ButtonState.INACTIVE
        }
    }

    fun requestCreatePoolPageData() {
        viewModelScope.launch {
            val isSimulatedSeasonsRequestNecessary =
                DebugSettingsRepository.isSimulatedSeasonsRequestNecessary()

            // A failed request is dropped by getOrNull. In that case createPoolPayload keeps its
            // previous value and the list is not touched.
            createPoolManager.requestCreatePoolPageData(isSimulatedSeasonsRequestNecessary)
                .getOrNull()
                ?.let {
                    createPoolPayload = PickemCreatePoolPayload.build(it)
                    // If no card has been clicked yet, only the payload is stored and the initial
                    // list stays on screen.
                    if (isGameModeSelectedByUser) {
                        createPoolRequestParameters.updateFromPoolPayload(createPoolPayload)
                        val updatedItemsList = PickemCreatePoolDataList.buildCurrentState(
                            createPoolRequestParameters,
                            createPoolPayload
                        )
                        _createPoolItemsLiveData.postValue(updatedItemsList)
                    }
                }
        }
    }

    /**
     * The launch uses the application scope, not viewModelScope, which is cancelled when the
     * ViewModel is cleared. The create request and the notification step can therefore outlive the
     * screen.
     */
    fun createPool() {
        ApplicationCoroutineScopeManager.applicationCoroutineScope.launch {
            _buttonStateLiveData.postValue(ButtonState.LOADING)

            // Only GameMode.PICKEM takes the pick'em request. Every other game mode is sent as a
            // survivor pool.
            val result = if (createPoolRequestParameters.gameMode != GameMode.PICKEM) {
                createPoolManager
                    .requestCreateSurvivorPool(createPoolRequestParameters)
                    .getOrNull()
                    ?.let {
                        Result.success(
                            PickemCreatePoolModel.buildSurvivorPool(
                                it,
                                createPoolRequestParameters.gameMode
                            )
                        )
                    } ?: Result.failure(Throwable())
            } else {
                createPoolManager
                    .requestCreatePickemPool(createPoolRequestParameters)
                    .getOrNull()
                    ?.let {
                        Result.success(
                            PickemCreatePoolModel.buildPickemPool(
                                it,
                                createPoolRequestParameters.gameMode
                            )
                        )
                    } ?: Result.failure(Throwable())
            }

            // With app notifications on, turn on the "make-picks" notification for the new pool.
            if (AlertsManager.areAppNotificationsEnabled()) {
                val poolCreated = result.getOrNull()
                val availableNotifications = availableNotifications
                // This step is skipped if the notifications were never fetched or their request
                // failed, and also if pool creation failed.
                if (availableNotifications != null && poolCreated != null) {
                    val notification =
                        availableNotifications.pushNotifications.notifications.firstOrNull { it.gameInstanceUid == poolCreated.gameInstanceUid && it.type == "make-picks" }
                    if (notification != null) {
                        val updatedPoolNotificationSettings =
                            notificationsRequestManager.updatePoolNotificationSetting(
                                poolId = poolCreated.id,
                                isEnabled = true,
                                notificationId = notification.id
                            ).getOrNull()

                        // The enrollment flag is set only when the user is not enrolled yet and
                        // the settings update returned a value.
                        if (!PicksNotificationsRepository.isUserEnrolledInPicksNotifications() && updatedPoolNotificationSettings != null) {
                            PicksNotificationsRepository.setPicksNotificationEnrollmentCompleted()
                        }
                    }
                }
            }

            // The result is posted before the button is reset. After the result, the button goes
            // back to ACTIVE whether creation succeeded or failed.
            _createPoolRequestLiveData.postValue(result)

            _buttonStateLiveData.postValue(ButtonState.ACTIVE)
        }
    }

    fun gameModeCardClicked(card: PickemGameModeCard) {
        // The flag is set before the coroutine runs, so a payload that arrives in between still
        // triggers the refresh.
        isGameModeSelectedByUser = true
        viewModelScope.launch {
            createPoolRequestParameters.updateGameMode(
                card.gameMode,
                createPoolPayload
            )
            val updatedDataList = PickemCreatePoolDataList.buildCurrentState(
                createPoolRequestParameters,
                createPoolPayload
            )
            // postValue delivers the list later on the main thread, while the setters below assign
            // value directly.
            _createPoolItemsLiveData.postValue(updatedDataList)
        }
    }

    /**
     * Only the parameters change here, and the item list is not rebuilt.
     */
    fun setPoolName(name: String) {
        createPoolRequestParameters.updateName(name)
    }

    fun setGameType(type: GameType) {
        viewModelScope.launch {
            createPoolRequestParameters.updateGameType(type, createPoolPayload)
            val updatedDataList = PickemCreatePoolDataList.buildCurrentState(
                createPoolRequestParameters,
                createPoolPayload
            )
            _createPoolItemsLiveData.value = updatedDataList
        }
    }

    fun setGamesOption(option: String) {
        createPoolRequestParameters.gamesOption = option
        // Rather than rebuilding the list, this copies each PicksGameTypeModel item with the new
        // option and leaves every other item unchanged. Nothing is updated if the LiveData holds
        // no list.
        _createPoolItemsLiveData.value?.let { items ->
            _createPoolItemsLiveData.value = items.map {
                if (it is PicksGameTypeModel) {
                    it.copy(gamesOption = createPoolRequestParameters.gamesOption)
                } else {
                    it
                }
            }
        }
    }

    fun setEntryFee(entryFee: Int) {
        // Like the pool name, this changes only the parameters and does not rebuild the list.
        createPoolRequestParameters.entryFee = entryFee
    }

    fun setMulligans(mulligans: Int) {
        viewModelScope.launch {
            // The mulligan count is stored first, and then the full list is rebuilt so that the
            // items show it.
            createPoolRequestParameters.updateMulligans(mulligans)
            val updatedDataList = PickemCreatePoolDataList.buildCurrentState(
                createPoolRequestParameters,
                createPoolPayload
            )
            _createPoolItemsLiveData.value = updatedDataList
        }
    }

    fun setStartWeek(startWeek: PicksStartDateOption) {
        viewModelScope.launch {
            // The start week is stored first, and then the full list is rebuilt from the
            // parameters and the current payload.
            createPoolRequestParameters.updateStartDate(startWeek)
            val updatedDataList = PickemCreatePoolDataList.buildCurrentState(
                createPoolRequestParameters,
                createPoolPayload
            )
            _createPoolItemsLiveData.value = updatedDataList
        }
    }

    // Omniture Tracking
    fun trackCreatePoolClick() {
        // The lambda fills in the module fields on omnitureData for this "opm interaction" action.
        omnitureData.trackAction("opm interaction") {
            omnitureData.setModuleName(CREATE_POOL_MODULE_NAME)
            omnitureData.setModuleLocation(CREATE_POOL_MODULE_LOCATION)
            omnitureData.setModuleAction("click")
            omnitureData.setModuleCampaign("opm")
            omnitureData.setClickText(CREATE_POOL_BUTTON_CLICK_TEXT)
        }
    }

    fun trackGameModeState() {
        // Records the screen state under a fixed page name.
        omnitureData.trackState("PickemCreatePoolFragment")
    }

    fun trackGameModeSelection(card: PickemGameModeCard) {
        // Every mode except PICKEM is reported with the survivor click text.
        val clickText =
            if (card.gameMode == GameMode.PICKEM) PICKEM_CLICK_TEXT else SURVIVOR_CLICK_TEXT
        omnitureData.trackAction("opm interaction") {
            omnitureData.setModuleName(GAME_MODE_MODULE_NAME)
            omnitureData.setModuleLocation(CREATE_POOL_MODULE_LOCATION)
            omnitureData.setModuleAction("click")
            omnitureData.setModuleCampaign("opm")
            omnitureData.setClickText(clickText)
        }
    }

    // App Notifications
    fun requestAvailableNotificationsForPoolIfNecessary() {
        // Fetches the notifications only when app notifications are enabled. A failed fetch leaves
        // any earlier value in place.
        if (AlertsManager.areAppNotificationsEnabled()) {
            viewModelScope.launch {
                notificationsRequestManager.requestAvailablePicksNotifications()
                    .getOrNull()
                    ?.let {
                        availableNotifications = it
                    }
            }
        } else {
            // Logs under the file-level tag declared below the class.
            Diagnostics.d(
                tag,
                "Notifications are disabled, not requesting available notifications"
            )
        }
    }

}

private const val tag = "PickemCreatePoolViewModel"
