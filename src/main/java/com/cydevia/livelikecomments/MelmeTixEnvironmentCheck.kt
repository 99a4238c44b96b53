package com.cydevia.livelikecomments

import com.cydevia.debug.Diagnostics
import com.cydevia.helios.HeliosApiEnv
import com.cydevia.login.repository.UserManager
import com.cydevia.settings.debug.DebugSettingsRepository

/**
 * Compares [MelmeTixClientEnv] (Live Like app credentials) and [HeliosApiEnv] (Helios board resolution).
 * Authentication alignment is evaluated only after login.
 * No-op when [Diagnostics.isEnabled] is false.
 */
object MelmeTixEnvironmentCheck {

    /**
     * Uses the **runtime** debug settings.
     * Argument order: first arg = [DebugSettingsRepository.getMelmeTixClientEnv], second = [DebugSettingsRepository.getHeliosApiForcedEnv].
     */
    fun detectBoardMismatch(): MelmeTixEnvMismatch? {
        // The Diagnostics gate exists only in the no-argument overloads. The argument overloads
        // always evaluate.
        if (!Diagnostics.isEnabled()) return null
        return detectBoardMismatch(
            DebugSettingsRepository.getMelmeTixClientEnv(),
            DebugSettingsRepository.getHeliosApiForcedEnv(),
        )
    }

    /**
     * After authentication: includes board mismatch plus QA vs CBS auth alignment with [MelmeTixClientEnv].
     */
    fun detectPostMismatch(): MelmeTixEnvMismatch? {
        if (!Diagnostics.isEnabled()) return null
        return detectPostMismatch(
            DebugSettingsRepository.getMelmeTixClientEnv(),
            DebugSettingsRepository.getHeliosApiForcedEnv(),
            DebugSettingsRepository.useCbsQaForAuthentication(),
            UserManager.isUserLoggedIn(),
        )
    }

    /**
     * Pure: args follow [MelmeTixClientEnv] then [HeliosApiEnv] (same as [detectBoardMismatch]).
     * [MelmeTixClientEnv.DEV] with [HeliosApiEnv.PROD], or [MelmeTixClientEnv.PROD] with a non-PROD
     * [HeliosApiEnv], is a mismatch.
     */
    fun detectBoardMismatch(clientEnv: MelmeTixClientEnv, heliosEnv: HeliosApiEnv): MelmeTixEnvMismatch? {
        val clientIsProd = clientEnv == MelmeTixClientEnv.PROD
        val heliosIsProd = heliosEnv == HeliosApiEnv.PROD
        // Only HeliosApiEnv.PROD counts as prod. Any other Helios value paired with a DEV client
        // returns null.
        if (heliosIsProd == clientIsProd) return null
        return when {
            heliosIsProd -> MelmeTixEnvMismatch.PROD_BOARD_WITH_DEV_CLIENT
            else -> MelmeTixEnvMismatch.DEV_BOARD_WITH_PROD_CLIENT
        }
    }

    /**
     * Returns any board mismatch first. When auth is aligned with [MelmeTixClientEnv], no error. Otherwise returns
     * [MelmeTixEnvMismatch.PROD_AUTH_WITH_DEV_CLIENT] or [MelmeTixEnvMismatch.QA_AUTH_WITH_PROD_CLIENT].
     */
    fun detectPostMismatch(
        clientEnv: MelmeTixClientEnv,
        heliosEnv: HeliosApiEnv,
        isCbsQaAuth: Boolean,
        isUserLoggedIn: Boolean,
    ): MelmeTixEnvMismatch? {
        // A board mismatch takes priority. An auth mismatch is reported only once the board envs
        // agree.
        detectBoardMismatch(clientEnv, heliosEnv)?.let { return it }
        // Guests have no auth account to compare, so no auth mismatch is possible.
        if (!isUserLoggedIn) return null
        // The auth account should match the client credentials.
        val clientIsProd = clientEnv == MelmeTixClientEnv.PROD
        // True means mismatch in either direction. For example, isCbsQaAuth=true with PROD gives
        // QA_AUTH_WITH_PROD_CLIENT, and isCbsQaAuth=false with DEV gives
        // PROD_AUTH_WITH_DEV_CLIENT.
        val oidcQaOnProdClient = isCbsQaAuth == clientIsProd
        if (!oidcQaOnProdClient) return null
        return when {
            clientIsProd -> MelmeTixEnvMismatch.QA_AUTH_WITH_PROD_CLIENT
            else -> MelmeTixEnvMismatch.PROD_AUTH_WITH_DEV_CLIENT
        }
    }
}
