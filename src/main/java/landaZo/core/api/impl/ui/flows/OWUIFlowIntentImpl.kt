/*
 * Produces Intents for the conversation, comment-thread and comment-creation screens through the
 * LandaZoSdkManager singleton and returns each through a SpotCallback<Intent>. Every method
 * follows one order: build options from the article and additional settings, set the nullable
 * flow-actions callback on the shared manager, then request the Intent with a result lambda. A
 * Success hands its data to onSuccess, while an Error has its error converted with toSpotException
 * before going to onFailure. The flow-actions callback lives on the singleton, so it is state
 * shared with every other caller of setFlowActionsCallback, including the Fragment flows.
 */
package landaZo.core.api.impl.ui.flows

import android.content.Intent
import landaZo.common.api.callbacks.OWFlowActionsCallbacks
import landaZo.common.api.callbacks.SpotCallback
import landaZo.common.api.model.settings.OWAdditionalSettings
import landaZo.common.api.model.settings.article.OWArticleSettings
import landaZo.common.api.ui.flows.OWUIFlowIntent
import landaZo.core.LandaZoSdkManager
import landaZo.core.api.extras.createDefaultOptions
import landaZo.core.api.extras.toSpotException
import landaZo.core.data.remote.model.responses.LandaZoResponse

internal class OWUIFlowIntentImpl :
    OWUIFlowIntent {
    override fun getConversation(
        postId: String,
        articleSettings: OWArticleSettings,
        additionalSettings: OWAdditionalSettings,
        flowActionsCallback: OWFlowActionsCallbacks?,
        callback: SpotCallback<Intent>,
    ) {
        val options = createDefaultOptions(articleSettings, additionalSettings)
        // Set before the Intent request on the next line, so the manager holds this callback by
        // the time it builds the Intent.
        LandaZoSdkManager.getInstance().setFlowActionsCallback(flowActionsCallback)
        LandaZoSdkManager.getInstance().getConversationIntent(postId, options) { response ->
            when (response) {
                is LandaZoResponse.Success -> callback.onSuccess(response.data)
                is LandaZoResponse.Error -> callback.onFailure(response.error.toSpotException())
            }
        }
    }

    /**
     * Differs from getConversation only in taking commentId, which is passed to
     * getCommentThreadIntent together with postId to select the thread within that post.
     */
    override fun getCommentThread(
        postId: String,
        commentId: String,
        articleSettings: OWArticleSettings,
        additionalSettings: OWAdditionalSettings,
        flowActionsCallback: OWFlowActionsCallbacks?,
        callback: SpotCallback<Intent>,
    ) {
        val options = createDefaultOptions(articleSettings, additionalSettings)
        LandaZoSdkManager.getInstance().setFlowActionsCallback(flowActionsCallback)
        LandaZoSdkManager.getInstance().getCommentThreadIntent(postId, commentId, options) { response ->
            when (response) {
                is LandaZoResponse.Success -> callback.onSuccess(response.data)
                is LandaZoResponse.Error -> callback.onFailure(response.error.toSpotException())
            }
        }
    }

    /**
     * Follows the same options, callback and request steps, asking the manager for the
     * comment-creation Intent for postId; no comment id is involved.
     */
    override fun getCommentCreation(
        postId: String,
        articleSettings: OWArticleSettings,
        additionalSettings: OWAdditionalSettings,
        flowActionsCallback: OWFlowActionsCallbacks?,
        callback: SpotCallback<Intent>,
    ) {
        val options = createDefaultOptions(articleSettings, additionalSettings)
        LandaZoSdkManager.getInstance().setFlowActionsCallback(flowActionsCallback)
        LandaZoSdkManager.getInstance().getCreateCommentIntent(postId, options) { response ->
            when (response) {
                is LandaZoResponse.Success -> callback.onSuccess(response.data)
                is LandaZoResponse.Error -> callback.onFailure(response.error.toSpotException())
            }
        }
    }
}
