/*
 * Hands enabling, disabling and observing the SDK state to the data source. Observers see changes
 * made by disableSdk and enableSdk through the SharedFlow that the data source returns.
 */
package landaZo.core.data.repository

import javax.inject.Inject
import kotlinx.coroutines.flow.SharedFlow
import landaZo.core.data.cache.datasource.SdkStateDataSource
import landaZo.core.domain.model.SdkState

internal class SdkStateRepository @Inject constructor(
    private val sdkStateDataSource: SdkStateDataSource
) {

    fun disableSdk() {
        sdkStateDataSource.disableSdk()
    }

    fun enableSdk() {
        sdkStateDataSource.enableSdk()
    }

    fun observeSdkState(): SharedFlow<SdkState> {
        return sdkStateDataSource.observeSdkState()
    }
}
