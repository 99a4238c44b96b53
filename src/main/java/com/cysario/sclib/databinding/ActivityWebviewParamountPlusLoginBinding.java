/*
 * Binds the login web view layout, a ConstraintLayout root holding an app bar, a MaterialToolbar
 * and a WebView, to typed fields. inflate creates the layout without attaching it, optionally
 * attaches it, and calls bind. bind looks up the three children in order, takes the root by a
 * cast, and builds the binding only when none is missing; otherwise it throws, naming the missing
 * id.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.cysario.sclib.R;

public final class ActivityWebviewParamountPlusLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout activityParamountPlusLoginAppbarlayout;

  /**
   * The same object as rootView, since bind fills it from a cast of the root.
   */
  @NonNull
  public final ConstraintLayout activityParamountPlusLoginRoot;

  @NonNull
  public final MaterialToolbar activityParamountPlusLoginToolbar;

  @NonNull
  public final WebView activityParamountPlusLoginWebview;

  private ActivityWebviewParamountPlusLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout activityParamountPlusLoginAppbarlayout,
      @NonNull ConstraintLayout activityParamountPlusLoginRoot,
      @NonNull MaterialToolbar activityParamountPlusLoginToolbar,
      @NonNull WebView activityParamountPlusLoginWebview) {
    this.rootView = rootView;
    this.activityParamountPlusLoginAppbarlayout = activityParamountPlusLoginAppbarlayout;
    this.activityParamountPlusLoginRoot = activityParamountPlusLoginRoot;
    this.activityParamountPlusLoginToolbar = activityParamountPlusLoginToolbar;
    this.activityParamountPlusLoginWebview = activityParamountPlusLoginWebview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewParamountPlusLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewParamountPlusLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout parameters only, so the call returns the layout root instead of
    // the parent.
    View root = inflater.inflate(R.layout.activity_webview_paramount_plus_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewParamountPlusLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup first stores its id, so after a break id names the child that was not found.
    missingId: {
      // The search covers descendants of rootView, not rootView itself.
      id = R.id.activity_paramount_plus_login_appbarlayout;
      AppBarLayout activityParamountPlusLoginAppbarlayout = ViewBindings.findChildViewById(rootView, id);
      if (activityParamountPlusLoginAppbarlayout == null) {
        break missingId;
      }

      // The cast sits between lookups without affecting them; if the root is not a
      // ConstraintLayout, a ClassCastException fires here, after the app bar check and before the
      // toolbar check.
      ConstraintLayout activityParamountPlusLoginRoot = (ConstraintLayout) rootView;

      id = R.id.activity_paramount_plus_login_toolbar;
      MaterialToolbar activityParamountPlusLoginToolbar = ViewBindings.findChildViewById(rootView, id);
      if (activityParamountPlusLoginToolbar == null) {
        break missingId;
      }

      id = R.id.activity_paramount_plus_login_webview;
      WebView activityParamountPlusLoginWebview = ViewBindings.findChildViewById(rootView, id);
      if (activityParamountPlusLoginWebview == null) {
        break missingId;
      }

      // Only reached when all three lookups returned a view.
      return new ActivityWebviewParamountPlusLoginBinding((ConstraintLayout) rootView,
          activityParamountPlusLoginAppbarlayout, activityParamountPlusLoginRoot,
          activityParamountPlusLoginToolbar, activityParamountPlusLoginWebview);
    }
    // For example, a layout lacking the WebView leaves id at
    // R.id.activity_paramount_plus_login_webview, and the message ends with that id's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
