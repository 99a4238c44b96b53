/*
 * Wraps the testimonials layout root without holding any child references. bind makes no id
 * lookups, so getRoot is the only access to the inflated views.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cysario.sclib.R;

public final class InAppPaymentsTestimonialsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Only the root is stored, so the binding cannot fail because of a missing child view.
   */
  private InAppPaymentsTestimonialsBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static InAppPaymentsTestimonialsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InAppPaymentsTestimonialsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. The root is attached separately when attachToParent
    // is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.in_app_payments_testimonials, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InAppPaymentsTestimonialsBinding bind(@NonNull View rootView) {
    // This is the only check bind makes. Its message is the parameter name, not a resource name,
    // because no id lookup happens here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new InAppPaymentsTestimonialsBinding(rootView);
  }
}
