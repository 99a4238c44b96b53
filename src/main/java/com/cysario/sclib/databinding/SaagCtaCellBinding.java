/*
 * Binds saag_cta_cell, a ConstraintLayout root holding one PrimeButton under saag_cta. Both
 * inflate overloads end in bind, which resolves the button once by id so callers can then use
 * saagCta directly. A missing button aborts with a NullPointerException naming its id.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.widget.PrimeButton;
import com.cysario.sclib.R;

public final class SaagCtaCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PrimeButton saagCta;

  /**
   * Private, so bind is the only way to construct one, and every instance therefore holds a button
   * that was found.
   */
  private SaagCtaCellBinding(@NonNull ConstraintLayout rootView, @NonNull PrimeButton saagCta) {
    this.rootView = rootView;
    this.saagCta = saagCta;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SaagCtaCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SaagCtaCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the ConstraintLayout itself. When attachToParent
    // is true, parent must be non-null.
    View root = inflater.inflate(R.layout.saag_cta_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SaagCtaCellBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.saag_cta;
      PrimeButton saagCta = ViewBindings.findChildViewById(rootView, id);
      if (saagCta == null) {
        break missingId;
      }

      return new SaagCtaCellBinding((ConstraintLayout) rootView, saagCta);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
