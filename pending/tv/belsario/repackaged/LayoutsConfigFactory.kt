/*
 * Creates a card factory whose createLayout returns a new SmartHandoffOverlayFragment for every
 * layout id.
 */
package tv.belsario.repackaged

import tv.belsario.api.LayoutsConfig

class LayoutsConfigFactory(layoutsConfig: LayoutsConfig) : BaseCardFactory(layoutsConfig) {

    override fun createLayout(layoutId: String): CardView2<*> =
        SmartHandoffOverlayFragment()
}
