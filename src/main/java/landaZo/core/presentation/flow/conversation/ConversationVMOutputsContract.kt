/*
 * Declares the conversation view model's outputs as getter functions, then exposes each one again
 * as an internal extension property. Callers can therefore write showLoadingProgressBarFlow
 * instead of calling the getter. An extension property has no backing field, so every read calls
 * its getter and returns whatever the implementation gives at that moment. isNextPageAvailable and
 * observeListScrolling stay plain functions with no property form.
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

    fun getShowLoadingProgressBarFlow(): SharedFlow<Boolean>
    fun getShowNextPageProgressBarFlow(): SharedFlow<Boolean>
    fun getClickOnFilterTabFlowEvent(): SharedFlow<Tab.ConversationFilter>

    fun getShowErrorStateFlow(): SharedFlow<ConversationErrorType>
    fun getClearListEvent(): SharedFlow<List<ConversationItem>>

    /**
     * Both sides of the pair are nullable here, so observers must handle a missing option list or
     * no selected option.
     */
    fun getSortOptionsToSelectedOptionLiveData(): LiveData<Pair<List<OWConversationSortOption>?, OWConversationSortOption?>>
    fun getCommentsLiveData(): LiveData<List<ConversationItem>>

    fun getConversationCountsLiveData(): LiveData<Int>
    fun getLoginStatusLiveData(): LiveData<LoginStatus>

    /**
     * Nullable, so callers must treat null as a separate case from true and false.
     */
    fun isNextPageAvailable(): Boolean?
    fun observeListScrolling(owner: LifecycleOwner, observer: Observer<Int>)
}

/**
 * Each read calls the getter again, so the property keeps no cached value of its own.
 */
internal val ConversationVMOutputsContract.showLoadingProgressBarFlow: SharedFlow<Boolean>
    get() = getShowLoadingProgressBarFlow()

internal val ConversationVMOutputsContract.showNextPageProgressBarFlow: SharedFlow<Boolean>
    get() = getShowNextPageProgressBarFlow()

internal val ConversationVMOutputsContract.clickOnFilterTabFlowEvent: SharedFlow<Tab.ConversationFilter>
    get() = getClickOnFilterTabFlowEvent()

internal val ConversationVMOutputsContract.showErrorStateFlow: SharedFlow<ConversationErrorType>
    get() = getShowErrorStateFlow()

internal val ConversationVMOutputsContract.clearListEvent: SharedFlow<List<ConversationItem>>
    get() = getClearListEvent()

/**
 * The property keeps the getter's nullable pair type unchanged.
 */
internal val ConversationVMOutputsContract.sortOptionsToSelectedOptionLiveData: LiveData<Pair<List<OWConversationSortOption>?, OWConversationSortOption?>>
    get() = getSortOptionsToSelectedOptionLiveData()

internal val ConversationVMOutputsContract.commentsLiveData: LiveData<List<ConversationItem>>
    get() = getCommentsLiveData()

internal val ConversationVMOutputsContract.conversationCountsLiveData: LiveData<Int>
    get() = getConversationCountsLiveData()

internal val ConversationVMOutputsContract.loginStatusLiveData: LiveData<LoginStatus>
    get() = getLoginStatusLiveData()
