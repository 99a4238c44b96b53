/*
 * Binds the debug_edit_months_back layout: a FrameLayout root wrapping one TextInputEditText. Both
 * inflate overloads delegate to bind, which finds the edit field by id and fails with a named
 * NullPointerException if it is absent; otherwise it casts the root and stores both views.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.cysario.sclib.R;

public final class DebugEditMonthsBackBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The edit field found under the root; it is set once in the constructor and is never null after
   * bind succeeds.
   */
  @NonNull
  public final TextInputEditText monthsBackEdit;

  private DebugEditMonthsBackBinding(@NonNull FrameLayout rootView,
      @NonNull TextInputEditText monthsBackEdit) {
    this.rootView = rootView;
    this.monthsBackEdit = monthsBackEdit;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DebugEditMonthsBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DebugEditMonthsBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root from parent's layout
    // params without adding it; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.debug_edit_months_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebugEditMonthsBackBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      TextInputEditText monthsBackEdit;
      id = R.id.months_back_edit;
      monthsBackEdit = ViewBindings.findChildViewById(rootView, id);
      if (monthsBackEdit == null) {
        break missingId;
      }

      return new DebugEditMonthsBackBinding((FrameLayout) rootView, monthsBackEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
