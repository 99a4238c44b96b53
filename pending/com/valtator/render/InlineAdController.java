/*
 * Keeps a refreshing ad slot inside a container view, swapping in a new ad every refresh interval.
 * run is the single driver and is posted on the main handler. It reports errors, requests a new
 * response from the manager when the interval has passed or nothing is shown, and renders a
 * waiting response through Renderer.loadAd once the container is exposed; Renderer.loadAd answers
 * with onAdRendered. Timing rests on ts, the uptime of the last request, render or counted
 * impression, and scheduleUpdate posts run for whatever remains of the interval. Attach and detach
 * events and exposure measurements post or cancel runs, and start must be called before run will
 * request or render anything.
 */
package com.valtator.render;

import android.graphics.Rect;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;

import com.valtator.NimbusAdManager;
import com.valtator.NimbusError;
import com.valtator.RefreshingNimbusAd;
import com.valtator.android.nimbus.R;
import com.valtator.internal.Logger;
import com.valtator.internal.NimbusTaskManager;
import com.valtator.request.NimbusResponse;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Controller for dynamically rendering a NimbusAd inline in a {@link ViewGroup}. The
 * InlineAdController will keep track of time for refreshing ads to request a new ad from
 * the {@code manager} every {@code refreshInterval}.
 */
public class InlineAdController extends AdController implements
        AdController.Listener,
        ExposureListener,
        NimbusAdManager.Listener,
        Runnable,
        View.OnAttachStateChangeListener {

    protected final NimbusAdManager manager;
    protected final NimbusAdManager.Listener caller;
    public final RefreshingNimbusAd ad;
    protected final ExposureTracker exposureTracker;
    protected final WeakReference<ViewGroup> container;
    /**
     * Milliseconds, never below 20000.
     */
    protected final int refreshInterval;
    protected NimbusResponse response;
    protected NimbusError error;
    protected AdController controller;
    /**
     * Uptime in milliseconds of the last request, render or counted impression; a refresh is due
     * once the time since this reaches refreshInterval.
     */
    protected long ts;
    protected int volume;
    /**
     * responseReported makes caller.onAdResponse fire once per response; updateOnExposure marks a
     * response held back because the container had zero exposure.
     */
    protected boolean responseReported, updateOnExposure;

    public InlineAdController(
            NimbusAdManager manager,
            RefreshingNimbusAd ad,
            NimbusAdManager.Listener listener,
            ViewGroup container
    ) {
        super(ad);
        this.ad = ad;
        this.manager = manager;
        this.caller = listener;
        this.exposureTracker = new ExposureTracker(container, this);
        this.container = new WeakReference<>(container);


        if (ad.refreshInterval < 20) {
            Logger.log(Log.WARN, "Cannot set a refresh interval for less than 20 seconds; defaulting to 20 seconds");
        }
        // Seconds become milliseconds with a floor of 20: a value of 5 logs the warning and gives
        // 20000, and 30 gives 30000.
        this.refreshInterval =  1000 * Math.max(ad.refreshInterval, 20);
        this.responseReported = false;
        this.updateOnExposure = false;

        if(container.getMinimumHeight() == 0) {
            container.setMinimumHeight(1);
        }

        if(container.getMinimumWidth() == 0) {
            container.setMinimumWidth(1);
        }

        container.addOnAttachStateChangeListener(this);
        // A container that is already attached will never fire the attach callback, so it is
        // invoked directly to post the first run.
        if(ViewCompat.isAttachedToWindow(container)) {
            onViewAttachedToWindow(container);
        }
    }

    @Override
    public View getView() {
        return container.get();
    }

    @Override
    public void setVolume(int i) {
        volume = i;
    }

    @Override
    public int getVolume() {
        return volume;
    }

    @Override
    public float getDuration()
    {
        // When no ad is rendered, the refresh interval in milliseconds is reported as the
        // duration.
        return controller != null ? controller.getDuration() : (float)refreshInterval;
    }

    @Override
    public void start() {
        started = true;
        exposureTracker.started = true;
        if(controller != null) {
            controller.start();
        }
        // Measures right away so onMeasured can post a run if the container is already visible.
        exposureTracker.calculateExposure();
    }

    @Override
    public void stop() {
        NimbusTaskManager.getMain().removeCallbacks(this);
        exposureTracker.started = false;
        if(controller != null) {
            controller.stop();
        }
    }

    @Override
    public void destroy() {
        NimbusTaskManager.getMain().removeCallbacks(this);
        exposureTracker.started = false;
        if(controller != null) {
            // Strips this controller's listeners from the child before destroying it, so callers
            // see only the single DESTROYED dispatched at the end of this method.
            controller.listeners().removeAll(listeners);
            controller.destroy();
            controller = null;
        }

        ViewGroup cont = container.get();
        if(cont != null) {
            // Clears the tag that links the container view to this controller.
            cont.setTag(R.id.nimbus_inline_controller, null);
            cont.removeOnAttachStateChangeListener(this);
        }
        container.clear();
        dispatchAdEvent(AdEvent.DESTROYED);
    }

    @Override
    public void onAdEvent(AdEvent adEvent) {
        // Only an impression arriving after a full interval restarts the timer. For example, with
        // a 30000 ms interval and an impression 45000 ms after ts, ts is reset and the next run is
        // posted 30000 ms later.
        if(adEvent == AdEvent.IMPRESSION && SystemClock.uptimeMillis() - ts > refreshInterval) {
            ts = SystemClock.uptimeMillis();
            scheduleUpdate(this);
        } else if(adEvent == AdEvent.DESTROYED) {
            // The child destroyed itself; forgetting it makes the next run request a new ad,
            // because a null controller forces a request.
            controller = null;
        }
    }

    @Override
    public void onAdRendered(AdController hccontroller) {
        // The child shares this controller's listeners so callers receive its events, and the
        // refresh timer restarts from the moment of rendering.
        controller = hccontroller;
        controller.listeners().add(this);
        controller.listeners().addAll(listeners);

        ts = SystemClock.uptimeMillis();
        scheduleUpdate(this);
    }

    @Override
    public void onError(NimbusError error) {
        this.error = error;
        // Runs on the calling thread rather than being posted, so the error is handled
        // immediately.
        run();
    }

    @Override
    public void onAdResponse(NimbusResponse nimbusAd) {
        response = nimbusAd;
        responseReported = false;
        run();
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        NimbusTaskManager.getMain().post(this);
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        NimbusTaskManager.getMain().removeCallbacks(this);
    }

    @Override
    public void run() {
         if(state == AdState.DESTROYED) {
            return;
        }
        if(error != null) {
            // With more than one registered listener the error goes out through dispatchError;
            // otherwise it goes only to the caller.
            if (listeners.size() > 1){
                dispatchError(error);
            } else {
                caller.onError(error);
            }
            //  Delay the refresh if an error is caused by a NO_BID
            if(error.errorType == NimbusError.ErrorType.NO_BID) {
                // Other error types leave ts alone, so the retry comes after whatever remains of
                // the current interval rather than a full one.
                ts = SystemClock.uptimeMillis();
            }
            scheduleUpdate(this);
            // Cleared so the next run goes on to request or render instead of reporting the same
            // error again.
            error = null;
            return;
        }

        ViewGroup container = this.container.get();
        // A collected container cannot host an ad, so an error is dispatched and the controller
        // tears itself down.
        if(container == null) {
            dispatchError(new NimbusError(NimbusError.ErrorType.CONTROLLER_ERROR, "ViewGroup not valid; did you forget to call destroy() on this AdController", null));
            destroy();
        } else if(started) {
            if(response != null) {
                if(!responseReported) {
                    caller.onAdResponse(response);
                    responseReported = true;
                }
                // do not try to render ads when the container is not ready to show
                if(exposureTracker.getExposure() == 0) {
                    // The flag lets onMeasured post a run as soon as any exposure appears, even if
                    // the interval has not elapsed.
                    updateOnExposure = true;
                    return;
                }

                // Companion ads are attached to the response before it is rendered.
                response.companionAds = ad.companionAds();
                if(controller != null) {
                    controller.listeners().removeAll(listeners);
                    controller.destroy();
                    controller = null;
                }

                // The pending response is cleared so the next run requests a new ad instead of
                // rendering this one again.
                ad.response = response;
                response = null;
                Renderer.loadAd(ad.response, container, this);
            } else if(SystemClock.uptimeMillis() - ts >= refreshInterval || controller == null) {
                ts = SystemClock.uptimeMillis();
                Logger.log(Log.INFO, "Refreshing Nimbus ad for position: " + ad.request.position);
                manager.makeRequest(container.getContext(), ad.request, this);
            }
        }
    }

    @Override
    public void onMeasured(int currentExposure, Rect location, List<Obstruction> obstructions) {
        // Only measurements with some exposure can trigger a run, either because a render was held
        // back or because the interval has passed.
        if(currentExposure > 0) {
            if(updateOnExposure || SystemClock.uptimeMillis() - ts >= refreshInterval) {
                updateOnExposure = false;
                NimbusTaskManager.getMain().post(this);
            }
        }
    }

    protected static void scheduleUpdate(InlineAdController controller) {
        // The delay is the interval minus the time since ts, floored at zero: with a 30000 ms
        // interval, 12000 ms elapsed gives 18000, and 40000 ms elapsed gives 0.
        NimbusTaskManager.getMain().postDelayed(controller, Math.max(0, controller.refreshInterval - (SystemClock.uptimeMillis() - controller.ts)));
    }
}
