/*
 * Card factory that returns a new SmartHandoffCompletionCardFragment for any className, including
 * null.
 */
package tv.belsario.repackaged

import tv.belsario.api.LayoutsConfig

internal class SmartHandoffLayoutFactory(config: LayoutsConfig) : BaseCardFactory(config) {

    override fun createFragment(className: String?): CardView2<*>? {
        return SmartHandoffCompletionCardFragment()
    }
}
