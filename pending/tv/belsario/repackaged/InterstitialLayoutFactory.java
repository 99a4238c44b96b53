/*
 * Chooses the interstitial card class from the global config. It returns the V2 card only when the
 * configured interstitial template id equals interstitial_v2, and V1 otherwise.
 */
package tv.belsario.repackaged;

import tv.belsario.api.LayoutsConfig;

public class InterstitialLayoutFactory extends BaseCardFactory {

    private static final String LAYOUT_V1 = "interstitial_v1";
    private static final String LAYOUT_V2 = "interstitial_v2";

    public InterstitialLayoutFactory(LayoutsConfig layoutsConfig) {
        super(layoutsConfig);
    }

    @Override
    public CardView2 createLayout(String layout) {
        // Calling equals on the constant means a null template id simply falls through to V1.
        if (LAYOUT_V2.equals(ConfigManager2.getInstance().getInterstitialTemplateId())) {
            return new InterstitialCardV2();
        }

        return new InterstitialCardV1();
    }
}
