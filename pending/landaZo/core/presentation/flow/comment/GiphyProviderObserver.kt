/*
 * On each config, replaces the mediator's value with the view model's Giphy provider for it;
 * setValue requires the main thread.
 */
package landaZo.core.presentation.flow.comment

import androidx.lifecycle.MediatorLiveData
import landaZo.common.api.ui.gif.SpotGiphyProvider
import landaZo.core.domain.model.config.Config

internal class GiphyProviderObserver(
    private val data: MediatorLiveData<SpotGiphyProvider>,
    private val vm: CommentCreationVM
) : (Config) -> Unit {
    override fun invoke(config: Config) {
        data.value = vm.getGiphyProvider(config)
    }
}
