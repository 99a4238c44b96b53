// Stands in for the Nimbus ad SDK (package com.valtator; only part of it is in the sources).
// Base of a rendered ad's controller: its listeners, started flag and state; DESTROYED ends the state.
package com.valtator.render;

import android.view.View;

import com.valtator.NimbusAd;
import com.valtator.NimbusError;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;

public abstract class AdController {

    public interface Listener extends NimbusError.Listener {
        void onAdEvent(AdEvent adEvent);
    }

    protected final NimbusAd ad;
    protected final Collection<Listener> listeners = new LinkedHashSet<>();
    protected boolean started;
    protected AdState state = AdState.READY;

    protected AdController(NimbusAd ad) {
        this.ad = ad;
    }

    public Collection<Listener> listeners() {
        return listeners;
    }

    public abstract View getView();
    public abstract void setVolume(int volume);
    public abstract int getVolume();
    public abstract float getDuration();
    public abstract void start();
    public abstract void stop();
    public abstract void destroy();

    protected void dispatchAdEvent(AdEvent adEvent) {
        if (adEvent == AdEvent.DESTROYED) state = AdState.DESTROYED;
        for (Listener listener : new ArrayList<>(listeners)) listener.onAdEvent(adEvent);
    }

    protected void dispatchError(NimbusError error) {
        for (Listener listener : new ArrayList<>(listeners)) listener.onError(error);
    }
}
