/*
 * Declares the outputs a base view model exposes to its observers. Initialization results, config,
 * login events, SDK state and user changes arrive as LiveData, and the notifications toggle
 * arrives as a SharedFlow.
 */
package landaZo.core.presentation.base

import androidx.lifecycle.LiveData
import kotlinx.coroutines.flow.SharedFlow
import landaZo.core.domain.model.SdkState
import landaZo.core.domain.model.User
import landaZo.core.domain.model.config.Config
import landaZo.core.presentation.model.UserImageInitialsSettings

internal interface BaseVMOutputsContract {
    val onInitializationCompletedLiveData: LiveData<BaseInitializationArgs>
    val configLiveData: LiveData<Config>
    val loginLiveData: LiveData<Unit>
    val sdkStateLiveData: LiveData<SdkState>
    val userLiveData: LiveData<User>
    val userImageInitialsSettings: UserImageInitialsSettings
    /**
     * This is a plain function, so callers get one value per call rather than a stream of updates.
     */
    fun getIsStarRatingAvailable(): Boolean
    val isNotificationsFeatureEnabled: SharedFlow<Boolean>
}
