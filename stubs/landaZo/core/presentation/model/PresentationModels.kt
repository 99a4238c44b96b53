// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.presentation.model

import android.os.Parcel
import android.os.Parcelable

/** How a comment row is drawn: its state and, for shown comments, its content and depth. */
enum class CommentType {
    STANDARD,
    STANDARD_IMAGE,
    STANDARD_ANIMATION,
    STANDARD_LINK,
    STANDARD_TEXT_AND_IMAGE,
    STANDARD_TEXT_AND_ANIMATION,
    STANDARD_TEXT_AND_LINK,
    REPLY,
    REPLY_IMAGE,
    REPLY_ANIMATION,
    REPLY_LINK,
    REPLY_TEXT_AND_IMAGE,
    REPLY_TEXT_AND_ANIMATION,
    REPLY_TEXT_AND_LINK,
    DELETED,
    MUTED,
    REJECTED,
    REPORTED
}

fun CommentType.isReply(): Boolean = name.startsWith("REPLY")

fun CommentType.isText(): Boolean = this == CommentType.STANDARD || this == CommentType.REPLY || name.contains("TEXT_AND")

fun CommentType.isMedia(): Boolean = name.endsWith("IMAGE")

fun CommentType.isAnimation(): Boolean = name.endsWith("ANIMATION")

fun CommentType.isLink(): Boolean = name.endsWith("LINK")

/** How avatars without an image show the user's initials. */
data class UserImageInitialsSettings(
    val initialsCharacterLimit: Int,
    val backgroundColor: String?,
    val staffBackgroundColor: String?,
    val staffBorderColor: String?,
    val staffFontColor: String?,
    val fontLightTheme: String?,
    val fontDarkTheme: String?
) : Parcelable {
    // The names the avatar code reads these settings under.
    val initialMaxCharacters: Int get() = initialsCharacterLimit
    val imageBackgroundColor: String? get() = backgroundColor
    val userImageStaffBackgroundColor: String? get() = staffBackgroundColor
    val userImageStaffBorder: String? get() = staffBorderColor
    val userImageStaffTextColor: String? get() = staffFontColor
    val userImageFontColorLight: String? get() = fontLightTheme
    val userImageFontColorDark: String? get() = fontDarkTheme

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(initialsCharacterLimit)
        listOf(backgroundColor, staffBackgroundColor, staffBorderColor, staffFontColor, fontLightTheme, fontDarkTheme)
            .forEach { parcel.writeString(it) }
    }

    companion object CREATOR : Parcelable.Creator<UserImageInitialsSettings> {
        override fun createFromParcel(parcel: Parcel): UserImageInitialsSettings = UserImageInitialsSettings(
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
        )

        override fun newArray(size: Int): Array<UserImageInitialsSettings?> = arrayOfNulls(size)
    }
}
