// Stand-in for the Cast Companion Library (com.google.android.libraries.cast.companionlibrary), never
// published to a registry here. Casting needs a device on the network; this build has none, so no
// cast device is ever found and the manager never connects.
package com.google.android.libraries.cast.companionlibrary.cast;

import android.content.Context;
import android.support.v7.app.MediaRouteButton;
import android.view.KeyEvent;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.libraries.cast.companionlibrary.cast.callbacks.VideoCastConsumerImpl;
import com.google.android.libraries.cast.companionlibrary.cast.exceptions.NoConnectionException;
import com.google.android.libraries.cast.companionlibrary.cast.exceptions.TransientNetworkDisconnectionException;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class VideoCastManager extends BaseCastManager {
    private final Set<VideoCastConsumerImpl> consumers = new CopyOnWriteArraySet<>();

    public void addMediaRouterButton(MediaRouteButton button) {
    }

    public void addVideoCastConsumer(VideoCastConsumerImpl consumer) {
        if (consumer != null) {
            consumers.add(consumer);
        }
    }

    public void removeVideoCastConsumer(VideoCastConsumerImpl consumer) {
        if (consumer != null) {
            consumers.remove(consumer);
        }
    }

    public boolean isRemoteMediaPlaying() {
        return false;
    }

    public boolean isRemoteMediaPaused() throws TransientNetworkDisconnectionException, NoConnectionException {
        throw new NoConnectionException();
    }

    /** Volume keys change the cast device's volume; with none connected they are not taken. */
    public boolean onDispatchVolumeKeyEvent(KeyEvent event, double volumeDelta) {
        return false;
    }

    public void startVideoCastControllerActivity(Context context, MediaInfo mediaInfo, int position, boolean shouldStart)
            throws TransientNetworkDisconnectionException, NoConnectionException {
        throw new NoConnectionException();
    }
}
