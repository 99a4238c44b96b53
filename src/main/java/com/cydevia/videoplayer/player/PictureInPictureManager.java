/*
 * Holds process-wide picture-in-picture state as two LiveData streams: whether PiP is active, and
 * whether PiP entry has been requested, with each request wrapped in a fresh MultiConsumable.
 * Leaving PiP also resets the request stream to false.
 */
package com.cydevia.videoplayer.player;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.cydevia.common.MultiConsumable;

public class PictureInPictureManager {

    private static PictureInPictureManager sPipManager;

    public static PictureInPictureManager getInstance() {
        if (sPipManager == null) {
            sPipManager = new PictureInPictureManager();
        }
        return sPipManager;
    }

    private final MutableLiveData<Boolean> liveIsPip;
    private final MutableLiveData<MultiConsumable<Boolean>> pipRequested;

    private PictureInPictureManager() {
        liveIsPip = new MutableLiveData<>(false);
        pipRequested = new MutableLiveData<>(new MultiConsumable<>(false));
    }

    public LiveData<Boolean> getIsPipLiveData() {
        return liveIsPip;
    }

    /**
     * The request is reset before the state is published, so observers reacting to PiP ending
     * already find the request stream holding false. LiveData.setValue here must run on the main
     * thread.
     */
    public void setIsPip(boolean pipState) {
        if (!pipState) {
            pipRequested.setValue(new MultiConsumable<>(false));
        }
        liveIsPip.setValue(pipState);
    }

    public LiveData<MultiConsumable<Boolean>> getIsPipRequestedLiveData() {
        return pipRequested;
    }

    public void setPipRequested() {
        // As in setIsPip, setValue must be called on the main thread; a new wrapper is created for
        // each request rather than reusing the current one.
        pipRequested.setValue(new MultiConsumable<>(true));
    }
}
