/*
 * Extension functions read pool facts from two query results, each holding a `commonPool` in which
 * the nullable `on...` properties (manager, survivor or challenge) are non-null only for the kind
 * of pool returned. Most functions try these variants in a fixed order with `?.` and `?:`, so a
 * null at any step falls through to the next variant and then to a default. The order differs
 * between functions, so a pool matching more than one variant can give different sources per
 * field.
 */
package com.cydevia.pickem.pool.server

import com.cydevia.picks.PicksGetCommonPoolPasswordQuery
import com.cydevia.picks.PicksGetPoolCommonDataQuery
import com.cydevia.picks.type.GameSportTypeEnumType
import com.cydevia.picks.type.GamesPerPeriodEnumType

fun PicksGetPoolCommonDataQuery.Data.getPoolName(): String {
    return commonPool.name
}

/**
 * Manager membership is tried first. A null there (no manager variant, no membership, or a null
 * flag) moves on to survivor, then to false. So although the return type is nullable, this never
 * returns null.
 */
fun PicksGetPoolCommonDataQuery.Data.isManager(): Boolean? {
    return commonPool.onFootballPickemManagerPool?.myMembership?.isManager ?: commonPool.onFootballSurvivorPool?.myMembership?.isManager
    ?: false
}

fun PicksGetPoolCommonDataQuery.Data.getPoolUrl(): String {
    return commonPool.url
}

fun PicksGetPoolCommonDataQuery.Data.isSurvivor(): Boolean {
    return commonPool.onFootballSurvivorPool != null
}

fun PicksGetPoolCommonDataQuery.Data.isChallengePool(): Boolean {
    return commonPool.onFootballPickemChallengePool != null
}

fun PicksGetPoolCommonDataQuery.Data.isCollegeChallengePool(): Boolean {
    // A null anywhere in the chain compares unequal to NCAAF, so non-challenge pools and missing
    // settings give false.
    return commonPool.onFootballPickemChallengePool?.poolSettings?.onPoolSettingsFFBOPC?.sportType == GameSportTypeEnumType.NCAAF
}

fun PicksGetPoolCommonDataQuery.Data.getInviteUrl(): String? {
    // Survivor is checked before manager. A magic-link pool returns its invite URL, which may
    // itself be null. Every other case, including challenge pools, falls back to the pool's plain
    // `url`.
    return if (commonPool.onFootballSurvivorPool != null && commonPool.onFootballSurvivorPool.usesMagicLink)
        commonPool.onFootballSurvivorPool.inviteUrl
    else if (commonPool.onFootballPickemManagerPool != null && commonPool.onFootballPickemManagerPool.usesMagicLink)
        commonPool.onFootballPickemManagerPool.inviteUrl
    else
        commonPool.url
}

fun PicksGetPoolCommonDataQuery.Data.getSeasonYear(): Int {
    return commonPool.season.year
}

fun PicksGetPoolCommonDataQuery.Data.useCustomGames(): Boolean {
    return commonPool.onFootballPickemManagerPool?.poolSettings?.gamesPerPeriod == GamesPerPeriodEnumType.CUSTOM
}

fun PicksGetPoolCommonDataQuery.Data.hasEnded(): Boolean {
    // Only a null moves to the next variant. For example, a manager pool with `hasEnded = false`
    // returns false at once.
    return commonPool.onFootballPickemManagerPool?.hasEnded ?: commonPool.onFootballSurvivorPool?.hasEnded ?: (commonPool.onFootballPickemChallengePool?.hasEnded ?: false)
}

fun PicksGetPoolCommonDataQuery.Data.isOpenInvitesEnabled(): Boolean {
    return commonPool.onFootballPickemManagerPool?.poolSettings?.openInvites
        ?: commonPool.onFootballSurvivorPool?.poolSettings?.openInvites
        ?: false
}

fun PicksGetPoolCommonDataQuery.Data.isAlertMembersEmailSent(): Boolean {
    return commonPool.onFootballPickemManagerPool?.inviteAllEmailSent
        ?: commonPool.onFootballSurvivorPool?.inviteAllEmailSent
        ?: false
}

fun PicksGetPoolCommonDataQuery.Data.getPoolPassword(): String? {
    // This is the inverse of `getInviteUrl`. A password is returned only when magic links are off,
    // and challenge pools give null.
    return if (commonPool.onFootballSurvivorPool != null && !commonPool.onFootballSurvivorPool.usesMagicLink) {
        commonPool.onFootballSurvivorPool.password
    } else if (commonPool.onFootballPickemManagerPool != null && !commonPool.onFootballPickemManagerPool.usesMagicLink) {
        commonPool.onFootballPickemManagerPool.password
    } else {
        null
    }
}

fun PicksGetPoolCommonDataQuery.Data.getUserName(): String? {
    // Survivor is tried first here, unlike in `isManager`, and null results when no variant has a
    // membership name.
    return commonPool.onFootballSurvivorPool?.myMembership?.name
        ?: commonPool.onFootballPickemManagerPool?.myMembership?.name
        ?: commonPool.onFootballPickemChallengePool?.myMembership?.name
}

fun PicksGetPoolCommonDataQuery.Data.getParentPoolId(): String? {
    // Challenge pools and unknown variants give null.
    return if (commonPool.onFootballSurvivorPool != null) {
        commonPool.onFootballSurvivorPool.parentPoolId
    } else if (commonPool.onFootballPickemManagerPool != null) {
        commonPool.onFootballPickemManagerPool.parentPoolId
    } else {
        null
    }
}

fun PicksGetPoolCommonDataQuery.Data.isRestartSurvivorPoolEnabled(): Boolean {
    return commonPool.onFootballSurvivorPool?.poolSettings?.restartPoolIfWinner ?: false
}

fun PicksGetPoolCommonDataQuery.Data.getSurvivorWinnerCount(): Int? {
    return commonPool.onFootballSurvivorPool?.winnerCount
}

fun PicksGetPoolCommonDataQuery.Data.getCurrentRoundId(): String? {
    // Takes the first round flagged current. It gives null when no round is current or the pool is
    // not survivor.
    return commonPool.onFootballSurvivorPool?.poolRounds?.firstOrNull {
        it.isCurrent
    }?.id
}

fun PicksGetCommonPoolPasswordQuery.Data.getPassword(): String? {
    // Manager is tried before survivor, the reverse of `getPoolPassword`, and the magic-link
    // setting is not consulted.
    return commonPool.onFootballPickemManagerPool?.password ?: commonPool.onFootballSurvivorPool?.password
}

fun PicksGetCommonPoolPasswordQuery.Data.usesMagicLink(): Boolean {
    return commonPool.onFootballPickemManagerPool?.usesMagicLink ?: commonPool.onFootballSurvivorPool?.usesMagicLink ?: false
}
