/*
 * Binds the debug_saag_date layout, a ConstraintLayout holding one text input and its enclosing
 * layout, to typed final fields. Both inflate methods defer to bind, which requires both children
 * and throws a NullPointerException naming the first one it cannot find.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.cysario.sclib.R;

public final class DebugSaagDateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText saagDateInput;

  @NonNull
  public final TextInputLayout saagDateLayout;

  private DebugSaagDateBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText saagDateInput, @NonNull TextInputLayout saagDateLayout) {
    this.rootView = rootView;
    this.saagDateInput = saagDateInput;
    this.saagDateLayout = saagDateLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DebugSaagDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DebugSaagDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so root is the layout's own ConstraintLayout. Attaching is done
    // separately below and needs a non-null parent.
    View root = inflater.inflate(R.layout.debug_saag_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebugSaagDateBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.saag_date_input;
      TextInputEditText saagDateInput = ViewBindings.findChildViewById(rootView, id);
      if (saagDateInput == null) {
        break missingId;
      }

      id = R.id.saag_date_layout;
      TextInputLayout saagDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (saagDateLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new DebugSaagDateBinding((ConstraintLayout) rootView, saagDateInput, saagDateLayout);
    }
    // If both views are missing, saag_date_input is the one named, since it is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
