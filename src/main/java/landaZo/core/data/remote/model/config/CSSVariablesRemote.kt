/*
 * One config CSS variable; Gson leaves the color null when its key is absent.
 */
package landaZo.core.data.remote.model.config

import com.google.gson.annotations.SerializedName

data class CSSVariablesRemote(
    @SerializedName("user-image-font-color")
    val userImageFontColor: String?
)
