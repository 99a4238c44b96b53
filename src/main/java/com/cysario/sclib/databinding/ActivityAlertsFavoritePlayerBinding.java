/*
 * Gives typed, non-null access to the fragment container and toolbar of the favorite-player alerts
 * layout, whose root is a LinearLayout. The inflate overloads inflate the layout and call bind,
 * and bind either returns a holder with both views or throws naming the missing one.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.cysario.sclib.R;

/**
 * Built only by bind because its constructor is private.
 */
public final class ActivityAlertsFavoritePlayerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FragmentContainerView containerView;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivityAlertsFavoritePlayerBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentContainerView containerView, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.containerView = containerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlertsFavoritePlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlertsFavoritePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached by the inflater; it is added below only on request, and that
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_alerts_favorite_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlertsFavoritePlayerBinding bind(@NonNull View rootView) {
    int id;
    // container_view is checked before toolbar, so when both are absent the message names
    // container_view.
    missingId: {
      id = R.id.container_view;
      FragmentContainerView containerView = ViewBindings.findChildViewById(rootView, id);
      if (containerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Requires a LinearLayout root, or this cast throws ClassCastException.
      return new ActivityAlertsFavoritePlayerBinding((LinearLayout) rootView, containerView,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
