/*
 * Wraps the brackets_hideshow_pools layout, a FrameLayout root with one PrimeButton under it, in
 * an object with typed references. Both inflate overloads end in bind, which finds the button once
 * so callers read the field instead of searching the tree again.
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

import com.cydevia.widget.PrimeButton;
import com.cysario.sclib.R;

public final class BracketsHideshowPoolsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PrimeButton button;

  private BracketsHideshowPoolsBinding(@NonNull FrameLayout rootView,
      @NonNull PrimeButton button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BracketsHideshowPoolsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the root comes back detached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BracketsHideshowPoolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; with attachToParent true and a null parent, the
    // addView call below throws a NullPointerException.
    View root = inflater.inflate(R.layout.brackets_hideshow_pools, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BracketsHideshowPoolsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.button;
      PrimeButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        // Leaves the labelled block with id still holding R.id.button, which the code after the
        // block turns into the error message.
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a FrameLayout.
      return new BracketsHideshowPoolsBinding((FrameLayout) rootView, button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
