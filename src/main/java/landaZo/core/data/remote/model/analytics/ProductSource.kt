/*
 * Single product source value, which Gson serializes as the string "conversation".
 */
package landaZo.core.data.remote.model.analytics

import com.google.gson.annotations.SerializedName

enum class ProductSource {
    @SerializedName("conversation")
    CONVERSATION
}
