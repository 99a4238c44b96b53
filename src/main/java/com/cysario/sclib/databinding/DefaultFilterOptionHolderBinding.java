/*
 * Inflates or wraps the layout for one default filter option row, a LinearLayout holding a check
 * ImageView and a label TextView. Both inflate overloads hand the new root to bind, which requires
 * both children and throws a NullPointerException naming the first id that is missing.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class DefaultFilterOptionHolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView defaultFilterCheck;

  @NonNull
  public final TextView defaultFilterOptionLabel;

  private DefaultFilterOptionHolderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView defaultFilterCheck, @NonNull TextView defaultFilterOptionLabel) {
    this.rootView = rootView;
    this.defaultFilterCheck = defaultFilterCheck;
    this.defaultFilterOptionLabel = defaultFilterOptionLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DefaultFilterOptionHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DefaultFilterOptionHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching so bind gets the row itself; addView below performs
    // any attachment and needs a non-null parent.
    View root = inflater.inflate(R.layout.default_filter_option_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DefaultFilterOptionHolderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The check icon is looked up first, so if both views are absent the error names
    // default_filter_check.
    missingId: {
      id = R.id.default_filter_check;
      ImageView defaultFilterCheck = ViewBindings.findChildViewById(rootView, id);
      if (defaultFilterCheck == null) {
        break missingId;
      }

      id = R.id.default_filter_option_label;
      TextView defaultFilterOptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (defaultFilterOptionLabel == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type raises
      // ClassCastException even though both children were found.
      return new DefaultFilterOptionHolderBinding((LinearLayout) rootView, defaultFilterCheck,
          defaultFilterOptionLabel);
    }
    // Reached only through a break; the resource name of the failed id becomes part of the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
