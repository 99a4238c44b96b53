/*
 * Forwards a GIF chosen in the picker to the comment view model as a selection event, then
 * refreshes the post button; the search term is ignored.
 */
package landaZo.core.presentation.flow.comment

import landaZo.common.api.ui.gif.GifSelectionListener
import landaZo.common.api.ui.gif.GiphyMedia

internal class CommentGifSelectionListener(
    private val fragment: CommentCreationFragment
) : GifSelectionListener {
    override fun onGifSelected(media: GiphyMedia, searchTerm: String?) {
        fragment.viewModel.inputs.onUIEvent(CommentCreationUIEvent.OnGifSelected(media))
        fragment.updatePostButtonStateIfNeeded()
    }
}
