/*
 * Wraps a single UserStatus value as a response model.
 */
package landaZo.common.internal.model

import landaZo.common.api.model.UserStatus

internal data class UserStatusResponse(val userStatus: UserStatus)
