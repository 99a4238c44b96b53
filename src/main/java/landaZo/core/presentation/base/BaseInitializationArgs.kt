/*
 * Carries the config and login status delivered when initialization completes; the four nullable
 * var fields default to null and can be set later.
 */
package landaZo.core.presentation.base

import landaZo.common.internal.model.LoginStatus
import landaZo.core.domain.model.config.Config

internal data class BaseInitializationArgs(
    val config: Config,
    val loginStatus: LoginStatus,
    var configBrandColor: Int? = null,
    var publisherName: String? = null,
    var policyForceRegister: Boolean? = null,
    var notifyTypingIntervalSec: Long? = null,
)
