/*
 * Wraps the fragment_tfs_sports_web layout's root LinearLayout together with a web view, three
 * navigation image views and the LinearLayout named navactions, so callers reach them as typed
 * fields instead of repeated findViewById calls. Both inflate overloads delegate to bind. bind
 * resolves the five ids in a fixed order and either returns the filled holder or throws a
 * NullPointerException naming the first id not found.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

/**
 * A view binding for the `fragment_tfs_sports_web.xml` layout.
 */
public final class FragmentTfsSportsWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView navactionBack;

  @NonNull
  public final ImageView navactionForward;

  @NonNull
  public final ImageView navactionRefresh;

  @NonNull
  public final LinearLayout navactions;

  @NonNull
  public final WebView webWebview;

  private FragmentTfsSportsWebBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView navactionBack, @NonNull ImageView navactionForward,
      @NonNull ImageView navactionRefresh, @NonNull LinearLayout navactions,
      @NonNull WebView webWebview) {
    this.rootView = rootView;
    this.navactionBack = navactionBack;
    this.navactionForward = navactionForward;
    this.navactionRefresh = navactionRefresh;
    this.navactions = navactions;
    this.webWebview = webWebview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTfsSportsWebBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent; the result is detached and its root has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTfsSportsWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the new root; attaching is done by hand
    // next, and a true attachToParent with a null parent fails on addView.
    View root = inflater.inflate(R.layout.fragment_tfs_sports_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTfsSportsWebBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The order of lookups decides which id is reported when several are missing: only the first
    // absent one, starting from navaction_back, reaches the message.
    missingId: {
      id = R.id.navaction_back;
      ImageView navactionBack = ViewBindings.findChildViewById(rootView, id);
      if (navactionBack == null) {
        break missingId;
      }

      id = R.id.navaction_forward;
      ImageView navactionForward = ViewBindings.findChildViewById(rootView, id);
      if (navactionForward == null) {
        break missingId;
      }

      id = R.id.navaction_refresh;
      ImageView navactionRefresh = ViewBindings.findChildViewById(rootView, id);
      if (navactionRefresh == null) {
        break missingId;
      }

      id = R.id.navactions;
      LinearLayout navactions = ViewBindings.findChildViewById(rootView, id);
      if (navactions == null) {
        break missingId;
      }

      id = R.id.web_webview;
      WebView webWebview = ViewBindings.findChildViewById(rootView, id);
      if (webWebview == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout, matching the rootView field type
      // that getRoot exposes.
      return new FragmentTfsSportsWebBinding((LinearLayout) rootView, navactionBack,
          navactionForward, navactionRefresh, navactions, webWebview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
