/*
 * Gives typed access to five required views of the fragment_social_signin layout, all below a
 * LinearLayout root: a Toolbar, a WebView, a ProgressBar, an AppBarLayout and a FrameLayout.
 * inflate creates the tree and delegates to bind. bind looks the ids up in a fixed order and
 * builds the binding only when every one is found. Configuring the views is left to callers.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Binding for R.layout.fragment_social_signin, whose root must be a LinearLayout.
 */
public final class FragmentSocialSigninBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the androidx.appcompat Toolbar, so the layout must use that class or a subclass for
   * this id. The platform android.widget.Toolbar would fail the assignment in bind with
   * ClassCastException.
   */
  @NonNull
  public final Toolbar socialLoginToolbar;

  @NonNull
  public final WebView socialLoginWebview;

  @NonNull
  public final ProgressBar socialLoginProgress;

  /**
   * Comes from the Material Components library, so that library must be on the classpath for this
   * class to load.
   */
  @NonNull
  public final AppBarLayout socialLoginAppbarLayout;

  @NonNull
  public final FrameLayout webviewContainer;

  /**
   * Private, so instances come only from bind, with all five views already found.
   */
  private FragmentSocialSigninBinding(@NonNull LinearLayout rootView,
      @NonNull Toolbar socialLoginToolbar, @NonNull WebView socialLoginWebview,
      @NonNull ProgressBar socialLoginProgress,
      @NonNull AppBarLayout socialLoginAppbarLayout, @NonNull FrameLayout webviewContainer) {
    this.rootView = rootView;
    this.socialLoginToolbar = socialLoginToolbar;
    this.socialLoginWebview = socialLoginWebview;
    this.socialLoginProgress = socialLoginProgress;
    this.socialLoginAppbarLayout = socialLoginAppbarLayout;
    this.webviewContainer = webviewContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSocialSigninBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSocialSigninBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params, and attaching happens below, after inflation.
    View root = inflater.inflate(R.layout.fragment_social_signin, parent, false);
    // A null parent with attachToParent true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSocialSigninBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming that view, so the error reports the first
    // missing view in this order.
    missingId: {
      // Lookups search the subtrees of the root's children, so an id nested several levels down is
      // still found.
      id = R.id.social_login_toolbar;
      Toolbar socialLoginToolbar = ViewBindings.findChildViewById(rootView, id);
      if (socialLoginToolbar == null) {
        break missingId;
      }

      id = R.id.social_login_webview;
      WebView socialLoginWebview = ViewBindings.findChildViewById(rootView, id);
      if (socialLoginWebview == null) {
        break missingId;
      }

      id = R.id.social_login_progress;
      ProgressBar socialLoginProgress = ViewBindings.findChildViewById(rootView, id);
      if (socialLoginProgress == null) {
        break missingId;
      }

      id = R.id.social_login_appbar_layout;
      AppBarLayout socialLoginAppbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (socialLoginAppbarLayout == null) {
        break missingId;
      }

      // Checked last: if every other view exists but webview_container does not, the four earlier
      // lookups succeed and the message names webview_container.
      id = R.id.webview_container;
      FrameLayout webviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (webviewContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new FragmentSocialSigninBinding((LinearLayout) rootView, socialLoginToolbar,
          socialLoginWebview, socialLoginProgress, socialLoginAppbarLayout, webviewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so a layout missing any of the five ids fails at inflate or bind time rather than
    // later, when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
