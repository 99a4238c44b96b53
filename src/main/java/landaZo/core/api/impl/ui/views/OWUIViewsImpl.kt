package landaZo.core.api.impl.ui.views

import androidx.fragment.app.Fragment
import landaZo.common.api.callbacks.OWViewActionsCallbacks
import landaZo.common.api.callbacks.SpotCallback
import landaZo.common.api.model.OWCommentCreationType
import landaZo.common.api.model.ReportReasonsInfo
import landaZo.common.api.model.settings.article.OWArticleSettings
import landaZo.common.api.model.settings.commentcreation.OWCommentCreationSettings
import landaZo.common.api.model.settings.commentthread.OWCommentThreadSettings
import landaZo.common.api.model.settings.conversation.OWConversationSettings
import landaZo.common.api.model.settings.preconversation.OWPreConversationSettings
import landaZo.common.api.ui.views.OWUIViews
import landaZo.common.internal.model.settings.OWViewableMode
import landaZo.core.ConversationOptions
import landaZo.core.LandaZoSdkManager
import landaZo.core.api.extras.createDefaultOptions
import landaZo.core.api.extras.toSpotException
import landaZo.core.data.remote.model.responses.LandaZoResponse

/**
 * The implementation of our [OWUIViews].
 * Here is where we implement and define all the different aspects of LandaZo UI Views.
 * Any guideline is described in the interface [OWUIViews].
 */
internal class OWUIViewsImpl : OWUIViews {

    /**
     * Get a pre-conversation fragment.
     *
     * @param postId Unique identifier of an article
     * @param articleSettings Article related data
     * @param preConversationSettings Customize appearance of the pre-conversation
     * @param viewActionsCallbacks Callbacks for ui views actions
     * @param callback Returns the created [Fragment] on success or an exception on failure
     */
    override fun getPreConversation(
        postId: String,
        articleSettings: OWArticleSettings,
        preConversationSettings: OWPreConversationSettings,
        viewActionsCallbacks: OWViewActionsCallbacks?,
        callback: SpotCallback<Fragment>
    ) {
        // Every entry point in this class builds its options with INDEPENDENT mode and only the
        // settings for its own screen.
        val conversationOptions = createDefaultOptions(
            articleSettings = articleSettings,
            preConversationSettings = preConversationSettings,
            viewableMode = OWViewableMode.INDEPENDENT
        )

        // Callbacks are registered on the shared SDK manager before the fragment is requested, so
        // they are in place when the request runs. A null value is passed on unchanged.
        LandaZoSdkManager.getInstance().setViewActionsCallback(viewActionsCallbacks)
        // Each response leads to one call on the caller's callback. A success hands over the
        // created fragment, and an error is converted by toSpotException before onFailure.
        LandaZoSdkManager.getInstance().getPreConversationFragment(postId, conversationOptions) { spotResponse ->
            when (spotResponse) {
                is LandaZoResponse.Success -> callback.onSuccess(spotResponse.data)
                is LandaZoResponse.Error -> callback.onFailure(toSpotException(spotResponse.error))
            }
        }
    }

    /**
     * Get a conversation fragment.
     *
     * @param postId Unique identifier of an article
     * @param articleSettings Article related data
     * @param conversationSettings Customize appearance of the conversation
     * @param viewActionsCallbacks Callbacks for ui views actions
     * @param callback Returns the created [Fragment] on success or an exception on failure
     */
    override fun getConversation(
        postId: String,
        articleSettings: OWArticleSettings,
        conversationSettings: OWConversationSettings,
        viewActionsCallbacks: OWViewActionsCallbacks?,
        callback: SpotCallback<Fragment>
    ) {
        // Only the conversation settings are added here, alongside the article settings.
        val conversationOptions = createDefaultOptions(
            articleSettings = articleSettings,
            conversationSettings = conversationSettings,
            viewableMode = OWViewableMode.INDEPENDENT
        )

        // Registered before the request, as in getPreConversation.
        LandaZoSdkManager.getInstance().setViewActionsCallback(viewActionsCallbacks)
        // Same result mapping as in getPreConversation.
        LandaZoSdkManager.getInstance().getConversationFragment(postId, conversationOptions) { spotResponse ->
            when (spotResponse) {
                is LandaZoResponse.Success -> callback.onSuccess(spotResponse.data)
                is LandaZoResponse.Error -> callback.onFailure(toSpotException(spotResponse.error))
            }
        }
    }

    /**
     * Get a comment thread fragment.
     *
     * @param commentId Unique identifier of a comment
     * @param postId Unique identifier of an article
     * @param articleSettings Article related data
     * @param commentThreadSettings Customize appearance of the comment thread
     * @param viewActionsCallbacks Callbacks for ui views actions
     * @param callback Returns the created [Fragment] on success or an exception on failure
     */
    override fun getCommentThread(
        commentId: String,
        postId: String,
        articleSettings: OWArticleSettings,
        commentThreadSettings: OWCommentThreadSettings,
        viewActionsCallbacks: OWViewActionsCallbacks?,
        callback: SpotCallback<Fragment>
    ) {
        // Only the comment thread settings are added here, alongside the article settings.
        val conversationOptions = createDefaultOptions(
            articleSettings = articleSettings,
            commentThreadSettings = commentThreadSettings,
            viewableMode = OWViewableMode.INDEPENDENT
        )

        // Registered before the request, as in getPreConversation.
        LandaZoSdkManager.getInstance().setViewActionsCallback(viewActionsCallbacks)
        // getCommentThreadFragment takes postId before commentId, the reverse of this method's own
        // parameter order. Both are strings, so swapping them would still compile.
        LandaZoSdkManager.getInstance().getCommentThreadFragment(postId, commentId, conversationOptions) { spotResponse ->
            when (spotResponse) {
                is LandaZoResponse.Success -> callback.onSuccess(spotResponse.data)
                is LandaZoResponse.Error -> callback.onFailure(toSpotException(spotResponse.error))
            }
        }
    }

    /**
     * Get a comment creation fragment.
     *
     * @param postId Unique identifier of an article
     * @param articleSettings Article related data
     * @param commentCreationType Identifier for comment or reply
     * @param commentCreationSettings Customize appearance of the comment creation
     * @param viewActionsCallbacks Callbacks for ui views actions
     * @param callback Returns the created [Fragment] on success or an exception on failure
     */
    override fun getCommentCreation(
        postId: String,
        articleSettings: OWArticleSettings,
        commentCreationType: OWCommentCreationType,
        commentCreationSettings: OWCommentCreationSettings,
        viewActionsCallbacks: OWViewActionsCallbacks?,
        callback: SpotCallback<Fragment>
    ) {
        // Only the comment creation settings are added here. Whether this is a comment or a reply
        // is passed separately below.
        val conversationOptions = createDefaultOptions(
            articleSettings = articleSettings,
            commentCreationSettings = commentCreationSettings,
            viewableMode = OWViewableMode.INDEPENDENT
        )

        // Registered before the request, as in getPreConversation.
        LandaZoSdkManager.getInstance().setViewActionsCallback(viewActionsCallbacks)
        // The creation type goes straight to the fragment request rather than into the options
        // built above.
        LandaZoSdkManager.getInstance().getCommentCreationFragment(postId, commentCreationType, conversationOptions) { spotResponse ->
            when (spotResponse) {
                is LandaZoResponse.Success -> callback.onSuccess(spotResponse.data)
                is LandaZoResponse.Error -> callback.onFailure(toSpotException(spotResponse.error))
            }
        }
    }

    /**
     * Get a report reasons fragment.
     *
     * @param postId Unique identifier of an article
     * @param articleSettings Article related data
     * @param reportReasonsInfo Data of the reported item
     * @param viewActionsCallbacks Callbacks for ui views actions
     * @param callback Returns the created [Fragment] on success or an exception on failure
     */
    override fun getReportReasons(
        postId: String,
        articleSettings: OWArticleSettings,
        reportReasonsInfo: ReportReasonsInfo,
        viewActionsCallbacks: OWViewActionsCallbacks?,
        callback: SpotCallback<Fragment>
    ) {
        // Report reasons take no screen-specific settings, so the options carry only the article
        // settings and the viewable mode.
        val conversationOptions = createDefaultOptions(
            articleSettings = articleSettings,
            viewableMode = OWViewableMode.INDEPENDENT
        )

        // Registered before the request, as in getPreConversation.
        LandaZoSdkManager.getInstance().setViewActionsCallback(viewActionsCallbacks)
        // The report data goes to the fragment request, not into the options. The result mapping
        // is the same as in the other methods.
        LandaZoSdkManager.getInstance().getReportReasonsFragment(postId, reportReasonsInfo, conversationOptions) { spotResponse ->
            when (spotResponse) {
                is LandaZoResponse.Success -> callback.onSuccess(spotResponse.data)
                is LandaZoResponse.Error -> callback.onFailure(toSpotException(spotResponse.error))
            }
        }
    }
}
