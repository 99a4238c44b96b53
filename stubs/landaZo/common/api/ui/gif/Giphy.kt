// Stand-in for a class of the comment SDK that the sources use but don't hold; written from its callers.
package landaZo.common.api.ui.gif

import androidx.fragment.app.FragmentManager

/** Content rating of the GIFs offered. */
enum class GiphyRating { G, PG, PG13, R, Y }

enum class GiphyTheme { LIGHT, DARK }

data class GiphySetting(
    val giphyRating: GiphyRating,
    val giphyTheme: GiphyTheme
)

/** One rendition of a GIF. */
data class GiphyImage(
    val url: String?,
    val thumbnailUrl: String?,
    val height: Int,
    val width: Int
)

/** A GIF picked by the user. */
data class GiphyMedia(
    val original: GiphyImage?,
    val fixedSizeMedia: GiphyImage?,
    val title: String,
    val preview: GiphyImage? = null
)

/** Told which GIF the user picked. Implement one of the two forms. */
interface GifSelectionListener {
    fun onGifSelected(media: GiphyMedia): Unit = onGifSelected(media, null)
    fun onGifSelected(media: GiphyMedia, searchTerm: String?): Unit = onGifSelected(media)
}

/** The host app's GIF picker. */
interface SpotGiphyProvider {
    /** Sets the provider up with the GIF service's key; providers that need no setup ignore it. */
    fun configure(context: android.content.Context, apiKey: String) {}

    fun showGiphyDialogFragment(
        settings: GiphySetting,
        fragmentManager: FragmentManager,
        tag: String,
        listener: GifSelectionListener
    )
}
