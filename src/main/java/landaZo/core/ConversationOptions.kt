/*
 * Carries article settings, additional settings and the viewable mode for loading comments, and
 * packs them into a Parcel and back. createFromParcel must read the fields in the same order that
 * writeToParcel writes them.
 */
package landaZo.core

import android.os.Parcel
import android.os.Parcelable
import landaZo.common.api.model.settings.OWAdditionalSettings
import landaZo.common.api.model.settings.article.OWArticleSettings
import landaZo.common.internal.model.settings.OWViewableMode

/**
 *  The additional configuration args for loading the comments
 *
 * @param articleSettings the [OWArticleSettings] arguments
 * @param additionalSettings the [OWAdditionalSettings] arguments
 */
public data class ConversationOptions(
    val articleSettings: OWArticleSettings? = null,
    val additionalSettings: OWAdditionalSettings,
    var viewableMode: OWViewableMode
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(articleSettings, flags)
        out.writeParcelable(additionalSettings, flags)
        // The mode is stored by name, and on read valueOf throws IllegalArgumentException if no
        // constant has that name.
        out.writeString(viewableMode.name)
    }

    public companion object CREATOR : Parcelable.Creator<ConversationOptions> {
        override fun createFromParcel(parcel: Parcel): ConversationOptions {
            // Arguments follow the write order. Only articleSettings may come back null; the other
            // two are asserted non-null and throw NullPointerException if absent.
            return ConversationOptions(
                parcel.readParcelable(ConversationOptions::class.java.classLoader),
                parcel.readParcelable(ConversationOptions::class.java.classLoader)!!,
                OWViewableMode.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<ConversationOptions?> {
            return arrayOfNulls(size)
        }
    }
}
