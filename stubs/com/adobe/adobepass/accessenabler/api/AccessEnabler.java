package com.adobe.adobepass.accessenabler.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.adobe.adobepass.accessenabler.models.Mvpd;

import java.util.ArrayList;

/**
 * Stands in for the Adobe Pass (live-TV sign-in) SDK's AccessEnabler. There is no sign-in service:
 * the user is always signed out and not authorized, no TV provider is offered, and a selected
 * provider never signs in. Answers reach the delegate on the main thread, as the SDK's do.
 */
public class AccessEnabler {
    public static final String ADOBEPASS_REDIRECT_URL = "adobepass://android.app";

    private static final String NOT_AUTHENTICATED = "User Not Authenticated Error";
    private static final String NO_PROVIDER = "Provider not Selected Error";
    private static final String GENERIC_ERROR = "Generic Authentication Error";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private IAccessEnablerDelegate delegate;

    public static class Factory {
        public static AccessEnabler getInstance(Context context) {
            return new AccessEnabler();
        }
    }

    public void setDelegate(IAccessEnablerDelegate delegate) {
        this.delegate = delegate;
    }

    public void setRequestor(String requestorId, String signedRequestorId) {
        post(() -> delegate.setRequestorComplete(1));
    }

    public void setRequestor(String requestorId, String signedRequestorId, ArrayList<String> urls) {
        setRequestor(requestorId, signedRequestorId);
    }

    public void checkAuthentication() {
        post(() -> delegate.setAuthenticationStatus(0, NOT_AUTHENTICATED));
    }

    /** Offers the providers to sign in with: none. */
    public void getAuthentication() {
        post(() -> delegate.displayProviderDialog(new ArrayList<Mvpd>()));
    }

    public void setSelectedProvider(String mvpdId) {
        post(() -> delegate.setAuthenticationStatus(0, mvpdId == null ? NO_PROVIDER : GENERIC_ERROR));
    }

    public void getSelectedProvider() {
        post(() -> delegate.selectedProvider(null));
    }

    public void getAuthenticationToken() {
        post(() -> delegate.setAuthenticationStatus(0, GENERIC_ERROR));
    }

    public void getAuthorization(String resourceId) {
        post(() -> delegate.tokenRequestFailed(resourceId, NOT_AUTHENTICATED, "Not signed in to a TV provider."));
    }

    public void logout() {
    }

    private void post(Runnable answer) {
        handler.post(() -> {
            if (delegate != null) {
                answer.run();
            }
        });
    }
}
