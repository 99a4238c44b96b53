/*
 * Callbacks the app implements for AccessEnabler; this stub's AccessEnabler calls only five of
 * them and never setToken.
 */
package com.adobe.adobepass.accessenabler.api;

import com.adobe.adobepass.accessenabler.models.Event;
import com.adobe.adobepass.accessenabler.models.MetadataKey;
import com.adobe.adobepass.accessenabler.models.MetadataStatus;
import com.adobe.adobepass.accessenabler.models.Mvpd;

import java.util.ArrayList;

/**
 * Stands in for the Adobe Pass (live-TV sign-in) SDK's callback interface, which the app implements.
 */
public interface IAccessEnablerDelegate {
    void setRequestorComplete(int status);

    void setAuthenticationStatus(int status, String errorCode);

    void setToken(String token, String resource);

    void tokenRequestFailed(String resourceId, String errorCode, String message);

    void selectedProvider(Mvpd mvpd);

    void displayProviderDialog(ArrayList<Mvpd> mvpds);

    void navigateToUrl(String url);

    void sendTrackingData(Event type, ArrayList<String> info);

    void setMetadataStatus(MetadataKey key, MetadataStatus status);

    void preauthorizedResources(ArrayList<String> resourceIdList);
}
