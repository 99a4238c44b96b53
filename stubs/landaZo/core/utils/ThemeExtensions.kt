// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.utils

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.StyleRes
import com.google.android.material.card.MaterialCardView
import landaZo.common.api.OWManager
import landaZo.common.api.model.Article
import landaZo.common.api.model.customizations.OWTheme
import landaZo.common.api.model.customizations.UIColor
import landaZo.common.api.model.settings.commentcreation.styles.OWCommentCreationStyle
import landaZo.common.api.model.settings.conversation.style.OWConversationStyle
import landaZo.common.api.model.settings.preconversation.style.OWPreConversationStyle
import landaZo.common.api.ui.customizations.OWThemeStyleEnforcement
import landaZo.core.ConversationOptions
import landaZo.core.R

/** The host app's light/dark settings. */
fun OWManager.getTheme(): OWThemeStyleEnforcement = ui.customizations.themeEnforcement

@JvmName("themeOf")
fun getTheme(owManager: OWManager): OWThemeStyleEnforcement = owManager.getTheme()

/** The host app's colors. */
fun OWManager.getCustomizedTheme(): OWTheme = ui.customizations.customizedTheme

@JvmName("customizedThemeOf")
fun getCustomizedTheme(owManager: OWManager): OWTheme = owManager.getCustomizedTheme()

/** The SDK's theme for the current light/dark mode. */
@StyleRes
fun OWThemeStyleEnforcement.getThemeId(context: Context): Int =
    if (isDarkModeEnabled(context)) R.style.LandazoCore_Theme_Dark else R.style.LandazoCore_Theme_Light

@JvmName("themeIdOf")
@StyleRes
fun getThemeId(theme: OWThemeStyleEnforcement, context: Context): Int = theme.getThemeId(context)

val ConversationOptions.preConversationStyle: OWPreConversationStyle
    @JvmName("preConversationStyleValue") get() = additionalSettings.preConversationSettings.style

val ConversationOptions.commentCreationStyle: OWCommentCreationStyle
    @JvmName("commentCreationStyleValue") get() = additionalSettings.commentCreationSettings.commentCreationStyle

fun ConversationOptions.getPreConversationStyle(): OWPreConversationStyle = preConversationStyle

@JvmName("preConversationStyleOf")
fun getPreConversationStyle(options: ConversationOptions): OWPreConversationStyle = options.preConversationStyle

fun ConversationOptions.getConversationStyle(): OWConversationStyle = additionalSettings.conversationSettings.style

fun ConversationOptions.getCommentCreationStyle(): OWCommentCreationStyle = commentCreationStyle

@JvmName("getCommentCreationStyleOf")
fun getCommentCreationStyle(options: ConversationOptions): OWCommentCreationStyle = options.getCommentCreationStyle()

/** The article of the options, as told by the host app; null when it told nothing. */
fun ConversationOptions.getArticle(): Article? =
    articleSettings?.additionalSettings?.section?.let { Article(title = it) }

private fun UIColor?.colorFor(isDarkMode: Boolean): Int? = this?.getColor(isDarkMode)

private fun applyBackground(color: Int?, views: Array<out View?>) {
    color ?: return
    views.forEach { it?.setBackgroundColor(color) }
}

private fun applyTint(color: Int?, views: Array<out View?>) {
    color ?: return
    views.forEach { it?.backgroundTintList = ColorStateList.valueOf(color) }
}

private fun applyShape(color: Int?, views: Array<out View?>) {
    color ?: return
    views.filterNotNull().forEach { view ->
        when (val background = view.background?.mutate()) {
            is GradientDrawable -> background.setColor(color)
            else -> view.backgroundTintList = ColorStateList.valueOf(color)
        }
    }
}

private fun applyText(color: Int?, views: Array<out View?>) {
    color ?: return
    views.forEach { (it as? TextView)?.setTextColor(color) }
}

fun OWTheme.applyPrimaryBgColor(isDarkMode: Boolean, vararg views: View?) = applyBackground(primaryBackgroundColor.colorFor(isDarkMode), views)
fun OWTheme.applyPrimaryBgTintColor(isDarkMode: Boolean, vararg views: View?) = applyTint(primaryBackgroundColor.colorFor(isDarkMode), views)
fun OWTheme.applyPrimaryBgToShape(isDarkMode: Boolean, vararg views: View?) = applyShape(primaryBackgroundColor.colorFor(isDarkMode), views)
fun OWTheme.applySecondaryBgToShape(isDarkMode: Boolean, vararg views: View?) = applyShape(secondaryBackgroundColor.colorFor(isDarkMode), views)
fun OWTheme.applySecondaryBgTintColor(isDarkMode: Boolean, vararg views: View?) = applyTint(secondaryBackgroundColor.colorFor(isDarkMode), views)
fun OWTheme.applyTertiaryBgTintColor(isDarkMode: Boolean, vararg views: View?) = applyTint(tertiaryBackgroundColor.colorFor(isDarkMode), views)
fun OWTheme.applyPrimarySeparatorColor(isDarkMode: Boolean, vararg views: View?) = applyBackground(primarySeparatorColor.colorFor(isDarkMode), views)
fun OWTheme.applySecondarySeparatorColor(isDarkMode: Boolean, vararg views: View?) = applyBackground(secondarySeparatorColor.colorFor(isDarkMode), views)
fun OWTheme.applyTertiarySeparatorColor(isDarkMode: Boolean, vararg views: View?) = applyBackground(tertiarySeparatorColor.colorFor(isDarkMode), views)
fun OWTheme.applyPrimaryTextColor(isDarkMode: Boolean, vararg views: View?) = applyText(primaryTextColor.colorFor(isDarkMode), views)
fun OWTheme.applySecondaryTextColor(isDarkMode: Boolean, vararg views: View?) = applyText(secondaryTextColor.colorFor(isDarkMode), views)
fun OWTheme.applyTertiaryTextColor(isDarkMode: Boolean, vararg views: View?) = applyText(tertiaryTextColor.colorFor(isDarkMode), views)

/** Hint color of text fields. */
fun OWTheme.applyTertiaryHintTextColor(isDarkMode: Boolean, vararg views: View?) {
    val color = tertiaryTextColor.colorFor(isDarkMode) ?: return
    views.forEach { (it as? TextView)?.setHintTextColor(color) }
}

/** Border color of cards and outlined shapes. */
fun OWTheme.applyPrimaryStrokeColor(context: Context, isDarkMode: Boolean, vararg views: View?) {
    val color = primaryBorderColor.colorFor(isDarkMode) ?: return
    val width = 1.dpToPx(context)
    views.filterNotNull().forEach { view ->
        when (view) {
            is MaterialCardView -> view.strokeColor = color
            else -> (view.background?.mutate() as? GradientDrawable)?.setStroke(width, color)
        }
    }
}

@JvmName("applyPrimaryBgColorOf") fun applyPrimaryBgColor(theme: OWTheme, isDarkMode: Boolean, vararg views: View?) = theme.applyPrimaryBgColor(isDarkMode, *views)
@JvmName("applyPrimaryBgTintColorOf") fun applyPrimaryBgTintColor(theme: OWTheme, isDarkMode: Boolean, vararg views: View?) = theme.applyPrimaryBgTintColor(isDarkMode, *views)
@JvmName("applyPrimarySeparatorColorOf") fun applyPrimarySeparatorColor(theme: OWTheme, isDarkMode: Boolean, vararg views: View?) = theme.applyPrimarySeparatorColor(isDarkMode, *views)
@JvmName("applyPrimaryTextColorOf") fun applyPrimaryTextColor(theme: OWTheme, isDarkMode: Boolean, vararg views: View?) = theme.applyPrimaryTextColor(isDarkMode, *views)
@JvmName("applyPrimaryBgToShapeOf") fun applyPrimaryBgToShape(theme: OWTheme, isDarkMode: Boolean, vararg views: View?) = theme.applyPrimaryBgToShape(isDarkMode, *views)
@JvmName("applySecondaryBgToShapeOf") fun applySecondaryBgToShape(theme: OWTheme, isDarkMode: Boolean, vararg views: View?) = theme.applySecondaryBgToShape(isDarkMode, *views)
@JvmName("applySecondaryBgTintColorOf") fun applySecondaryBgTintColor(theme: OWTheme, isDarkMode: Boolean, vararg views: View?) = theme.applySecondaryBgTintColor(isDarkMode, *views)
@JvmName("applyTertiaryBgTintColorOf") fun applyTertiaryBgTintColor(theme: OWTheme, isDarkMode: Boolean, vararg views: View?) = theme.applyTertiaryBgTintColor(isDarkMode, *views)
@JvmName("applySecondarySeparatorColorOf") fun applySecondarySeparatorColor(theme: OWTheme, isDarkMode: Boolean, vararg views: View?) = theme.applySecondarySeparatorColor(isDarkMode, *views)
@JvmName("applyTertiarySeparatorColorOf") fun applyTertiarySeparatorColor(theme: OWTheme, isDarkMode: Boolean, vararg views: View?) = theme.applyTertiarySeparatorColor(isDarkMode, *views)
@JvmName("applySecondaryTextColorOf") fun applySecondaryTextColor(theme: OWTheme, isDarkMode: Boolean, vararg views: View?) = theme.applySecondaryTextColor(isDarkMode, *views)
@JvmName("applyTertiaryTextColorOf") fun applyTertiaryTextColor(theme: OWTheme, isDarkMode: Boolean, vararg views: View?) = theme.applyTertiaryTextColor(isDarkMode, *views)
@JvmName("applyTertiaryHintTextColorOf") fun applyTertiaryHintTextColor(theme: OWTheme, isDarkMode: Boolean, vararg views: View?) = theme.applyTertiaryHintTextColor(isDarkMode, *views)
@JvmName("applyPrimaryStrokeColorOf") fun applyPrimaryStrokeColor(theme: OWTheme, context: Context, isDarkMode: Boolean, vararg views: View?) = theme.applyPrimaryStrokeColor(context, isDarkMode, *views)

fun applyBgColorTo(@ColorInt color: Int, vararg views: View?) = views.forEach { it?.setBackgroundColor(color) }

fun applyTextColorTo(@ColorInt color: Int, vararg views: TextView) = views.forEach { it.setTextColor(color) }

/** Light and dark background of a view, by the current mode. */
fun View.setCustomBackgroundColor(@ColorInt lightColor: Int, @ColorInt darkColor: Int) {
    val isDark = (context.resources.configuration.uiMode and android.content.res.Configuration.UI_MODE_NIGHT_MASK) ==
        android.content.res.Configuration.UI_MODE_NIGHT_YES
    setBackgroundColor(if (isDark) darkColor else lightColor)
}
