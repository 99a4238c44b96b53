/*
 * Wraps a layout whose root is a single ImageView with no bound children, so binding checks
 * nothing beyond the root itself.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cysario.sclib.R;

public final class IcAbRefreshingBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private IcAbRefreshingBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static IcAbRefreshingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IcAbRefreshingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only; the view is added to it below when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.ic_ab_refreshing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IcAbRefreshingBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this explicit check is the only null error. A non-null root
    // that is not an ImageView throws ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new IcAbRefreshingBinding((ImageView) rootView);
  }
}
