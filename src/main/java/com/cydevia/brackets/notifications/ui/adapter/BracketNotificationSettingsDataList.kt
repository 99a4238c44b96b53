/*
 * Builds and updates the row list for a bracket notification settings screen: one switch row per
 * bracket pool, followed by an information row, or a single empty-state row when no pool
 * qualifies. The companion builders take either the men's and women's lobby payloads plus the
 * user's subscriptions query result, or the result of the push-notification upsert mutation. When
 * a pool id is given and matches, the list holds only that pool; otherwise it holds every
 * qualifying pool, men's before women's. Each builder fills one mutable list through helpers that
 * append in order and skip BPM rows whose pool id already has a switch, then calls addLastListItem
 * once before wrapping the list. setEnabledForPoolId returns an updated copy when a toggle flips.
 */
package com.cydevia.brackets.notifications.ui.adapter

import com.cydevia.brackets.lobby.viewmodel.LobbyPayload
import com.cydevia.brackets.notifications.server.getBpcGameInstanceForLeague
import com.cydevia.brackets.notifications.server.getBpmGameInstanceForLeague
import com.cydevia.brackets.notifications.ui.model.BracketNotificationSettingsEmptyStateModel
import com.cydevia.brackets.notifications.ui.model.PicksNotificationSettingsInfoModel
import com.cydevia.common.notifications.model.PicksNotificationSettingsSwitchModel
import com.cydevia.picks.PushNotificationsUserSubscriptionsQuery
import com.cydevia.picks.UpsertUserPushNotificationsMutation
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.SafeLet
import com.cysario.sclib.R

/**
 * Represents data that will be displayed on the bracket notification settings screen.
 */
class BracketNotificationSettingsDataList (val items: List<BracketNotificationSettingsAdapter.IBracketNotificationSettingsItem>) {

    /**
     * Returns a new list in which the switch for the given pool is replaced by a copy with the
     * new enabled state, or this list when no such switch exists.
     */
    fun setEnabledForPoolId(isEnabled: Boolean, poolId: String): BracketNotificationSettingsDataList {
        // Copies items so that the current instance keeps its list and can still be returned
        // unchanged below.
        val listToMutate = items.toMutableList()
        // Only switch models carry a pool id, so info and empty-state rows never match even if
        // another field could equal poolId.
        val indexToMutate = listToMutate.indexOfFirst { model ->
            model is PicksNotificationSettingsSwitchModel && model.id == poolId
        }

        // No switch for this pool, or an empty list, gives -1; returning this avoids allocating an
        // identical wrapper.
        if (indexToMutate < 0) {
            return this
        }

        val mod = listToMutate[indexToMutate]
        // This cast cannot yield null, because indexOfFirst matched only
        // PicksNotificationSettingsSwitchModel, so the !! below does not throw.
        val newMutatedElement = (mod as? PicksNotificationSettingsSwitchModel)?.copy(isEnabled = isEnabled)
        // Removing and reinserting at the same index keeps the row in place: for [switch A, switch
        // B, info] and poolId B, index 1 is replaced and the order stays A, B, info.
        listToMutate.removeAt(indexToMutate)
        listToMutate.add(indexToMutate, newMutatedElement!!)
        return BracketNotificationSettingsDataList(listToMutate)
    }

    /**
     * The four game instance ids are looked up once, when the companion is first used, and are
     * shared by every builder; a null id makes the builders skip that league and bracket type.
     */
    companion object {
        // League codes: 5 for the men's tournament, 6 for the women's tournament
        private val mensBpcGameInstanceId : String? = getBpcGameInstanceForLeague(5)
        private val mensBpmGameInstanceId : String? = getBpmGameInstanceForLeague(5)
        private val womensBpcGameInstanceId : String? = getBpcGameInstanceForLeague(6)
        private val womensBpmGameInstanceId : String? = getBpmGameInstanceForLeague(6)

        /**
         * Builds the list from lobby pools, taking each row's enabled state from the subscriptions
         * query rather than from the lobby payload.
         */
        fun build(
            mensLobbyPayload: LobbyPayload,
            womensLobbyPayload: LobbyPayload,
            bracketNotificationSettings: PushNotificationsUserSubscriptionsQuery.Data,
            singleDisplayedPoolId: String?
        ) : BracketNotificationSettingsDataList {
            val mutableList = ArrayList<BracketNotificationSettingsAdapter.IBracketNotificationSettingsItem>()

            // The single-pool path and the full path share mutableList, so a pool id that matches
            // nothing leaves it empty and the method falls through to listing all pools.
            singleDisplayedPoolId?.let { poolId ->
                val list = buildSinglePoolList(
                    poolId = poolId,
                    mensLobby = mensLobbyPayload,
                    womensLobby = womensLobbyPayload,
                    bracketNotificationSettings = bracketNotificationSettings,
                    items = mutableList
                )

                // list is the same object as mutableList, because buildSinglePoolList returns the
                // list it was given, so the info row appended next appears in the returned list.
                if (list.isNotEmpty()) {
                    addLastListItem(mutableList)
                    return BracketNotificationSettingsDataList(list)
                }
            }

            // Men's pools go first, so the women's BPM duplicate check also sees pool ids already
            // added from the men's lobby.
            addAllLobbyPools(mensLobbyPayload, bracketNotificationSettings, mutableList)
            addAllLobbyPools(womensLobbyPayload, bracketNotificationSettings, mutableList)

            // An empty list here becomes a single empty-state row rather than an empty adapter.
            addLastListItem(mutableList)
            return BracketNotificationSettingsDataList(mutableList)
        }

        /**
         * Builds the list from the mutation response for a user who has just been enrolled, so the
         * rows come from the returned subscriptions and not from lobby payloads.
         */
        fun buildNewlyEnrolledUser(
            bracketNotificationSettings: UpsertUserPushNotificationsMutation.Data,
            singleDisplayedPoolId: String?
        ) : BracketNotificationSettingsDataList {
            val mutableList = ArrayList<BracketNotificationSettingsAdapter.IBracketNotificationSettingsItem>()

            singleDisplayedPoolId?.let { poolId ->
                val list = buildNewlyEnrolledSinglePoolList(
                    poolId = poolId,
                    bracketNotificationSettings = bracketNotificationSettings,
                    items = mutableList
                )

                if (list.isNotEmpty()) {
                    addLastListItem(mutableList)
                    return BracketNotificationSettingsDataList(list)
                }
            }

            // For BPC only the first matching entry is used, whereas for BPM every matching entry
            // is considered; a null upsertUserPushNotifications adds nothing, and with nothing
            // else added the result is just the empty-state row.
            mensBpcGameInstanceId?.let {
                bracketNotificationSettings.upsertUserPushNotifications?.firstOrNull {
                    it.notification.gameInstanceUid == mensBpcGameInstanceId
                }?.let { mensBpc ->
                    mutableList.add(
                        PicksNotificationSettingsSwitchModel(
                            label = mensBpc.commonPool.name,
                            id = mensBpc.commonPool.id,
                            isEnabled = isNotificationEnabled(mensBpc),
                            gameInstanceID = mensBpcGameInstanceId
                        )
                    )
                }
            }

            mensBpmGameInstanceId?.let {
                bracketNotificationSettings.upsertUserPushNotifications?.filter {
                    it.notification.gameInstanceUid == mensBpmGameInstanceId
                }?.let { list ->
                    list.forEach { bpm ->
                        val isDuplicate = mutableList.any {
                            // Pool ids already present from the BPC block or from earlier BPM
                            // entries are not added again, so two BPM entries for one pool give
                            // one switch.
                            it is PicksNotificationSettingsSwitchModel && it.id == bpm.commonPool.id
                        }

                        if (!isDuplicate) {
                            mutableList.add(
                                PicksNotificationSettingsSwitchModel(
                                    label = bpm.commonPool.name,
                                    id = bpm.commonPool.id,
                                    isEnabled = isNotificationEnabled(bpm),
                                    gameInstanceID = mensBpmGameInstanceId
                                )
                            )
                        }
                    }
                }
            }

            // The women's blocks mirror the men's ones; entries whose gameInstanceUid matches none
            // of the four ids are ignored.
            womensBpcGameInstanceId?.let {
                bracketNotificationSettings.upsertUserPushNotifications?.firstOrNull {
                    it.notification.gameInstanceUid == womensBpcGameInstanceId
                }?.let { wmBpc ->
                    mutableList.add(
                        PicksNotificationSettingsSwitchModel(
                            label = wmBpc.commonPool.name,
                            id = wmBpc.commonPool.id,
                            isEnabled = isNotificationEnabled(wmBpc),
                            gameInstanceID = womensBpcGameInstanceId
                        )
                    )
                }
            }

            // The women's BPM duplicate check also covers men's switches, so a pool listed under
            // both leagues keeps its men's row.
            womensBpmGameInstanceId?.let {
                bracketNotificationSettings.upsertUserPushNotifications?.filter {
                    it.notification.gameInstanceUid == womensBpmGameInstanceId
                }?.let { list ->
                    list.forEach { bpm ->
                        val isDuplicate = mutableList.any {id ->
                            id is PicksNotificationSettingsSwitchModel && id.id == bpm.commonPool.id
                        }

                        if (!isDuplicate) {
                            mutableList.add(
                                PicksNotificationSettingsSwitchModel(
                                    label = bpm.commonPool.name,
                                    id = bpm.commonPool.id,
                                    isEnabled = isNotificationEnabled(bpm),
                                    gameInstanceID = womensBpmGameInstanceId
                                )
                            )
                        }
                    }
                }
            }

            addLastListItem(mutableList)
            return BracketNotificationSettingsDataList(mutableList)
        }

        /**
         * Appends switches only for entries that match both a known game instance and poolId, in
         * the order men's BPC, men's BPM, women's BPC, women's BPM.
         */
        private fun buildNewlyEnrolledSinglePoolList(
            poolId: String,
            bracketNotificationSettings: UpsertUserPushNotificationsMutation.Data,
            items: MutableList<BracketNotificationSettingsAdapter.IBracketNotificationSettingsItem>
        ): MutableList<BracketNotificationSettingsAdapter.IBracketNotificationSettingsItem> {

            // The BPC blocks append without a duplicate check, so both the men's and the women's
            // BPC entries for poolId can add a row.
            mensBpcGameInstanceId?.let {
                bracketNotificationSettings.upsertUserPushNotifications?.firstOrNull {
                    it.notification.gameInstanceUid == mensBpcGameInstanceId &&
                            it.commonPool.id == poolId
                }?.let { mensBpc ->
                    items.add(
                        PicksNotificationSettingsSwitchModel(
                            label = mensBpc.commonPool.name,
                            id = mensBpc.commonPool.id,
                            isEnabled = isNotificationEnabled(mensBpc),
                            gameInstanceID = mensBpcGameInstanceId
                        )
                    )
                }
            }

            mensBpmGameInstanceId?.let {
                bracketNotificationSettings.upsertUserPushNotifications?.filter {
                    it.notification.gameInstanceUid == mensBpmGameInstanceId &&
                            it.commonPool.id == poolId
                }?.let { list ->
                    list.forEach { bpm ->
                        val isDuplicate = items.any {
                            // Every row added here has id poolId, so a BPM entry is skipped once
                            // any switch exists; for example, a matched men's BPC entry stops all
                            // BPM rows.
                            it is PicksNotificationSettingsSwitchModel && it.id == poolId
                        }

                        if (!isDuplicate) {
                            items.add(
                                PicksNotificationSettingsSwitchModel(
                                    label = bpm.commonPool.name,
                                    id = bpm.commonPool.id,
                                    isEnabled = isNotificationEnabled(bpm),
                                    gameInstanceID = mensBpmGameInstanceId
                                )
                            )
                        }
                    }
                }
            }

            womensBpcGameInstanceId?.let {
                bracketNotificationSettings.upsertUserPushNotifications?.firstOrNull {
                    it.notification.gameInstanceUid == womensBpcGameInstanceId &&
                            it.commonPool.id == poolId
                }?.let { wmBpc ->
                    items.add(
                        PicksNotificationSettingsSwitchModel(
                            label = wmBpc.commonPool.name,
                            id = wmBpc.commonPool.id,
                            isEnabled = isNotificationEnabled(wmBpc),
                            gameInstanceID = womensBpcGameInstanceId
                        )
                    )
                }
            }

            womensBpmGameInstanceId?.let {
                bracketNotificationSettings.upsertUserPushNotifications?.filter {
                    it.notification.gameInstanceUid == womensBpmGameInstanceId &&
                            it.commonPool.id == poolId
                }?.let { list ->
                    list.forEach { bpm ->
                        val isDuplicate = items.any {
                            it is PicksNotificationSettingsSwitchModel && it.id == poolId
                        }

                        if (!isDuplicate) {
                            items.add(
                                PicksNotificationSettingsSwitchModel(
                                    label = bpm.commonPool.name,
                                    id = bpm.commonPool.id,
                                    isEnabled = isNotificationEnabled(bpm),
                                    gameInstanceID = womensBpmGameInstanceId
                                )
                            )
                        }
                    }
                }
            }
            // Returns the list it received, which the caller relies on when it appends the info
            // row to its own list.
            return items
        }

        /**
         * Returns just the empty-state row, without calling addLastListItem and without an info
         * row.
         */
        fun buildUserWithoutBrackets(): BracketNotificationSettingsDataList {
            val list = listOf(BracketNotificationSettingsEmptyStateModel())
            return BracketNotificationSettingsDataList(list)
        }

        /**
         * Appends exactly one trailing row, so every list these builders return has at least one
         * item.
         */
        private fun addLastListItem(items: MutableList<BracketNotificationSettingsAdapter.IBracketNotificationSettingsItem>) {
            if (items.isNotEmpty()) {
                // The info text is read from resources through the SportCaster instance each time
                // a list is built.
                val info = SportCaster.getInstance().getString(R.string.bracket_notification_information)
                items.add(
                    PicksNotificationSettingsInfoModel(info)
                )
            }else {
                // An empty list means no switch was added, so the screen shows the empty state
                // instead.
                items.add(BracketNotificationSettingsEmptyStateModel())
            }
        }

        /**
         * Checks the men's lobby and then the women's lobby for poolId, appending into items and
         * returning that same list.
         */
        private fun buildSinglePoolList(
            poolId: String,
            mensLobby: LobbyPayload,
            womensLobby: LobbyPayload,
            bracketNotificationSettings: PushNotificationsUserSubscriptionsQuery.Data,
            items: MutableList<BracketNotificationSettingsAdapter.IBracketNotificationSettingsItem>
        ) : MutableList<BracketNotificationSettingsAdapter.IBracketNotificationSettingsItem> {
            // Both calls pass a BPM game instance id, so the BPM part of addLobbyPool runs
            // whenever that id is non-null.
            addLobbyPool(poolId, mensLobby, bracketNotificationSettings, items, mensBpcGameInstanceId,
                mensBpmGameInstanceId)
            addLobbyPool(poolId, womensLobby, bracketNotificationSettings, items, womensBpcGameInstanceId,
                womensBpmGameInstanceId)

            return items
        }

        /**
         * Adds a switch for poolId if it is this lobby's first BPC pool or one of its BPM pools
         * and the matching game instance id is known.
         */
        private fun addLobbyPool(
            poolId: String,
            payload: LobbyPayload,
            bracketNotificationSettings: PushNotificationsUserSubscriptionsQuery.Data,
            items: MutableList<BracketNotificationSettingsAdapter.IBracketNotificationSettingsItem>,
            bpcGameInstanceId: String?,
            bpmGameInstanceId: String? = null
        ) {
            // Only the first BPC fragment is considered; later BPC fragments are never matched.
            val bpc = payload.bpcPoolFragments.firstOrNull()
            SafeLet.safeLet(bpc, bpcGameInstanceId) { nonNullPool, nonNullGameInstance ->
                if (poolId == nonNullPool.id) {
                    items.add(
                        PicksNotificationSettingsSwitchModel(
                            label = nonNullPool.name,
                            id = poolId,
                            isEnabled = isPoolNotificationEnabled(poolId, bracketNotificationSettings),
                            gameInstanceID = nonNullGameInstance
                        )
                    )
                }
            }

            // With the default null bpmGameInstanceId the BPM pools are not searched at all.
            bpmGameInstanceId?.let {
                payload.bpmPoolFragments.forEach { pool ->
                    if (poolId == pool.id) {
                        // Skips the BPM pool when a switch for poolId was already added, either
                        // from the BPC check above or from the other lobby.
                        val isDuplicate = items.any {
                            it is PicksNotificationSettingsSwitchModel && it.id == poolId
                        }

                        if (!isDuplicate) {
                            items.add(
                                PicksNotificationSettingsSwitchModel(
                                    label = pool.name,
                                    id = poolId,
                                    isEnabled = isPoolNotificationEnabled(poolId, bracketNotificationSettings),
                                    gameInstanceID = it
                                )
                            )
                        }
                    }
                }
            }
        }

        /**
         * Appends this lobby's first BPC pool and then each of its BPM pools not already listed,
         * finding game instance ids from the payload's leagueCode rather than from the cached
         * fields.
         */
        private fun addAllLobbyPools(
            payload: LobbyPayload,
            bracketNotificationSettings: PushNotificationsUserSubscriptionsQuery.Data,
            items: MutableList<BracketNotificationSettingsAdapter.IBracketNotificationSettingsItem>
        ) {
            // A lobby with no BPC fragment adds no BPC row, but its BPM pools are still processed.
            val bpcPoolFragment = payload.bpcPoolFragments.firstOrNull()

            bpcPoolFragment?.let { bpc ->
                val bpcId = bpc.id
                // The BPC row is appended without a duplicate check; it is added only when the
                // league has a BPC game instance.
                getBpcGameInstanceForLeague(payload.leagueCode)?.let {
                    items.add(
                        PicksNotificationSettingsSwitchModel(
                            label = bpc.name,
                            id = bpcId,
                            isEnabled = isPoolNotificationEnabled(bpcId, bracketNotificationSettings),
                            gameInstanceID = it
                        )
                    )
                }
            }

            payload.bpmPoolFragments.forEach { bpmPoolFragment ->
                val bpmId = bpmPoolFragment.id
                // Checked against all rows added so far, including the other lobby's, so a pool id
                // appears at most once among the BPM rows.
                val isDuplicate = items.any {
                    (it is PicksNotificationSettingsSwitchModel && it.id == bpmId)
                }

                if (!isDuplicate) {
                    // A league without a BPM game instance adds no BPM rows, even for pools that
                    // are not duplicates.
                    val bpmGameInstance = getBpmGameInstanceForLeague(payload.leagueCode)
                    bpmGameInstance?.let { gameInstanceId ->
                        items.add(
                            PicksNotificationSettingsSwitchModel(
                                label = bpmPoolFragment.name,
                                id = bpmId,
                                isEnabled = isPoolNotificationEnabled(bpmId, bracketNotificationSettings),
                                gameInstanceID = gameInstanceId
                            )
                        )
                    }
                }
            }
        }

        /**
         * Takes the state from the first subscription whose pool id matches.
         */
        private fun isPoolNotificationEnabled(
            poolId: String,
            bracketNotificationSettings: PushNotificationsUserSubscriptionsQuery.Data
        ): Boolean {
            // A null subscription list, no matching pool, or a null or other isSubscribed value
            // all give false; only exactly 1 counts as enabled.
            return bracketNotificationSettings.currentUser.pushNotificationSubscriptions?.firstOrNull{
                it.commonPool.id == poolId
            }?.isSubscribed == 1
        }

        /**
         * Same rule for mutation entries: enabled only when isSubscribed equals 1, so null or any
         * other value gives false.
         */
        private fun isNotificationEnabled(
                notification: UpsertUserPushNotificationsMutation.UpsertUserPushNotification) =
                    notification.isSubscribed == 1
    }
}
