/*
 * Binds the two-column header layout: a LinearLayout root with two TextView labels found by id.
 * inflate inflates the layout, optionally attaches it, and passes the root to bind, which resolves
 * both labels before building the binding.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class PoolHomeDoubleColumnHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView column1Label;

  @NonNull
  public final TextView column2Label;

  private PoolHomeDoubleColumnHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView column1Label, @NonNull TextView column2Label) {
    this.rootView = rootView;
    this.column1Label = column1Label;
    this.column2Label = column2Label;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoolHomeDoubleColumnHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoolHomeDoubleColumnHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pool_home_double_column_header, parent, false);
    // Attachment is done here by hand because the inflation above never attaches. A true flag with
    // a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoolHomeDoubleColumnHeaderBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that, on a break, it names the missing label. If
    // column1_label is absent, column2_label is never searched and the exception names
    // column1_label.
    missingId: {
      id = R.id.column1_label;
      TextView column1Label = ViewBindings.findChildViewById(rootView, id);
      if (column1Label == null) {
        break missingId;
      }

      id = R.id.column2_label;
      TextView column2Label = ViewBindings.findChildViewById(rootView, id);
      if (column2Label == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or the cast throws ClassCastException.
      return new PoolHomeDoubleColumnHeaderBinding((LinearLayout) rootView, column1Label,
          column2Label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
