/*
 * Binds the inline promo bottom sheet: a ConstraintLayout root that is also exposed as the sheet.
 * It holds an app bar with toolbar, title and close, back, forward and refresh controls, plus a
 * drag handle, a progress bar with its backdrop and group, and an ObservableScrollWebview inside a
 * FrameLayout container. inflate creates the root unattached, optionally adds it to a parent and
 * passes it to bind. bind looks up fourteen children in a fixed order, stops at the first missing
 * one and throws naming it, and builds the binding only after every lookup succeeds.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.leaguesections.scores.inlinepromo.ObservableScrollWebview;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.cysario.sclib.R;

public final class InlinePromoWebviewBottomsheetBinding implements ViewBinding {
  /**
   * Same object as inlinePromoWebviewSheet; kept typed so getRoot returns a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View appBarCorners;

  @NonNull
  public final ObservableScrollWebview inlinePromoWebview;

  /**
   * Not looked up: bind assigns the root itself here.
   */
  @NonNull
  public final ConstraintLayout inlinePromoWebviewSheet;

  @NonNull
  public final ImageView inlineWebviewBack;

  @NonNull
  public final ImageView inlineWebviewForward;

  /**
   * A ConstraintLayout Group helper, found by id like any other child view.
   */
  @NonNull
  public final Group inlineWebviewProgressGroup;

  @NonNull
  public final AppBarLayout inlineWebviewPromoAppBar;

  @NonNull
  public final ImageView inlineWebviewPromoClose;

  @NonNull
  public final View inlineWebviewPromoDragHandle;

  @NonNull
  public final ProgressBar inlineWebviewPromoProgressBar;

  @NonNull
  public final MaterialToolbar inlineWebviewPromoToolbar;

  @NonNull
  public final ImageView inlineWebviewRefresh;

  @NonNull
  public final TextView inlineWebviewTitle;

  @NonNull
  public final View progressBackground;

  @NonNull
  public final FrameLayout webviewContainer;

  /**
   * Private, so instances come only from bind, which passes every child only after its null check.
   */
  private InlinePromoWebviewBottomsheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull View appBarCorners, @NonNull ObservableScrollWebview inlinePromoWebview,
      @NonNull ConstraintLayout inlinePromoWebviewSheet, @NonNull ImageView inlineWebviewBack,
      @NonNull ImageView inlineWebviewForward, @NonNull Group inlineWebviewProgressGroup,
      @NonNull AppBarLayout inlineWebviewPromoAppBar, @NonNull ImageView inlineWebviewPromoClose,
      @NonNull View inlineWebviewPromoDragHandle,
      @NonNull ProgressBar inlineWebviewPromoProgressBar,
      @NonNull MaterialToolbar inlineWebviewPromoToolbar, @NonNull ImageView inlineWebviewRefresh,
      @NonNull TextView inlineWebviewTitle, @NonNull View progressBackground,
      @NonNull FrameLayout webviewContainer) {
    this.rootView = rootView;
    this.appBarCorners = appBarCorners;
    this.inlinePromoWebview = inlinePromoWebview;
    this.inlinePromoWebviewSheet = inlinePromoWebviewSheet;
    this.inlineWebviewBack = inlineWebviewBack;
    this.inlineWebviewForward = inlineWebviewForward;
    this.inlineWebviewProgressGroup = inlineWebviewProgressGroup;
    this.inlineWebviewPromoAppBar = inlineWebviewPromoAppBar;
    this.inlineWebviewPromoClose = inlineWebviewPromoClose;
    this.inlineWebviewPromoDragHandle = inlineWebviewPromoDragHandle;
    this.inlineWebviewPromoProgressBar = inlineWebviewPromoProgressBar;
    this.inlineWebviewPromoToolbar = inlineWebviewPromoToolbar;
    this.inlineWebviewRefresh = inlineWebviewRefresh;
    this.inlineWebviewTitle = inlineWebviewTitle;
    this.progressBackground = progressBackground;
    this.webviewContainer = webviewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root gets no parent-derived layout parameters and is not attached.
   */
  @NonNull
  public static InlinePromoWebviewBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InlinePromoWebviewBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as the layout root. addView
    // attaches it on request, and attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.inline_promo_webview_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InlinePromoWebviewBottomsheetBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be named in the exception.
    int id;
    // Lookups run in declaration order, so when several views are missing, the first one in this
    // order is the one named.
    missingId: {
      id = R.id.app_bar_corners;
      View appBarCorners = ViewBindings.findChildViewById(rootView, id);
      if (appBarCorners == null) {
        break missingId;
      }

      id = R.id.inline_promo_webview;
      // Each lookup's generic result is cast to the declared type at assignment. A view of another
      // class under this id fails with ClassCastException rather than the missing-id error.
      ObservableScrollWebview inlinePromoWebview = ViewBindings.findChildViewById(rootView, id);
      if (inlinePromoWebview == null) {
        break missingId;
      }

      // This cast runs after only two lookups. A root that is not a ConstraintLayout but has the
      // corners view and the webview throws ClassCastException here, before the remaining twelve
      // checks.
      ConstraintLayout inlinePromoWebviewSheet = (ConstraintLayout) rootView;

      id = R.id.inline_webview_back;
      ImageView inlineWebviewBack = ViewBindings.findChildViewById(rootView, id);
      if (inlineWebviewBack == null) {
        break missingId;
      }

      id = R.id.inline_webview_forward;
      ImageView inlineWebviewForward = ViewBindings.findChildViewById(rootView, id);
      if (inlineWebviewForward == null) {
        break missingId;
      }

      id = R.id.inline_webview_progress_group;
      Group inlineWebviewProgressGroup = ViewBindings.findChildViewById(rootView, id);
      if (inlineWebviewProgressGroup == null) {
        break missingId;
      }

      id = R.id.inline_webview_promo_app_bar;
      AppBarLayout inlineWebviewPromoAppBar = ViewBindings.findChildViewById(rootView, id);
      if (inlineWebviewPromoAppBar == null) {
        break missingId;
      }

      id = R.id.inline_webview_promo_close;
      ImageView inlineWebviewPromoClose = ViewBindings.findChildViewById(rootView, id);
      if (inlineWebviewPromoClose == null) {
        break missingId;
      }

      id = R.id.inline_webview_promo_drag_handle;
      View inlineWebviewPromoDragHandle = ViewBindings.findChildViewById(rootView, id);
      if (inlineWebviewPromoDragHandle == null) {
        break missingId;
      }

      id = R.id.inline_webview_promo_progress_bar;
      ProgressBar inlineWebviewPromoProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (inlineWebviewPromoProgressBar == null) {
        break missingId;
      }

      id = R.id.inline_webview_promo_toolbar;
      MaterialToolbar inlineWebviewPromoToolbar = ViewBindings.findChildViewById(rootView, id);
      if (inlineWebviewPromoToolbar == null) {
        break missingId;
      }

      id = R.id.inline_webview_refresh;
      ImageView inlineWebviewRefresh = ViewBindings.findChildViewById(rootView, id);
      if (inlineWebviewRefresh == null) {
        break missingId;
      }

      id = R.id.inline_webview_title;
      TextView inlineWebviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (inlineWebviewTitle == null) {
        break missingId;
      }

      id = R.id.progress_background;
      View progressBackground = ViewBindings.findChildViewById(rootView, id);
      if (progressBackground == null) {
        break missingId;
      }

      id = R.id.webview_container;
      FrameLayout webviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (webviewContainer == null) {
        break missingId;
      }

      // Reached only with all fourteen children found; the root cast repeats the one made for the
      // sheet field.
      return new InlinePromoWebviewBottomsheetBinding((ConstraintLayout) rootView, appBarCorners,
          inlinePromoWebview, inlinePromoWebviewSheet, inlineWebviewBack, inlineWebviewForward,
          inlineWebviewProgressGroup, inlineWebviewPromoAppBar, inlineWebviewPromoClose,
          inlineWebviewPromoDragHandle, inlineWebviewPromoProgressBar, inlineWebviewPromoToolbar,
          inlineWebviewRefresh, inlineWebviewTitle, progressBackground, webviewContainer);
    }
    // The full resource name makes the failing id readable instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
