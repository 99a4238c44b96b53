/*
 * Bridge object whose @JavascriptInterface methods a web page's JavaScript can call. It turns
 * sign-in callback URLs into stored credentials and follow-up requests. It also opens URLs in a
 * new web view screen, opens a notifications screen for the current web app, and registers that
 * app's default alerts once. Context and listener are fixed at construction, and the web app is
 * set later through setWebAppContext; the notification methods do nothing until it is set.
 * Screen-level reactions go back through JSCallbackListener, and each call is skipped when the
 * listener is null.
 */
package com.handmark.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import com.cydevia.fantasy.AuthenticatedNotificationPrefs;
import com.cydevia.fantasy.FantasyHelper;
import com.cydevia.fantasy.FantasyUserTeamsRequest;
import com.cydevia.utils.AudienceManagerHelper;
import com.handmark.data.Configuration;
import com.handmark.data.RunnableManager;
import com.handmark.data.sports.SportsObject;
import com.handmark.debug.Diagnostics;
import com.handmark.sportcaster.FragmentActivity;
import com.handmark.sportcaster.WebViewActivity;
import com.handmark.sportcaster.fragments.WebAppNotificationsFragment;
import com.handmark.sportcaster.settings.SettingsActivity;

public class JavaScriptInterface {
    private JSCallbackListener mListener;
    private Context context;
    /**
     * The web app this page belongs to, read for its id, name and notification URLs and passed on
     * to new panes.
     */
    private SportsObject webAppContext;
    
    public JavaScriptInterface(Context context, JSCallbackListener listener) {
        this.mListener = listener;
        this.context = context;
    }
    
    public void setWebAppContext(SportsObject webApp) {
        this.webAppContext = webApp;
    }
    
    @JavascriptInterface
    public void cbsWebViewCallback(String url){
        if (Diagnostics.getInstance().isEnabled()) {
            // log without the query, which can carry the access token
            String logUrl = url;
            if (url != null && url.indexOf('?') >= 0) {
                logUrl = url.substring(0, url.indexOf('?'));
            }
            Diagnostics.i("JavaScriptInterface:cbsWebViewCallback", "url=" + logUrl);
        }
        if(url != null){
            // Registration and sign-in URLs share one path; this flag only decides, further on,
            // whether the screen closes afterwards.
            boolean userSignin = url.startsWith("CBSAPI://user_signin");
            if(url.startsWith("CBSAPI://user_registered") || userSignin) {
                try {
                    if (mListener != null) {
                        mListener.onWebSignInStart();
                    }
                    // access_token and mi_id come straight from the query; the username is
                    // user_email when present and non-empty, else user_id.
                    Uri uri = Uri.parse(url);
                    FantasyHelper.setAccessToken(uri.getQueryParameter("access_token"));

                    String email = uri.getQueryParameter("user_email");
                    if (email != null && email.length() > 0) {
                        FantasyHelper.setUsername(email);
                    } else {
                        FantasyHelper.setUsername(uri.getQueryParameter("user_id"));
                    }
                    FantasyHelper.setMiId(uri.getQueryParameter("mi_id"));
                    // Follow-up work runs only when the stored values count as a login: a
                    // broadcast to the app, then two requests queued on RunnableManager.
                    if(FantasyHelper.isLoggedIn())
                    {
                        Configuration.getApplicationContext().sendBroadcast(new Intent("com.handmark.sportcaster.CYDEVIA_SIGNED_IN")); //Send broadcast
                        RunnableManager.getInstance().pushRequest(new FantasyUserTeamsRequest(null));
                        RunnableManager.getInstance().pushRequest(new AudienceManagerHelper());
                        // Registration finishes the activity; a plain sign-in leaves it open.
                        if(!userSignin) if (mListener != null) {
                            mListener.onFinishActivity();
                        }
                    }
                    // If any step above throws, the exception is logged and this end notification
                    // is not sent.
                    if (mListener != null) {
                        mListener.onWebSignInEnd();
                    }
                }
                catch (Exception e) {
                    Diagnostics.e("WebViewActivity", e );
                }
            }
            // The id and password recovery statuses each close the screen once the email has been
            // sent. These are separate ifs, but a URL can start with only one of the prefixes.
            if(url.startsWith("CBSAPI://get_id?status=email_sent")) {
                if (mListener != null) {
                    mListener.onFinishActivity();
                }
            }
            if(url.startsWith("CBSAPI://get_pass?status=email_sent")) {
                if (mListener != null) {
                    mListener.onFinishActivity();
                }
            }
        }
    }
    
    @JavascriptInterface
    public void signIn(final String omnitureTag, final boolean showTeams){
        if (Diagnostics.getInstance().isEnabled()) {
            Diagnostics.i("JavaScriptInterface:signIn", omnitureTag + "," + showTeams);
        }
        // The dialog is shown on the current activity from Configuration, not on the stored
        // context. The listener methods run later, when the user acts.
        SettingsActivity.showDialogSignUpOrIn(Configuration.getActivityContext(), null, new SettingsActivity.SignInPromptListener() {
            
            @Override
            public boolean showTeamsAfterLogin() {
                return showTeams;
            }
            
            @Override
            public OmnitureData onSelectedSignIn() {
                                
                OmnitureData data = null;
                // Tracking happens only for a non-empty tag and only when the user picks sign-in;
                // otherwise null is returned.
                if (omnitureTag != null && omnitureTag.length() > 0) {
                    data = OmnitureData.newInstance(omnitureTag, null);
                    if (data != null) {
                        data.trackState();
                    }
                }
                return data;
            }
        });
    }
    
    @JavascriptInterface
    public void openNewPane(String url, String title, boolean showBrowserBar){
        if (Diagnostics.getInstance().isEnabled()) {
            Diagnostics.i("JavaScriptInterface:openNewPane", url + "," + title + "," + showBrowserBar);
        }
        try {
            
            if (context != null) {
                // The web app travels in a nested Bundle under "webApp", and the page's
                // showBrowserBar is inverted into the hideBrowserBar extra.
                Intent webIntent = new Intent(context, WebViewActivity.class);
                webIntent.putExtra("url", url);
                webIntent.putExtra("title", title);
                if (webAppContext != null) {
                    Bundle b = new Bundle();
                    b.putParcelable("webApp", webAppContext);
                    webIntent.putExtra("webApp", b);
                }
                webIntent.putExtra("hideBrowserBar", !showBrowserBar);
                context.startActivity(webIntent);
            }
        } catch (Exception e) {
            Diagnostics.e("JavaScriptInterface:openNewPane", e);
        }
    }
    
    
    @JavascriptInterface
    public void openNotifications(String omnitureTag, String title) {
        if (Diagnostics.getInstance().isEnabled()) {
            Diagnostics.i("JavaScriptInterface:openNotifications", omnitureTag + "," + title);
        }
        
        // The call needs both a context and a web app and is ignored without them. The alert and
        // subscription URLs are URL-decoded before they go to the fragment.
        if (context != null && webAppContext != null) {
            Intent webIntent = new Intent(context, FragmentActivity.class);
            webIntent.putExtra("classname", WebAppNotificationsFragment.class.getName());
            
            Bundle b = new Bundle();
            b.putString("omnitureTag", omnitureTag);
            b.putString("title", title);
            b.putString("appId", webAppContext.getPropertyValue("id"));
            b.putString("alertsUrl", Utils.urlDecode(webAppContext.getPropertyValue("notifAlertsUrl")));
            b.putString("userSubUrl", Utils.urlDecode(webAppContext.getPropertyValue("notifUserSubsUrl")));
            
            webIntent.putExtra("arguments", b);
            
            context.startActivity(webIntent);
        }
    }
    
    
    @JavascriptInterface
    public void registerNotifications() {
        if (Diagnostics.getInstance().isEnabled()) {
            Diagnostics.i("JavaScriptInterface:registerNotifications", " ");
        }
        if (webAppContext != null && FantasyHelper.isLoggedIn()) {
            // The flag key is "registeredNotifs" plus the app name, and it defaults to true. The
            // first logged-in call for each app therefore registers the default alerts and sets
            // the flag false. Calls made while logged out leave the flag unchanged.
            StringBuilder prefName = new StringBuilder("registeredNotifs");
            prefName.append(webAppContext.getPropertyValue("name"));
            boolean firstTimeCalledForApp = Preferences.getSimplePref(prefName.toString(), true);
            
            if (firstTimeCalledForApp) {
                Preferences.setSimplePref(prefName.toString(), false);
                AuthenticatedNotificationPrefs.registerDefaultAlerts(webAppContext.getPropertyValue("id"), Utils.urlDecode(webAppContext.getPropertyValue("notifAlertsUrl")), Utils.urlDecode(webAppContext.getPropertyValue("notifUserSubsUrl")));
            }
        }
    }
    
    /**
     * Start and end bracket the sign-in handling; finish asks the host screen to close.
     */
    public interface JSCallbackListener{
        public void onWebSignInStart();
        public void onWebSignInEnd();
        public void onFinishActivity();
    }
}
