// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.common.api.model.localization

import android.os.Parcel
import android.os.Parcelable

/** A language the host app can force on the comment screens, with its language code. */
enum class OWSupportedLanguage(val lang: String) : Parcelable {
    ENGLISH("en"),
    SPANISH("es"),
    FRENCH("fr"),
    GERMAN("de"),
    ITALIAN("it"),
    PORTUGUESE("pt"),
    DUTCH("nl"),
    JAPANESE("ja"),
    KOREAN("ko"),
    ARABIC("ar"),
    HEBREW("he"),
    HUNGARIAN("hu"),
    TURKISH("tr"),
    RUSSIAN("ru");

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<OWSupportedLanguage> {
        override fun createFromParcel(parcel: Parcel): OWSupportedLanguage = valueOf(parcel.readString()!!)

        override fun newArray(size: Int): Array<OWSupportedLanguage?> = arrayOfNulls(size)
    }
}
