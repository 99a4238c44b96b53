/*
 * Wraps the mvpd_all_items_button layout, a single TextView root: inflate builds it from its
 * layout resource and bind checks it for null, casts it and stores it in both final fields.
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

public final class MvpdAllItemsButtonBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final TextView mvpdShowAllItemsRow;

  private MvpdAllItemsButtonBinding(@NonNull TextView rootView,
      @NonNull TextView mvpdShowAllItemsRow) {
    this.rootView = rootView;
    this.mvpdShowAllItemsRow = mvpdShowAllItemsRow;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MvpdAllItemsButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so no parent layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MvpdAllItemsButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attaching is handled below.
    View root = inflater.inflate(R.layout.mvpd_all_items_button, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MvpdAllItemsButtonBinding bind(@NonNull View rootView) {
    // Needed because this bind looks up no children; a null root fails here with the message
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any non-TextView root throws ClassCastException here.
    TextView mvpdShowAllItemsRow = (TextView) rootView;

    return new MvpdAllItemsButtonBinding((TextView) rootView, mvpdShowAllItemsRow);
  }
}
