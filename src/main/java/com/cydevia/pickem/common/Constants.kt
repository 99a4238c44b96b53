/*
 * Collects string keys shared between screens for pool, entry and invite values, plus a key for an
 * access token. Each value must match exactly wherever it is written and read.
 */
package com.cydevia.pickem.common

object Constants {
    const val CBS_ACCESS_TOKEN = "cbs-app-access-token"

    // Pools
    const val EXTRA_POOL_ID = "extra_pool_id"
    const val EXTRA_POOL_COMMON_DATA = "extra_pool_common_data"
    const val EXTRA_POOL_NAME = "extra_pool_name"
    const val EXTRA_GAME_MODE = "extra_game_mode"
    const val EXTRA_SEASON_YEAR = "extra_season_year"
    const val EXTRA_IS_POOL_SETTINGS_FLOW = "extra_is_pool_settings_flow"
    const val EXTRA_IS_CREATE_POOL_FLOW = "extra_is_create_pool_flow"

    // Entry
    const val EXTRA_ENTRY_ID = "extra_entry_id"

    // Invite
    const val EXTRA_INVITE_URL = "extra_invite_url"
    const val EXTRA_URL_COPIED = "extra_url_copied"

    /**
     * Keys from here down use camelCase values rather than the snake_case values above. Only the
     * exact string matters when a value is read back.
     */
    const val EXTRA_IS_CHALLENGE_POOL = "extraIsChallengePool"
    const val EXTRA_IS_SURVIVOR_POOL = "extraIsSurvivorPool"
    const val EXTRA_PARENT_POOL_ID = "extraParentPoolId"
    const val EXTRA_POOL_URL = "extraPoolUrl"
    const val EXTRA_PASSWORD = "extraPoolPassword"
    const val EXTRA_IS_USER_MANAGER = "extraIsUserManager"

    const val EXTRA_SELECTED_TAB_ID = "extraSelectedTabId"

    const val EXTRA_USES_MAGIC_LINK = "extraUseMagicLink"

}
