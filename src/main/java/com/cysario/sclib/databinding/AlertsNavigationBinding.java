/*
 * Wraps a layout whose root is itself a single TextView, so the binding needs no child lookups.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cysario.sclib.R;

public final class AlertsNavigationBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView alertNavigationText;

  private AlertsNavigationBinding(@NonNull TextView rootView,
      @NonNull TextView alertNavigationText) {
    this.rootView = rootView;
    this.alertNavigationText = alertNavigationText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertsNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so parent only lends layout parameters; addView then attaches when
   * asked, which needs a non-null parent.
   */
  @NonNull
  public static AlertsNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.alerts_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertsNavigationBinding bind(@NonNull View rootView) {
    // Casting null to TextView succeeds in Java, so without this check a null root would yield a
    // binding with null fields instead of failing here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // alertNavigationText and the root are the same object.
    TextView alertNavigationText = (TextView) rootView;

    return new AlertsNavigationBinding((TextView) rootView, alertNavigationText);
  }
}
