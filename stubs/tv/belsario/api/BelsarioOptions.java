// Stands in for the Belsario cast / smart-TV SDK (tv.belsario; only its internals are in the sources, and they stay out).
// Device stand-in: no TV or cast device is ever discovered, so no session connects and the video plays on the phone.
package tv.belsario.api;

/** Settings given to BelsarioContext.init. */
public class BelsarioOptions {
    private final LayoutsConfig layoutsConfig;
    private final boolean production;

    private BelsarioOptions(LayoutsConfig layoutsConfig, boolean production) {
        this.layoutsConfig = layoutsConfig;
        this.production = production;
    }

    public LayoutsConfig getLayoutsConfig() { return layoutsConfig; }
    public boolean isProduction() { return production; }

    public static class Builder {
        private LayoutsConfig layoutsConfig = LayoutsConfig.getDefaultLayoutForBelsarioFutura();
        private boolean production = true;

        public Builder setLayoutsConfig(LayoutsConfig layoutsConfig) {
            this.layoutsConfig = layoutsConfig;
            return this;
        }

        public Builder enableProduction(boolean production) {
            this.production = production;
            return this;
        }

        public BelsarioOptions build() {
            return new BelsarioOptions(layoutsConfig, production);
        }
    }
}
