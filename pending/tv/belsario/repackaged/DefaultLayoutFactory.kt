/*
 * Card factory that ignores className and always returns a new GuidedInstallCardFragment.
 */
package tv.belsario.repackaged

import tv.belsario.api.LayoutsConfig

internal class DefaultLayoutFactory(config: LayoutsConfig) : BaseCardFactory(config) {

    override fun createFragment(className: String): CardView2<*>? {
        return GuidedInstallCardFragment()
    }
}
