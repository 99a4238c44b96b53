/*
 * Shrinks a picked bitmap by resizing and then compressing it, shows it with its remove control,
 * and hands the compressed bitmap to the view model.
 */
package landaZo.core.presentation.flow.comment

import android.graphics.Bitmap

import landaZo.core.utils.compress
import landaZo.core.utils.resize
import landaZo.core.utils.visible

internal suspend fun CommentCreationFragment.setImage(bitmap: Bitmap) {
    val resizedBitmap = bitmap.resize()
    val compressedBitmap = resizedBitmap.compress(requireContext())
    binding.landazoCoreIvContentImage.root.visible()
    binding.landazoCoreIvRemoveMediaContent.visible()
    binding.landazoCoreIvContentImage.imageView.setImageBitmap(compressedBitmap)
    viewModel.inputs.onUIEvent(CommentCreationUIEvent.OnImageSelected(compressedBitmap))
    // The post button state is refreshed only after the image event has been sent.
    updatePostButtonStateIfNeeded()
}
