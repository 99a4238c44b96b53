/*
 * Applies initialization responses to the view model: a success stores and reports the args,
 * loading triggers onLoading, and a failure reports it and marks the SDK as disabled.
 */
package landaZo.core.presentation.base

import kotlinx.coroutines.flow.FlowCollector
import landaZo.core.domain.model.SdkState
import landaZo.core.sample.usecase.UseCaseResponse

internal class InitializationResponseCollector(private val model: BaseFragmentViewModel) :
    FlowCollector<UseCaseResponse<BaseInitializationArgs>> {
    override suspend fun emit(response: UseCaseResponse<BaseInitializationArgs>) {
        if (response is UseCaseResponse.Success) {
            response.result.also {
                // Args are stored before onInitializationCompleted runs, and the state flow
                // receives the whole response last.
                model.initInitializationArgs(it)
                model.onInitializationCompleted(it)
                model.onInitializationCompletedResponseStateFlow.value = response
            }
        } else if (response == UseCaseResponse.Loading) {
            model.onLoading()
        } else if (response is UseCaseResponse.Failure) {
            model.onInitializationFailed()
            // Assigned directly instead of posted, unlike the disabled path in
            // ExecuteFlowErrorCollector.
            model.sdkStateLiveData.value = SdkState.Disabled
        }
    }
}
