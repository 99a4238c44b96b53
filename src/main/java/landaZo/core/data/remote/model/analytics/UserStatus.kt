/*
 * User status values; Gson writes LOGGED_IN as "logged in", with a space.
 */
package landaZo.core.data.remote.model.analytics

import com.google.gson.annotations.SerializedName

enum class UserStatus {
    @SerializedName("guest")
    GUEST,

    @SerializedName("logged in")
    LOGGED_IN
}
