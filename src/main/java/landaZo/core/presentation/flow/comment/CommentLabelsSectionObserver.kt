/*
 * Posts the article section from the options, or the literal default when the options or any step
 * to the section is null; postValue allows off-main-thread calls.
 */
package landaZo.core.presentation.flow.comment

import androidx.lifecycle.MediatorLiveData
import landaZo.core.ConversationOptions

internal class CommentLabelsSectionObserver(private val data: MediatorLiveData<String>) :
    (ConversationOptions?) -> Unit {
    override fun invoke(options: ConversationOptions?) {
        options?.articleSettings?.additionalSettings?.section?.let {
            data.postValue(it)
        } ?: data.postValue("default")
    }
}
