/*
 * Builds the conversation and pre-conversation screens as Fragments for the host app, obtained
 * through the shared LandaZoSdkManager singleton. Both methods run the same three steps in order:
 * merge the article and additional settings into options with createDefaultOptions, set the
 * nullable flow-actions callback on the manager, then request the Fragment and pass a lambda that
 * receives the result. The flow-actions callback is stored on the shared manager rather than sent
 * with the request, so all flow calls work with that one manager-held value.
 */
package landaZo.core.api.impl.ui.flows

import androidx.fragment.app.Fragment
import landaZo.common.api.callbacks.OWFlowActionsCallbacks
import landaZo.common.api.callbacks.SpotCallback
import landaZo.common.api.model.settings.OWAdditionalSettings
import landaZo.common.api.model.settings.article.OWArticleSettings
import landaZo.common.api.ui.flows.OWUIFlowFragment
import landaZo.core.LandaZoSdkManager
import landaZo.core.api.extras.createDefaultOptions
import landaZo.core.api.extras.toSpotException
import landaZo.core.data.remote.model.responses.LandaZoResponse

/**
 * Adapts LandaZoSdkManager results to the public SpotCallback. Success data goes to onSuccess, and
 * Error is converted with toSpotException before onFailure.
 */
internal class OWUIFlowFragmentImpl :
    OWUIFlowFragment {
    override fun getConversation(
        postId: String,
        articleSettings: OWArticleSettings,
        additionalSettings: OWAdditionalSettings,
        flowActionsCallback: OWFlowActionsCallbacks?,
        callback: SpotCallback<Fragment>,
    ) {
        val options = createDefaultOptions(articleSettings, additionalSettings)
        // Runs before the fragment request below, so the callback is already set on the manager
        // when that request is made; null is passed through as given.
        LandaZoSdkManager.getInstance().setFlowActionsCallback(flowActionsCallback)
        // The lambda receives a LandaZoResponse, and the when covers its two kinds, Success and
        // Error, so exactly one SpotCallback method is called per response.
        LandaZoSdkManager.getInstance().getConversationFragment(postId, options) { response ->
            when (response) {
                is LandaZoResponse.Success -> callback.onSuccess(response.data)
                is LandaZoResponse.Error -> callback.onFailure(response.error.toSpotException())
            }
        }
    }

    /**
     * Same sequence as getConversation; only the manager method differs, here
     * getPreConversationFragment with the same postId and options.
     */
    override fun getPreConversation(
        postId: String,
        articleSettings: OWArticleSettings,
        additionalSettings: OWAdditionalSettings,
        flowActionsCallback: OWFlowActionsCallbacks?,
        callback: SpotCallback<Fragment>,
    ) {
        val options = createDefaultOptions(articleSettings, additionalSettings)
        LandaZoSdkManager.getInstance().setFlowActionsCallback(flowActionsCallback)
        LandaZoSdkManager.getInstance().getPreConversationFragment(postId, options) { response ->
            when (response) {
                is LandaZoResponse.Success -> callback.onSuccess(response.data)
                is LandaZoResponse.Error -> callback.onFailure(response.error.toSpotException())
            }
        }
    }
}
