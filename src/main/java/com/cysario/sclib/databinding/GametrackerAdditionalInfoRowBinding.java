/*
 * Binds the gametracker_additional_info_row layout, a RelativeLayout holding a label TextView and
 * a value TextView, into one object with typed fields. Both inflate overloads finish in bind,
 * which looks up the label first and the value second. If either is absent, bind throws with the
 * first absent id before any binding is constructed.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class GametrackerAdditionalInfoRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView additionalInfoRowLabel;

  @NonNull
  public final TextView additionalInfoRowValue;

  /**
   * Reached only from bind, after both lookups have returned non-null views.
   */
  private GametrackerAdditionalInfoRowBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView additionalInfoRowLabel, @NonNull TextView additionalInfoRowValue) {
    this.rootView = rootView;
    this.additionalInfoRowLabel = additionalInfoRowLabel;
    this.additionalInfoRowValue = additionalInfoRowValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GametrackerAdditionalInfoRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GametrackerAdditionalInfoRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the layout params come from parent;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.gametracker_additional_info_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GametrackerAdditionalInfoRowBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves it holding the missing view's id; if
      // only the value is absent, the message names additional_info_row_value.
      id = R.id.additional_info_row_label;
      TextView additionalInfoRowLabel = ViewBindings.findChildViewById(rootView, id);
      if (additionalInfoRowLabel == null) {
        break missingId;
      }

      id = R.id.additional_info_row_value;
      TextView additionalInfoRowValue = ViewBindings.findChildViewById(rootView, id);
      if (additionalInfoRowValue == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the given root is not a RelativeLayout.
      return new GametrackerAdditionalInfoRowBinding((RelativeLayout) rootView,
          additionalInfoRowLabel, additionalInfoRowValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
