/*
 * Shows the GIF button only when a Giphy provider exists and the config's mobile SDK settings
 * enable GIF posting; a missing config or settings yields false, never null.
 */
package landaZo.core.presentation.flow.comment

import landaZo.common.api.ui.gif.SpotGiphyProvider
import landaZo.core.domain.model.config.Config

internal object GifButtonVisibilityCombiner :
    (SpotGiphyProvider?, Config?) -> Boolean? {
    override fun invoke(
        giphyProvider: SpotGiphyProvider?,
        config: Config?
    ): Boolean? = config?.mobileSdk?.run {
        if (giphyProvider != null) {
            this.isPostGifEnabled
        } else {
            false
        }
    } ?: false
}
