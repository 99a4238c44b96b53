// Stands in for the Belsario cast / smart-TV SDK (tv.belsario; only its internals are in the sources, and they stay out).
// Device stand-in: no TV or cast device is ever discovered, so no session connects and the video plays on the phone.
package tv.belsario.api;

/** How the SDK's cards behave: how often the SmartPlay card shows and what happens around it. */
public class LayoutsConfig {
    private int smartPlayCardFrequency = 1;
    private boolean shouldRepeatSmartPlayUntilUserSelectsDevice;
    private boolean shouldPlayOnPhoneOnDisconnect = true;

    public static LayoutsConfig getDefaultLayoutForBelsarioFutura() {
        return new LayoutsConfig();
    }

    public int getSmartPlayCardFrequency() { return smartPlayCardFrequency; }
    public void setSmartPlayCardFrequency(int frequency) { this.smartPlayCardFrequency = frequency; }
    public boolean getShouldRepeatSmartPlayUntilUserSelectsDevice() { return shouldRepeatSmartPlayUntilUserSelectsDevice; }
    public void setShouldRepeatSmartPlayUntilUserSelectsDevice(boolean repeat) { this.shouldRepeatSmartPlayUntilUserSelectsDevice = repeat; }
    public boolean getShouldPlayOnPhoneOnDisconnect() { return shouldPlayOnPhoneOnDisconnect; }
    public void setShouldPlayOnPhoneOnDisconnect(boolean play) { this.shouldPlayOnPhoneOnDisconnect = play; }
}
