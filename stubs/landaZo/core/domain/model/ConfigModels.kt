// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.core.domain.model

import android.graphics.drawable.Drawable
import landaZo.core.utils.cloudinaryUrl
import landaZo.core.utils.getBrandColorFromConfigValue

data class AbTestVersions(
    val abTestVersionsData: Set<AbTestVersionData> = emptySet()
)

data class AbTestVersionData(
    val testName: String,
    val version: String
)

/** The group the user was put in for one A/B test. */
data class AbTestData(
    val testName: String,
    val group: String
)

data class CommentLabelsConfig(
    val labelConfigs: List<CommentLabelConfig> = emptyList(),
    val guidelineText: String? = null,
    val maxSelected: Int? = null,
    val minSelected: Int? = null
)

data class CommentLabelConfig(
    val id: String,
    val text: String? = null,
    val color: String? = null,
    val iconName: String? = null,
    val iconType: String? = null
) {
    /** The label's color; gray when the config gives none or an invalid one. */
    val colorInt: Int
        get() = color.getBrandColorFromConfigValue() ?: android.graphics.Color.GRAY

    /** Where the label's icon is stored on the image host, when it has one. */
    val imageUrlString: String?
        get() = iconName?.let { name -> cloudinaryUrl(listOfNotNull(iconType, name).joinToString("/")) }
}

data class CommunityGuidelinesTitle(
    val html: String? = null
)

/** Texts the publisher overrides, by language. */
enum class TranslationTextOverrides {
    USER_BADGES_COMMUNITY_MODERATOR,
    USER_BADGES_ADMIN,
    USER_BADGES_MODERATOR,
    USER_BADGES_JOURNALIST
}

/** The "powered by" footer: an icon and its text. */
data class Logo(
    val logoIcon: Drawable?,
    val poweredByText: String
)

/** Whether the SDK may be used; the server can turn it off for a publisher. */
sealed class SdkState {
    object Enabled : SdkState()
    object Disabled : SdkState()
}
