/*
 * On an image upload failure, logs it, posts a general error string resource id, then has the view
 * model drop the attached media.
 */
package landaZo.core.presentation.flow.comment

import landaZo.core.R
import landaZo.core.utils.logger.OWLogger

internal class ImageUploadErrorHandler(
    private val vm: CommentCreationVM
) : (String) -> Unit {
    override fun invoke(errorString: String) {
        OWLogger.w("Failed to upload image: $errorString")
        vm.errorRequestFailedLiveData.postValue(R.string.landazo_core_general_error)
        vm.onGifOrImageRemoved()
    }
}
