/*
 * Decides whether a user's avatar is drawn as an image or as text initials, then renders it into
 * the two given views. bindUserAvatar asks shouldShowAvatarAsInitials. On true, it hides the image
 * view and shows the initials TextView. It fills that view with getInitials and styles its
 * GradientDrawable background from the settings, with staff colors applied last. On false, it
 * shows the image view and either runs the caller's callback or loads the image by imageId.
 */
package landaZo.core.presentation.flow.profile

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import landaZo.common.internal.helpers.isNonEmpty
import landaZo.core.R
import landaZo.core.presentation.model.UserImageInitialsSettings
import landaZo.core.utils.gone
import landaZo.core.utils.showAvatarImage
import landaZo.core.utils.visible
import landaZo.core.utils.logger.OWLogger

internal object ProfileHelper {

    /**
     * Returns at most two uppercase letters, from the first and last words. For example, "John Doe
     * (S1)" with length 2 gives "JD", and with length 1 gives "J". A name of one word gives one
     * letter whatever the length, and a null or blank name gives "".
     */
    fun getInitials(displayName: String?, length: Int): String {
        if (displayName.isNullOrBlank()) return ""
        // Delete from "displayName" text between ( ) and replace. Example: "John Doe (S1)" - > "John Doe"
        val replacedDisplayName = displayName
            .trim()
            .replace("\\([^)]*\\)".toRegex(), "")
            .trim()

        val splitByBlanksName = replacedDisplayName
            .split("\\s+".toRegex())
            .filter { it.isNotBlank() }
        // A name made only of a parenthesised part, such as "(S1)", is empty after removal, so
        // this guard avoids calling first() on an empty list.
        if (splitByBlanksName.isEmpty()) return ""
        var initials = splitByBlanksName.first().first().toString().uppercase()

        // Middle words are skipped, so "Mary Ann Lee" gives "ML".
        if (length > 1 && splitByBlanksName.size != 1) {
            initials += splitByBlanksName.last().first().toString().uppercase()
        }
        return initials
    }

    fun bindUserAvatar(
        context: Context,
        isDarkMode: Boolean,
        avatarImageView: ImageView,
        avatarInitialsView: TextView,
        displayName: String?,
        isStaff: Boolean,
        imageId: String?,
        userImageInitialsSettings: UserImageInitialsSettings?,
        showAvatarCallback: (() -> Unit)? = null
    ) {
        OWLogger.d("imageId: $imageId, displayName: $displayName, isStaff: $isStaff", "bindUserAvatar")
        if (shouldShowAvatarAsInitials(userImageInitialsSettings, displayName, imageId)) {
            userImageInitialsSettings?.let {
                val initials = getInitials(
                    displayName, userImageInitialsSettings.initialMaxCharacters
                )
                with(avatarImageView) { gone() }
                with(avatarInitialsView) {
                    visible()
                    // mutate() keeps color and stroke changes from reaching other views that share
                    // this drawable's state. The cast requires the view's background to be a
                    // GradientDrawable, or it throws.
                    val drawable = (background.mutate() as GradientDrawable)
                    text = initials
                    // TextView's textSize setter takes sp, so one letter is drawn larger than two.
                    textSize = if (userImageInitialsSettings.initialMaxCharacters == 1) 28F else 24F
                    // Color.parseColor throws on a string it can't parse. A null setting leaves
                    // the drawable's current color unchanged.
                    userImageInitialsSettings.imageBackgroundColor?.let { imageBackgroundColor ->
                        drawable.color =
                            ColorStateList.valueOf(Color.parseColor(imageBackgroundColor))
                    }

                    // The font color is picked per theme, and a null value keeps the current text
                    // color.
                    if (isDarkMode) {
                        userImageInitialsSettings.userImageFontColorDark?.let { fontColorDark ->
                            setTextColor(Color.parseColor(fontColorDark))
                        }
                    } else {
                        userImageInitialsSettings.userImageFontColorLight?.let { fontColorLight ->
                            setTextColor(Color.parseColor(fontColorLight))
                        }
                    }
                    // Adapt avatar view to Staff user
                    if (isStaff) {
                        // Staff settings run after the regular ones, so they override the text
                        // color and background. The border is added only when a staff border color
                        // is set.
                        userImageInitialsSettings.userImageStaffBorder?.let { userImageStaffBorder ->
                            drawable.setStroke(
                                context.resources
                                    .getDimensionPixelSize(R.dimen.landazo_core_user_avatar_border_width),
                                Color.parseColor(userImageStaffBorder)
                            )
                        }
                        userImageInitialsSettings.userImageStaffTextColor?.let { userImageStaffTextColor ->
                            setTextColor(Color.parseColor(userImageStaffTextColor))
                        }
                        userImageInitialsSettings.userImageStaffBackgroundColor?.let { userImageStaffBackgroundColor ->
                            drawable.color = ColorStateList.valueOf(
                                Color.parseColor(
                                    userImageStaffBackgroundColor
                                )
                            )
                        }
                    }
                }
            }
        } else {
            with(avatarImageView) { visible() }
            with(avatarInitialsView) { gone() }
            // A supplied callback takes over image loading entirely, and showAvatarImage is then
            // not called.
            if (showAvatarCallback != null) {
                showAvatarCallback()
            } else {
                context.showAvatarImage(imageId, avatarImageView)
            }
        }
    }

    /**
     * Initials are used only with settings present, a non-empty name, and an imageId that is null
     * or contains "#", such as "abc#1".
     */
    private fun shouldShowAvatarAsInitials(
        userImageInitialsSettings: UserImageInitialsSettings?,
        displayName: String?,
        imageId: String?
    ) = userImageInitialsSettings != null && isNonEmpty(displayName) &&
        (imageId == null || "#" in imageId)
}
