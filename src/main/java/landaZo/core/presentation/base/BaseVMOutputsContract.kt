/*
 * Exposes the base view-model outputs through getter functions. Extension properties then let
 * callers keep reading them as properties. Each extension only calls its getter, so no value is
 * cached and every read reflects the implementation at that moment.
 */
package landaZo.core.presentation.base

import androidx.lifecycle.LiveData
import kotlinx.coroutines.flow.SharedFlow
import landaZo.core.domain.model.SdkState
import landaZo.core.domain.model.User
import landaZo.core.domain.model.config.Config
import landaZo.core.presentation.model.UserImageInitialsSettings

internal interface BaseVMOutputsContract {
    fun getOnInitializationCompletedLiveData(): LiveData<BaseInitializationArgs>
    fun getConfigLiveData(): LiveData<Config>
    fun getLoginLiveData(): LiveData<Unit>
    fun getSdkStateLiveData(): LiveData<SdkState>
    fun getUserLiveData(): LiveData<User>
    /**
     * The result is nullable, so callers of the matching extension property must handle null.
     */
    fun getUserImageInitialsSettings(): UserImageInitialsSettings?
    fun getIsStarRatingAvailable(): Boolean
    val isNotificationsFeatureEnabled: SharedFlow<Boolean>
}

/**
 * Extension properties cannot hold state, so every read calls the getter again and returns
 * whatever it gives then.
 */
internal val BaseVMOutputsContract.onInitializationCompletedLiveData: LiveData<BaseInitializationArgs>
    get() = getOnInitializationCompletedLiveData()

internal val BaseVMOutputsContract.configLiveData: LiveData<Config>
    get() = getConfigLiveData()

internal val BaseVMOutputsContract.loginLiveData: LiveData<Unit>
    get() = getLoginLiveData()

internal val BaseVMOutputsContract.sdkStateLiveData: LiveData<SdkState>
    get() = getSdkStateLiveData()

internal val BaseVMOutputsContract.userLiveData: LiveData<User>
    get() = getUserLiveData()

internal val BaseVMOutputsContract.userImageInitialsSettings: UserImageInitialsSettings?
    get() = getUserImageInitialsSettings()

internal val BaseVMOutputsContract.isStarRatingAvailable: Boolean
    get() = getIsStarRatingAvailable()
