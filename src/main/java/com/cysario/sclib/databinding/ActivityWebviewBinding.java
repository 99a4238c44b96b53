/*
 * Binds the activity_webview layout, a ConstraintLayout root holding a WebView, a fullscreen
 * FrameLayout, back, forward and share icons inside a navigation bar, a SportsAdView, and an app
 * bar with a toolbar and a status TextView. The inflate overloads create the layout, optionally
 * attach it, and pass it to bind, which checks that every child exists before any binding object
 * is built. A failed lookup never yields a partly filled binding; bind throws instead, naming the
 * first missing id in its lookup order.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.ads.SportsAdView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.cysario.sclib.R;

public final class ActivityWebviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same instance as rootView; bind assigns it by casting the root, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout activityWebviewRoot;

  @NonNull
  public final WebView contentWebView;

  @NonNull
  public final FrameLayout fullscreenViewContainer;

  @NonNull
  public final ImageView navActionBack;

  @NonNull
  public final ImageView navActionForward;

  @NonNull
  public final ImageView navActionShare;

  @NonNull
  public final ConstraintLayout navActions;

  @NonNull
  public final SportsAdView webActivityBannerAd;

  @NonNull
  public final AppBarLayout webViewAppbar;

  @NonNull
  public final MaterialToolbar webViewToolbar;

  @NonNull
  public final TextView webViewToolbarStatus;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found.
   */
  private ActivityWebviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityWebviewRoot, @NonNull WebView contentWebView,
      @NonNull FrameLayout fullscreenViewContainer, @NonNull ImageView navActionBack,
      @NonNull ImageView navActionForward, @NonNull ImageView navActionShare,
      @NonNull ConstraintLayout navActions, @NonNull SportsAdView webActivityBannerAd,
      @NonNull AppBarLayout webViewAppbar, @NonNull MaterialToolbar webViewToolbar,
      @NonNull TextView webViewToolbarStatus) {
    this.rootView = rootView;
    this.activityWebviewRoot = activityWebviewRoot;
    this.contentWebView = contentWebView;
    this.fullscreenViewContainer = fullscreenViewContainer;
    this.navActionBack = navActionBack;
    this.navActionForward = navActionForward;
    this.navActionShare = navActionShare;
    this.navActions = navActions;
    this.webActivityBannerAd = webActivityBannerAd;
    this.webViewAppbar = webViewAppbar;
    this.webViewToolbar = webViewToolbar;
    this.webViewToolbarStatus = webViewToolbarStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout parameters without attachment, so the returned view is the layout
    // root that bind expects.
    View root = inflater.inflate(R.layout.activity_webview, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id of the lookup in progress, so breaking out leaves it pointing at the
    // view that was not found.
    missingId: {
      // The root is cast rather than looked up because the child search only examines views below
      // rootView; a root that is not a ConstraintLayout throws ClassCastException before any
      // lookup.
      ConstraintLayout activityWebviewRoot = (ConstraintLayout) rootView;

      id = R.id.content_web_view;
      WebView contentWebView = ViewBindings.findChildViewById(rootView, id);
      if (contentWebView == null) {
        break missingId;
      }

      id = R.id.fullscreen_view_container;
      FrameLayout fullscreenViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenViewContainer == null) {
        break missingId;
      }

      id = R.id.nav_action_back;
      ImageView navActionBack = ViewBindings.findChildViewById(rootView, id);
      if (navActionBack == null) {
        break missingId;
      }

      id = R.id.nav_action_forward;
      ImageView navActionForward = ViewBindings.findChildViewById(rootView, id);
      if (navActionForward == null) {
        break missingId;
      }

      id = R.id.nav_action_share;
      ImageView navActionShare = ViewBindings.findChildViewById(rootView, id);
      if (navActionShare == null) {
        break missingId;
      }

      id = R.id.nav_actions;
      // The navigation container is looked up after its three icons; this works because every
      // search starts from rootView and descends through the whole tree, so nesting does not
      // affect the order.
      ConstraintLayout navActions = ViewBindings.findChildViewById(rootView, id);
      if (navActions == null) {
        break missingId;
      }

      id = R.id.web_activity_banner_ad;
      SportsAdView webActivityBannerAd = ViewBindings.findChildViewById(rootView, id);
      if (webActivityBannerAd == null) {
        break missingId;
      }

      id = R.id.web_view_appbar;
      AppBarLayout webViewAppbar = ViewBindings.findChildViewById(rootView, id);
      if (webViewAppbar == null) {
        break missingId;
      }

      id = R.id.web_view_toolbar;
      MaterialToolbar webViewToolbar = ViewBindings.findChildViewById(rootView, id);
      if (webViewToolbar == null) {
        break missingId;
      }

      id = R.id.web_view_toolbar_status;
      TextView webViewToolbarStatus = ViewBindings.findChildViewById(rootView, id);
      if (webViewToolbarStatus == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the root appears twice, once as rootView and
      // once as activityWebviewRoot.
      return new ActivityWebviewBinding((ConstraintLayout) rootView, activityWebviewRoot,
          contentWebView, fullscreenViewContainer, navActionBack, navActionForward, navActionShare,
          navActions, webActivityBannerAd, webViewAppbar, webViewToolbar, webViewToolbarStatus);
    }
    // For example, if every view up to the banner ad exists but the ad view is absent, id is
    // R.id.web_activity_banner_ad and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
