/*
 * Binds the activity_openweb_consent_webview layout, a LinearLayout root holding a WebView, an
 * AppBarLayout and a MaterialToolbar, to typed final fields. inflate builds the view tree and
 * passes it to bind, which looks up each child by id in a fixed order and stops at the first one
 * it cannot find. The root LinearLayout is exposed twice, through getRoot and as
 * activityOpenwebConsentWebview.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.cysario.sclib.R;

public final class ActivityOpenwebConsentWebviewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout activityOpenwebConsentWebview;

    @NonNull
    public final WebView contentWebView;

    @NonNull
    public final com.google.android.material.appbar.AppBarLayout webViewAppbar;

    @NonNull
    public final com.google.android.material.appbar.MaterialToolbar webViewToolbar;

    private ActivityOpenwebConsentWebviewBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout activityOpenwebConsentWebview, @NonNull WebView contentWebView,
            @NonNull com.google.android.material.appbar.AppBarLayout webViewAppbar,
            @NonNull com.google.android.material.appbar.MaterialToolbar webViewToolbar) {
        this.rootView = rootView;
        this.activityOpenwebConsentWebview = activityOpenwebConsentWebview;
        this.contentWebView = contentWebView;
        this.webViewAppbar = webViewAppbar;
        this.webViewToolbar = webViewToolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOpenwebConsentWebviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is left
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOpenwebConsentWebviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so bind always receives the inflated root itself; parent must
        // be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_openweb_consent_webview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOpenwebConsentWebviewBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each lookup stores its id in id before searching, so a break leaves the id of the first
        // missing view for the error below; reaching the return means all three children were
        // found.
        missingId: {
            // The root doubles as this field and needs no lookup, but a root that is not a
            // LinearLayout throws ClassCastException here.
            LinearLayout activityOpenwebConsentWebview = (LinearLayout) rootView;

            id = R.id.content_web_view;
            // findChildViewById searches the children of rootView, not rootView itself, and
            // returns null for a root that is not a ViewGroup; a view of the wrong class under
            // this id fails with ClassCastException on assignment.
            WebView contentWebView = ViewBindings.findChildViewById(rootView, id);
            if (contentWebView == null) {
                break missingId;
            }

            id = R.id.web_view_appbar;
            com.google.android.material.appbar.AppBarLayout webViewAppbar = ViewBindings.findChildViewById(rootView, id);
            if (webViewAppbar == null) {
                break missingId;
            }

            id = R.id.web_view_toolbar;
            com.google.android.material.appbar.MaterialToolbar webViewToolbar = ViewBindings.findChildViewById(rootView, id);
            if (webViewToolbar == null) {
                break missingId;
            }

            return new ActivityOpenwebConsentWebviewBinding((LinearLayout) rootView,
                    activityOpenwebConsentWebview, contentWebView, webViewAppbar, webViewToolbar);
        }
        // getResourceName turns the numeric id into its full resource name, so a missing toolbar
        // yields a message ending in id/web_view_toolbar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
