/*
 * Creates an OverlayCard only when the inherited uiConfig reports OVERLAY as its overlay layout.
 * For any other value createCard returns null, and its source argument is not used.
 */
package tv.belsario.repackaged;

import tv.belsario.api.LayoutsConfig;

public class OverlayCardFactory extends BaseCardFactory {

    public OverlayCardFactory(LayoutsConfig layoutsConfig) {
        super(layoutsConfig);
    }

    @Override
    public CardView2 createCard(String source) {
        LayoutsConfig.CardLayout layout = uiConfig.getOverlayLayout();
        if (LayoutsConfig.CardLayout.OVERLAY == layout)
            return new OverlayCard();
        return null;
    }
}
