/*
 * Declares what a conversation view model exposes to its screen. Shared flows carry one-off
 * signals: loading and next-page spinners, filter-tab clicks, error states and list clears.
 * LiveData carries state that a new observer receives again: comments, sort options, counts and
 * login status. It adds these to the base outputs contract.
 */
package landaZo.core.presentation.flow.conversation

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import kotlinx.coroutines.flow.SharedFlow
import landaZo.common.internal.model.LoginStatus
import landaZo.core.data.remote.model.OWConversationSortOption
import landaZo.core.domain.appenum.ConversationErrorType
import landaZo.core.domain.appenum.Tab
import landaZo.core.presentation.base.BaseConversationVMOutputsContract
import landaZo.core.presentation.model.ConversationItem

internal interface ConversationVMOutputsContract : BaseConversationVMOutputsContract {

    val showLoadingProgressBarFlow: SharedFlow<Boolean>
    val showNextPageProgressBarFlow: SharedFlow<Boolean>
    val clickOnFilterTabFlowEvent: SharedFlow<Tab.ConversationFilter>

    val showErrorStateFlow: SharedFlow<ConversationErrorType>
    val clearListEvent: SharedFlow<List<ConversationItem>>

    /**
     * The pair holds every available sort option and the one currently selected. Neither side is
     * nullable in this declaration.
     */
    val sortOptionsToSelectedOptionLiveData: LiveData<Pair<List<OWConversationSortOption>, OWConversationSortOption>>
    val commentsLiveData: LiveData<List<ConversationItem>>

    val conversationCountsLiveData: LiveData<Int>
    val loginStatusLiveData: LiveData<LoginStatus>

    /**
     * Returns a nullable Boolean, so callers must handle null apart from true and false.
     */
    fun isNextPageAvailable(): Boolean?
    fun observeListScrolling(owner: LifecycleOwner, observer: Observer<Int>)
}
