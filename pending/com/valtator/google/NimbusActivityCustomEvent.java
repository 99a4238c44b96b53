/*
 * Adapts an interstitial request from the mediation SDK to NimbusAdManager and shows the result in
 * a full-screen activity. requestInterstitialAd starts the request, and onAdResponse or onError
 * report back to the mediation listener. After a successful load, showInterstitial starts
 * NimbusActivityAdContainer, which renders the stored ad and attaches both itself and this event
 * to the resulting AdController. The two objects share state through the static
 * NimbusActivityAdContainer.event field: showInterstitial sets it before starting the activity,
 * and the activity's onDestroy clears it. showInterstitial is only useful after onAdLoaded; before
 * that the activity finds no ad and reports an internal error.
 */
package com.valtator.google;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valtator.NimbusAd;
import com.valtator.NimbusAdManager;
import com.valtator.NimbusError;
import com.valtator.render.AdController;
import com.valtator.render.AdEvent;
import com.valtator.render.Renderer;
import com.valtator.request.NimbusRequest;
import com.valtator.request.NimbusResponse;
import com.valtator.request.RequestManager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitial;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;

import java.lang.ref.WeakReference;

/**
 * CustomEventInterstitial implementation to support Nimbus Interstitials in AdMob via an
 * Activity.
 */
public class NimbusActivityCustomEvent implements CustomEventInterstitial, RequestManager.Listener, AdController.Listener {
    /**
     * Held weakly so this event does not keep the caller's context alive; once it is collected, or
     * cleared after DESTROYED, showInterstitial reports an internal error instead.
     */
    protected WeakReference<Context> contextRef;
    protected CustomEventInterstitialListener listener;
    protected AdController controller;
    /**
     * Stays null until onAdResponse runs; the container activity checks this field before
     * rendering.
     */
    protected NimbusAd nimbusAd;

    @Override
    public void requestInterstitialAd(Context context, CustomEventInterstitialListener listener, String serverParameter, MediationAdRequest mediationAdRequest, Bundle bundle) {
        String position = "GAM Interstitial Activity";
        this.listener = listener;
        contextRef = new WeakReference<>(context);

        // The server parameter replaces the default position only when it is non-null and
        // non-empty.
        if(serverParameter != null && !serverParameter.isEmpty()) {
            position = serverParameter;
        }

        // The outcome comes back through onAdResponse or onError on this object, which is passed
        // as the request listener.
        new NimbusAdManager().makeRequest(context, NimbusRequest.forInterstitialAd(position), this);
    }

    @Override
    public void showInterstitial() {
        if(contextRef != null && contextRef.get() != null) {
            // An Intent cannot carry this object, so it is handed to the activity through this
            // static field, which the activity reads in onCreate; a second call overwrites the
            // first.
            NimbusActivityAdContainer.event = this;
            contextRef.get().startActivity(
                    new Intent(contextRef.get(), NimbusActivityAdContainer.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            );
        } else {
            // Without a live context nothing can be started, so the listener gets an
            // internal-error code.
            listener.onAdFailedToLoad(AdRequest.ERROR_CODE_INTERNAL_ERROR);
        }
    }

    @Override
    public void onDestroy() {
        // The null check lets this run more than once, since both onError and the activity's
        // onDestroy reach it.
        if(controller != null) {
            controller.destroy();
            controller = null;
        }
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onAdEvent(AdEvent adEvent) {
        if(listener != null) {
            // A click is reported to the listener both as a click and as leaving the application.
            if(adEvent == AdEvent.CLICKED) {
                listener.onAdClicked();
                listener.onAdLeftApplication();
            } else if(adEvent == AdEvent.DESTROYED) {
                // After closing, the context and listener are dropped, so the listener null checks
                // make later events and errors no-ops.
                listener.onAdClosed();
                contextRef = null;
                listener = null;
            }
        }
    }

    @Override
    public void onError(NimbusError error) {
        if(listener != null) {
            // NO_BID becomes a no-fill code and NETWORK_ERROR a network code; every other error
            // type becomes an internal error.
            switch (error.errorType) {
                case NO_BID:
                    listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                    break;
                case NETWORK_ERROR:
                    listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
                    break;
                default:
                    listener.onAdFailedToLoad(AdRequest.ERROR_CODE_INTERNAL_ERROR);
                    break;
            }

            // Releases any controller left over from a failed attempt.
            onDestroy();
        }
    }

    @Override
    public void onAdResponse(NimbusResponse nimbusAd) {
        // The response is stored without inspection, and the listener hears onAdLoaded for any
        // response.
        this.nimbusAd = nimbusAd;
        if(listener != null) {
            listener.onAdLoaded();
        }
    }

    public static class NimbusActivityAdContainer extends Activity implements AdController.Listener {
        static NimbusActivityCustomEvent event;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Zero enter and exit animations, which fits the NO_ANIMATION flag on the launching
            // Intent.
            overridePendingTransition(0, 0);

            if(event != null && event.listener != null) {
                if (event.nimbusAd == null) {
                    event.listener.onAdFailedToLoad(AdRequest.ERROR_CODE_INTERNAL_ERROR);
                    finish();
                } else {
                    // A null controller means the ad could not be rendered, and the listener is
                    // told of a load failure before the activity closes.
                    AdController controller = Renderer.loadBlockingAd(event.nimbusAd, this);
                    if (controller != null) {
                        event.controller = controller;
                        // Both are registered so the event forwards clicks and closes to the
                        // mediation listener, while this activity finishes itself on DESTROYED.
                        controller.listeners().add(event);
                        controller.listeners().add(this);
                        controller.start();
                    } else {
                        event.listener.onAdFailedToLoad(AdRequest.ERROR_CODE_INTERNAL_ERROR);
                        finish();
                    }
                }
            } else {
                // With no pending event or listener there is nothing to show, so the activity
                // closes at once.
                finish();
            }
        }

        @Override
        public void onAdEvent(AdEvent adEvent) {
            if(adEvent == AdEvent.DESTROYED) {
                finish();
            }
        }

        @Override
        public void onError(NimbusError error) {
        }

        @Override
        protected void onDestroy() {
            // Closing the activity destroys the controller through the event and clears the shared
            // static so the next show starts fresh.
            if(event != null) {
                event.onDestroy();
                event = null;
            }
            super.onDestroy();
        }
    }

}
