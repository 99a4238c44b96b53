// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.common.api.model.settings.article

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The article a conversation belongs to, as the host app describes it. */
@Parcelize
data class OWArticleSettings(
    val additionalSettings: OWArticleAdditionalSettings = OWArticleAdditionalSettings()
) : Parcelable {
    /** The article the host app describes itself (its section as title), when it names one. */
    val localArticle: landaZo.common.api.model.Article?
        get() = additionalSettings.section?.let { landaZo.common.api.model.Article(title = it) }
}

@Parcelize
data class OWArticleAdditionalSettings(
    val section: String? = null,
    val headerStyle: OWArticleHeaderStyle = OWArticleHeaderStyle.Regular,
    val readOnlyMode: OWReadOnlyMode = OWReadOnlyMode.SERVER,
    val starRating: Boolean = false,
    val isDefault: Boolean = true
) : Parcelable {
    /** Whether the article header is shown above the conversation. */
    fun shouldDisplayArticleHeader(): Boolean = headerStyle != OWArticleHeaderStyle.None
}

enum class OWArticleHeaderStyle { None, Regular }

/** Whether the conversation is read-only: as the server says, or forced on or off. */
enum class OWReadOnlyMode { SERVER, ENABLE, DISABLE }
