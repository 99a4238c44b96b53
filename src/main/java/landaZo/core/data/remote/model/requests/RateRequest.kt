/*
 * Request body with a single star count, serialized as stars.
 */
package landaZo.core.data.remote.model.requests

import com.google.gson.annotations.SerializedName

data class RateRequest(
    @SerializedName("stars")
    val stars: Int
)
