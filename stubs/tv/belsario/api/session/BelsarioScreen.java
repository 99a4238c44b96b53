// Stands in for the Belsario cast / smart-TV SDK (tv.belsario; only its internals are in the sources, and they stay out).
// Device stand-in: no TV or cast device is ever discovered, so no session connects and the video plays on the phone.
package tv.belsario.api.session;

import tv.belsario.api.ScreenType;

/** The screen a session plays on. */
public class BelsarioScreen {
    private final ScreenType screenType;

    public BelsarioScreen(ScreenType screenType) {
        this.screenType = screenType;
    }

    public ScreenType getScreenType() { return screenType; }
}
