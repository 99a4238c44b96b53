/*
 * Binds the fragment_paramount_plus_account layout to typed fields: a WebView, two ImageViews, a
 * ConstraintLayout held in pplusAccountWebViewNavActions and a TextView, all under a
 * ConstraintLayout root. inflate creates the layout and calls bind. bind looks up the five
 * children in field order and throws a NullPointerException naming the first one that is absent.
 * Only a fully found set reaches the private constructor, so every public field is non-null once
 * an instance exists.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class FragmentParamountPlusAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView contentPplusAccountWebView;

  @NonNull
  public final ImageView navActionBack;

  @NonNull
  public final ImageView navActionForward;

  @NonNull
  public final ConstraintLayout pplusAccountWebViewNavActions;

  @NonNull
  public final TextView pplusAccountWebViewToolbarStatus;

  /**
   * Private, with bind as its only caller, which has already checked each argument for null.
   */
  private FragmentParamountPlusAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView contentPplusAccountWebView, @NonNull ImageView navActionBack,
      @NonNull ImageView navActionForward,
      @NonNull ConstraintLayout pplusAccountWebViewNavActions,
      @NonNull TextView pplusAccountWebViewToolbarStatus) {
    this.rootView = rootView;
    this.contentPplusAccountWebView = contentPplusAccountWebView;
    this.navActionBack = navActionBack;
    this.navActionForward = navActionForward;
    this.pplusAccountWebViewNavActions = pplusAccountWebViewNavActions;
    this.pplusAccountWebViewToolbarStatus = pplusAccountWebViewToolbarStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentParamountPlusAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentParamountPlusAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets parent decide the root's layout params while
    // leaving the actual add to the check below. That check calls addView on parent, so parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_paramount_plus_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentParamountPlusAccountBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // A null lookup leaves this block through break with id set to that lookup's ID. Reaching the
    // return means all five views were found.
    missingId: {
      id = R.id.content_pplus_account_web_view;
      WebView contentPplusAccountWebView = ViewBindings.findChildViewById(rootView, id);
      if (contentPplusAccountWebView == null) {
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

      id = R.id.pplus_account_web_view_nav_actions;
      ConstraintLayout pplusAccountWebViewNavActions = ViewBindings.findChildViewById(rootView, id);
      if (pplusAccountWebViewNavActions == null) {
        break missingId;
      }

      id = R.id.pplus_account_web_view_toolbar_status;
      TextView pplusAccountWebViewToolbarStatus = ViewBindings.findChildViewById(rootView, id);
      if (pplusAccountWebViewToolbarStatus == null) {
        break missingId;
      }

      // Unlike the children, the root is only cast, so a root that is not a ConstraintLayout gives
      // a ClassCastException instead of the missing-view message.
      return new FragmentParamountPlusAccountBinding((ConstraintLayout) rootView,
          contentPplusAccountWebView, navActionBack, navActionForward, pplusAccountWebViewNavActions,
          pplusAccountWebViewToolbarStatus);
    }
    // Reached only from a break. For example, if nav_action_forward is missing after the first two
    // lookups succeed, the message names that ID in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
