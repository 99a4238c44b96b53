/*
 * Relays a view action and its source to the SDK manager's view action callback, converting the
 * source type first.
 */
package landaZo.core.domain.usecase

import landaZo.common.api.callbacks.OWViewActionCallbackType
import landaZo.common.api.model.OWSourceType
import landaZo.common.api.model.toViewSourceType
import landaZo.core.LandaZoSdkManager
import javax.inject.Inject

class ViewActionCallbackUseCase @Inject constructor(
    private val sdkManager: LandaZoSdkManager
) {

    fun notify(
        viewActionType: OWViewActionCallbackType,
        viewSourceType: OWSourceType
    ) = viewSourceType.toViewSourceType()?.let {
        // Reached only when toViewSourceType returns non-null; otherwise notify skips the callback
        // and returns null.
        sdkManager.callViewActionCallback(
            type = viewActionType,
            source = it
        )
    }
}
