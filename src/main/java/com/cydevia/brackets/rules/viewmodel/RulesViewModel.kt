/*
 * Edits the rules of one bracket pool. The server's settings are kept as a read-only source
 * payload in rulesPayloadLiveData, and a single editable copy receives every setter's change.
 * After each change, checkForChanges compares the copy against the source. That result, combined
 * with the pool-name error, decides whether saving is offered. The source must be seeded first, by
 * requestPoolSettings or setRulesPayloadFromPoolCreation; until then checkForChanges does nothing
 * and no edit counts as a change. A save sends the copy to the server and resets both payloads
 * from the response.
 */
package com.cydevia.brackets.rules.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.cydevia.brackets.PoolType
import com.cydevia.brackets.rules.ApolloPoolSettingsRequestManager
import com.cydevia.brackets.rules.ApolloUpdatePoolSettingsRequestManager
import com.cydevia.brackets.rules.RulesHelper
import com.cydevia.picks.type.NCAABasketballBracketTiebreakerEnumType
import com.cydevia.picks.type.RoundModifierType
import kotlinx.coroutines.launch

/**
 * poolId is passed unchanged to both the fetch and the update requests.
 */
class RulesViewModel(val poolId: String) : ViewModel() {

    /**
     * Nullable so observers can be handed a cleared state; updatePoolSettings posts IN_PROGRESS,
     * then SUCCESS or ERROR.
     */
    val updatePoolSettingsStateLiveData = MutableLiveData<PoolSettingsRequestState?>()
    val requestPoolSettingsStateLiveData = MutableLiveData<PoolSettingsRequestState>()
    /**
     * The last payload the server returned, or the one handed in at pool creation; it is the
     * baseline for all change detection.
     */
    val rulesPayloadLiveData = MutableLiveData<RulesPayload?>()
    val editableRulesPayloadLiveData = MutableLiveData<RulesPayload.EditableRulesPayload?>()
    val poolNameErrorLiveData: MutableLiveData<RulesErrors?> = MutableLiveData(null)

    /**
     * Stays false until a change is detected with no name error. It listens only to the changed
     * flag, so an error appearing alone does not update it until the flag is posted again.
     */
    val displaySaveButtonLiveData: MediatorLiveData<Boolean> = MediatorLiveData(false)
    private val poolSettingsChangedLiveData: MutableLiveData<Boolean> = MutableLiveData(false)

    private val getPoolSettingsRequestManager = ApolloPoolSettingsRequestManager()
    private val updatePoolSettingsRequestManager = ApolloUpdatePoolSettingsRequestManager()

    /**
     * One instance is mutated in place for the life of the view model, and the same reference is
     * re-posted to observers after each reset.
     */
    private val editableRulesPayload = RulesPayload.EditableRulesPayload()
    /**
     * Read after a successful save to tell whether that save altered the open-invites setting.
     */
    var wasOpenInvitesUpdated = false

    init {
        editableRulesPayloadLiveData.value = editableRulesPayload
        // if the payload changes, check for errors
        // if there are no errors and the payload changed from the source payload, allow changes to be saved
        displaySaveButtonLiveData.addSource(poolSettingsChangedLiveData) { hasChanged ->
            displaySaveButtonLiveData.value = (hasChanged == true && !hasErrors())
        }
    }

    /**
     * Uses setValue, so it must run on the main thread; the source is set last, after the editable
     * copy matches it.
     */
    fun setRulesPayloadFromPoolCreation(rulesPayload: RulesPayload) {
        editableRulesPayload.setFromRulesPayload(rulesPayload)
        editableRulesPayloadLiveData.value = editableRulesPayload
        rulesPayloadLiveData.value = rulesPayload
    }

    fun requestPoolSettings() {
        viewModelScope.launch {
            requestPoolSettingsStateLiveData.postValue(PoolSettingsRequestState.IN_PROGRESS)
            // A failed request yields null through getOrNull and ends in ERROR.
            val requestResult = getPoolSettingsRequestManager.requestBracketPoolSettings(poolId)
            val response = requestResult.getOrNull()
            if (response != null) {
                val bpmCommons = response.commonPool.bracketManagerPoolFragment
                val bpmTransform = bpmCommons?.let { RulesPayload.build(it) }
                // The manager fragment wins only if it both exists and builds into a payload;
                // otherwise the challenge fragment is tried.
                val rulesPayloadData = if (bpmCommons != null && bpmTransform != null) {
                    bpmTransform
                } else {
                    val bpcCommons = response.commonPool.bracketChallengePoolFragment
                    bpcCommons?.let { RulesPayload.build(bpcCommons) }
                }
                // Null is posted too when neither fragment builds, which clears any earlier
                // source.
                rulesPayloadLiveData.postValue(rulesPayloadData)
                rulesPayloadData?.let {
                    // The editable copy is reset before SUCCESS is posted, so observers of the
                    // state see matching payloads.
                    editableRulesPayload.setFromRulesPayload(it)
                    requestPoolSettingsStateLiveData.postValue(PoolSettingsRequestState.SUCCESS)
                } ?: run {
                    requestPoolSettingsStateLiveData.postValue(PoolSettingsRequestState.ERROR)
                }
            } else {
                requestPoolSettingsStateLiveData.postValue(PoolSettingsRequestState.ERROR)
            }
        }
    }

    /**
     * Has three outcomes. With no changes it reports SUCCESS at once and sends nothing. With a
     * name error it reports ERROR and sends nothing. Otherwise it sends the editable copy.
     */
    fun updatePoolSettings() {
        if (userHasMadeChanges()) {
            if (!hasErrors()) {
                viewModelScope.launch {
                    updatePoolSettingsStateLiveData.postValue(PoolSettingsRequestState.IN_PROGRESS)
                    // Built on the coroutine, so it snapshots the copy at that moment rather than
                    // when the method was called.
                    val newSettings = RulesPayload.build(editableRulesPayload)
                    val requestResult = updatePoolSettingsRequestManager.updatePoolSettings(
                        poolId,
                        newSettings
                    )
                    val response = requestResult.getOrNull()
                    // Only the manager-pool result of the mutation is read; a response without it
                    // is treated as ERROR.
                    val updatedPool = response?.updateBracketManagerPool
                    val rulesPayloadData = updatedPool?.bracketManagerPoolFragment
                    if (response != null && updatedPool != null && rulesPayloadData != null) {
                        val updatedPayload = RulesPayload.build(rulesPayloadData)
                        updatedPayload?.let {
                            // Must run before the copy is reset from the response on the next
                            // lines, because afterwards the copy and source would agree and the
                            // check would report no update.
                            wasOpenInvitesUpdated = isOpenInvitesUpdated()
                            rulesPayloadLiveData.postValue(it)
                            editableRulesPayload.setFromRulesPayload(it)
                            editableRulesPayloadLiveData.postValue(editableRulesPayload)
                        }
                        // SUCCESS is posted even when the response fragment fails to build, and in
                        // that case both payloads keep their pre-save values.
                        updatePoolSettingsStateLiveData.postValue(PoolSettingsRequestState.SUCCESS)
                    } else {
                        updatePoolSettingsStateLiveData.postValue(PoolSettingsRequestState.ERROR)
                    }
                }
            } else {
                updatePoolSettingsStateLiveData.postValue(PoolSettingsRequestState.ERROR)
            }
        } else {
            wasOpenInvitesUpdated = false
            updatePoolSettingsStateLiveData.postValue(PoolSettingsRequestState.SUCCESS)
        }
    }

    /**
     * The untrimmed name is stored but only the trimmed length is validated; for example, "  ab  "
     * trims to length 2, below 4, so it flags POOL_NAME_TOO_SHORT.
     */
    fun setName(poolName: String) {
        editableRulesPayload.name = poolName
        val trimmed = poolName.trim()
        val length = trimmed.length

        if (length < POOL_NAME_MINIMUM_LENGTH) {
            poolNameErrorLiveData.value = RulesErrors.POOL_NAME_TOO_SHORT
        } else {
            poolNameErrorLiveData.value = null
        }

        // The error is set before the change check so the save-button mediator sees the new error
        // when the flag is posted.
        checkForChanges()
    }

    /**
     * Null and unchanged values are ignored, so clearing the field keeps the previous points
     * instead of storing a value. The five setters below follow the same rule.
     */
    fun setFirstRoundPoints(points: Int?) {
        if (points != null && points != editableRulesPayload.firstRoundPoints) {
            editableRulesPayload.firstRoundPoints = points
            checkForChanges()
        }
    }

    fun setSecondRoundPoints(points: Int?) {
        if (points != null && points != editableRulesPayload.secondRoundPoints) {
            editableRulesPayload.secondRoundPoints = points
            checkForChanges()
        }
    }

    fun setSweetSixteenPoints(points: Int?) {
        if (points != null && points != editableRulesPayload.sweetSixteenPoints) {
            editableRulesPayload.sweetSixteenPoints = points
            checkForChanges()
        }
    }

    fun setEliteEightPoints(points: Int?) {
        if (points != null && points != editableRulesPayload.eliteEightPoints) {
            editableRulesPayload.eliteEightPoints = points
            checkForChanges()
        }
    }

    fun setFinalFourPoints(points: Int?) {
        if (points != null && points != editableRulesPayload.finalFourPoints) {
            editableRulesPayload.finalFourPoints = points
            checkForChanges()
        }
    }

    fun setChampionshipPoints(points: Int?) {
        if (points != null && points != editableRulesPayload.championshipPoints) {
            editableRulesPayload.championshipPoints = points
            checkForChanges()
        }
    }

    /**
     * The display string is mapped to an enum by RulesHelper, and the field is assigned only when
     * the value differs; the five setters below share this pattern.
     */
    fun setFirstRoundModifierEnumType(bonusValue: String) {
        val roundModifierType = RulesHelper.getRoundModifierTypeFromDisplayString(bonusValue)
        if (checkBonuses(roundModifierType, editableRulesPayload.firstRoundModifierEnumType)) {
            editableRulesPayload.firstRoundModifierEnumType = roundModifierType
            checkForChanges()
        }
    }

    fun setSecondRoundModifierEnumType(bonusValue: String) {
        val roundModifierType = RulesHelper.getRoundModifierTypeFromDisplayString(bonusValue)
        if (checkBonuses(roundModifierType, editableRulesPayload.secondRoundModifierEnumType)) {
            editableRulesPayload.secondRoundModifierEnumType = roundModifierType
            checkForChanges()
        }
    }

    fun setSweetSixteenModifierEnumType(bonusValue: String) {
        val roundModifierType = RulesHelper.getRoundModifierTypeFromDisplayString(bonusValue)
        if (checkBonuses(roundModifierType, editableRulesPayload.sweetSixteenModifierEnumType)) {
            editableRulesPayload.sweetSixteenModifierEnumType = roundModifierType
            checkForChanges()
        }
    }

    fun setEliteEightModifierEnumType(bonusValue: String) {
        val roundModifierType = RulesHelper.getRoundModifierTypeFromDisplayString(bonusValue)
        if (checkBonuses(roundModifierType, editableRulesPayload.eliteEightModifierEnumType)) {
            editableRulesPayload.eliteEightModifierEnumType = roundModifierType
            checkForChanges()
        }
    }

    fun setFinalFourModifierEnumType(bonusValue: String) {
        val roundModifierType = RulesHelper.getRoundModifierTypeFromDisplayString(bonusValue)
        if (checkBonuses(roundModifierType, editableRulesPayload.finalFourModifierEnumType)) {
            editableRulesPayload.finalFourModifierEnumType = roundModifierType
            checkForChanges()
        }
    }

    fun setChampionshipModifierEnumType(bonusValue: String) {
        val roundModifierType = RulesHelper.getRoundModifierTypeFromDisplayString(bonusValue)
        if (checkBonuses(roundModifierType, editableRulesPayload.championshipModifierEnumType)) {
            editableRulesPayload.championshipModifierEnumType = roundModifierType
            checkForChanges()
        }
    }

    /**
     * Only two tiebreakers exist here: enabled means TOTAL_SCORE and disabled means NONE.
     */
    fun enableMainTiebreaker(enable: Boolean) {
        editableRulesPayload.mainTieBreaker = if (enable) {
            NCAABasketballBracketTiebreakerEnumType.TOTAL_SCORE
        } else {
            NCAABasketballBracketTiebreakerEnumType.NONE
        }
        checkForChanges()
    }

    /**
     * Null becomes 0, which falls outside 1..10 and is ignored, as is 11; only an in-range value
     * that differs is stored.
     */
    fun setMaxBracketsPerUser(max: Int?) {
        val maxValue = max ?: 0
        if (maxValue in 1..10 && maxValue != editableRulesPayload.maxBracketsPerUser) {
            editableRulesPayload.maxBracketsPerUser = maxValue
            checkForChanges()
        }
    }

    fun setAdditionalRules(rules: String?) {
        // An empty string is stored as null, so clearing the text matches a source whose rules are
        // null.
        if (!rules.isNullOrEmpty()) {
            editableRulesPayload.additionalRules = rules
        } else {
            editableRulesPayload.additionalRules = null
        }
        checkForChanges()
    }

    fun setOpenInvites(enabled: Boolean) {
        editableRulesPayload.openInvites = enabled
        checkForChanges()
    }

    /**
     * Returns false while no source payload has been loaded.
     */
    fun isBpm(): Boolean {
        return rulesPayloadLiveData.value?.poolType == PoolType.MANAGER
    }

    private fun hasErrors(): Boolean {
        return poolNameErrorLiveData.value != null
    }

    /**
     * Restores the editable copy from the source only when a change is flagged; the flag itself is
     * not reset here.
     */
    fun discardChanges() {
        if (userHasMadeChanges()) {
            rulesPayloadLiveData.value?.let {
                editableRulesPayload.setFromRulesPayload(it)
                editableRulesPayloadLiveData.postValue(editableRulesPayload)
            }
        }
    }

    /**
     * Reflects the last posted comparison, which arrives asynchronously via postValue after a
     * setter runs.
     */
    fun userHasMadeChanges(): Boolean {
        return poolSettingsChangedLiveData.value == true
    }

    private fun checkForChanges() {
        rulesPayloadLiveData.value?.let {
            // Compares by building a RulesPayload from the copy, so the result depends on
            // RulesPayload equality covering every edited field.
            poolSettingsChangedLiveData.postValue(it != RulesPayload.build(editableRulesPayload))
        }
    }

    fun getOpenInvites(): Boolean {
        return editableRulesPayload.openInvites
    }

    private fun isOpenInvitesUpdated(): Boolean {
        // Also returns true when no source is loaded, since null never equals the copy's Boolean.
        return !(rulesPayloadLiveData.value?.openInvites == editableRulesPayload.openInvites)
    }

    fun getPoolType(): PoolType? {
        return rulesPayloadLiveData.value?.poolType
    }

    fun usesMagicLink(): Boolean {
        return rulesPayloadLiveData.value?.usesMagicLink == true
    }

    fun getPassword(): String? {
        return rulesPayloadLiveData.value?.password
    }

    /**
     * Plain inequality, so a null old value always counts as a change.
     */
    private fun checkBonuses(
        newBonus: RoundModifierType,
        oldBonus: RoundModifierType?
    ): Boolean {
        return newBonus != oldBonus
    }

    // region Nested Classes & Interfaces
    companion object {
        /**
         * Ignores modelClass and always builds a RulesViewModel for the given poolId.
         */
        class RulesViewModelFactory(val poolId: String) : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return RulesViewModel(poolId) as T
            }
        }
    }
    // endregion
}

/**
 * Compared against the trimmed name, so surrounding spaces do not count toward it.
 */
private const val POOL_NAME_MINIMUM_LENGTH = 4

/** Location click modules */
const val MODULE_LOCATION_BRACKET_UPDATE_POOL = "update pool"

/** Click text module */
const val MODULE_CLICK_TEXT_BRACKET_POOL_OPEN = "open"
const val MODULE_CLICK_TEXT_BRACKET_POOL_CLOSED = "closed"

/** Name module */
const val MODULE_NAME_BRACKET_POOL_SETTINGS = "pool settings"
