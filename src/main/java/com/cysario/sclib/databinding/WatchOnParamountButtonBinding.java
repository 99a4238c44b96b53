/*
 * Binds the watch_on_paramount_button layout, whose root is itself a MaterialButton and which has
 * no child views. bind checks for null, casts the root, and stores that one object in both
 * rootView and watchOnParamountButton. inflate builds the view and may attach it to a parent.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.cysario.sclib.R;

public final class WatchOnParamountButtonBinding implements ViewBinding {
  @NonNull
  private final MaterialButton rootView;

  /**
   * Refers to the same MaterialButton as rootView, so changing one changes what getRoot returns.
   */
  @NonNull
  public final MaterialButton watchOnParamountButton;

  private WatchOnParamountButtonBinding(@NonNull MaterialButton rootView,
      @NonNull MaterialButton watchOnParamountButton) {
    this.rootView = rootView;
    this.watchOnParamountButton = watchOnParamountButton;
  }

  @Override
  @NonNull
  public MaterialButton getRoot() {
    return rootView;
  }

  @NonNull
  public static WatchOnParamountButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WatchOnParamountButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; attaching is done separately below.
    View root = inflater.inflate(R.layout.watch_on_paramount_button, parent, false);
    // A true attachToParent requires a non-null parent, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WatchOnParamountButtonBinding bind(@NonNull View rootView) {
    // With no child lookups to fail first, this check alone gives a null argument its
    // NullPointerException with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a MaterialButton.
    MaterialButton watchOnParamountButton = (MaterialButton) rootView;

    return new WatchOnParamountButtonBinding((MaterialButton) rootView, watchOnParamountButton);
  }
}
