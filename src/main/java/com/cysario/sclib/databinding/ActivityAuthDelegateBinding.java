/*
 * Gives typed, non-null access to the loading spinner of the auth delegate activity layout, whose
 * root is a RelativeLayout. The inflate overloads inflate the layout and pass it to bind, which
 * either finds the spinner or throws NullPointerException naming its id.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.widget.VideoSpinner;
import com.cysario.sclib.R;

/**
 * Only bind can create an instance because the constructor is private.
 */
public final class ActivityAuthDelegateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final VideoSpinner activityAuthLoading;

  private ActivityAuthDelegateBinding(@NonNull RelativeLayout rootView,
      @NonNull VideoSpinner activityAuthLoading) {
    this.rootView = rootView;
    this.activityAuthLoading = activityAuthLoading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthDelegateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthDelegateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; addView below does so on request and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_auth_delegate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthDelegateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With only one required view, a break here always reports activity_auth_loading.
      id = R.id.activity_auth_loading;
      VideoSpinner activityAuthLoading = ViewBindings.findChildViewById(rootView, id);
      if (activityAuthLoading == null) {
        break missingId;
      }

      // Requires a RelativeLayout root, or this cast throws ClassCastException.
      return new ActivityAuthDelegateBinding((RelativeLayout) rootView, activityAuthLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
