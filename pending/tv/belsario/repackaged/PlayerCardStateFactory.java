/*
 * Builds the card state for the switch-video card from the layouts config: the styleable card when
 * the configured type is STYLEABLE, and the default card for any other or a null type. The name
 * argument plays no part.
 */
package tv.belsario.repackaged;

import tv.belsario.api.LayoutsConfig;

public class PlayerCardStateFactory extends BaseCardFactory {

    public PlayerCardStateFactory(LayoutsConfig layoutsConfig) {
        super(layoutsConfig);
    }

    @Override
    public CardView2 createCardState(@SuppressWarnings("unused") String name) {

        CardView2 player;
        LayoutsConfig.CardType cardType = config.getSwitchVideoCardType();

        if (LayoutsConfig.CardType.STYLEABLE.equals(cardType)) {
            player = new StyleableCardState();
        } else {
            player = new DefaultCardState();
        }

        return player;
    }
}
