/*
 * Overrides the five card-layout getters of ConfigDelegate so each one returns the INTERSTITIAL
 * layout when isInterstitialEnabled is true. Because that check returns false as written, every
 * getter hands back the superclass result, and the text provider is only passed on to the
 * superclass constructor.
 */
package tv.belsario.repackaged;

import tv.belsario.api.LayoutsConfig;

public class InterstitialLayoutProvider extends ConfigDelegate {

    public InterstitialLayoutProvider(CardTextProvider textProvider) {
        super(textProvider);
    }

    /**
     * One switch shared by all five getters; when it yields true, every layout getter returns
     * INTERSTITIAL instead of the superclass value.
     */
    private boolean isInterstitialEnabled() {
        return false;
    }

    @Override
    public LayoutsConfig.CardLayout getInterstitialLayout() {
        if (isInterstitialEnabled())
            return LayoutsConfig.CardLayout.INTERSTITIAL;
        else
            return super.getInterstitialLayout();
    }

    @Override
    public LayoutsConfig.CardLayout getOverlayLayout() {
        if (isInterstitialEnabled())
            return LayoutsConfig.CardLayout.INTERSTITIAL;
        else
            return super.getOverlayLayout();
    }

    @Override
    public LayoutsConfig.CardLayout getDefaultLayout() {
        if (isInterstitialEnabled())
            return LayoutsConfig.CardLayout.INTERSTITIAL;
        else
            return super.getDefaultLayout();
    }

    @Override
    public LayoutsConfig.CardLayout getCompactLayout() {
        if (isInterstitialEnabled())
            return LayoutsConfig.CardLayout.INTERSTITIAL;
        else
            return super.getCompactLayout();
    }

    @Override
    public LayoutsConfig.CardLayout getInlineLayout() {
        if (isInterstitialEnabled())
            return LayoutsConfig.CardLayout.INTERSTITIAL;
        else
            return super.getInlineLayout();
    }
}
