/*
 * Binds the debug_ab_test_override layout: a LinearLayout root with a label and an
 * AppCompatSpinner, plus a second label and a RadioGroup. bind resolves these four children by id
 * in the order label, picker, variant label, radio group, and passes them with the cast root to
 * the private constructor. If any child is missing, the labeled block exits early and the method
 * throws with that id's resource name, so a partial binding is never returned.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class DebugAbTestOverrideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView abTestLabel;

  /**
   * The lookup result is assigned straight to AppCompatSpinner; a view with this id of another
   * type fails with ClassCastException rather than the missing-id error.
   */
  @NonNull
  public final AppCompatSpinner abTestPicker;

  @NonNull
  public final TextView abTestVariantLabel;

  /**
   * Resolved last, so its absence is reported only after the three earlier views were found.
   */
  @NonNull
  public final RadioGroup abTestVariantRadioGroup;

  private DebugAbTestOverrideBinding(@NonNull LinearLayout rootView, @NonNull TextView abTestLabel,
      @NonNull AppCompatSpinner abTestPicker, @NonNull TextView abTestVariantLabel,
      @NonNull RadioGroup abTestVariantRadioGroup) {
    this.rootView = rootView;
    this.abTestLabel = abTestLabel;
    this.abTestPicker = abTestPicker;
    this.abTestVariantLabel = abTestVariantLabel;
    this.abTestVariantRadioGroup = abTestVariantRadioGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DebugAbTestOverrideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DebugAbTestOverrideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.debug_ab_test_override, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebugAbTestOverrideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      TextView abTestLabel;
      id = R.id.ab_test_label;
      abTestLabel = ViewBindings.findChildViewById(rootView, id);
      if (abTestLabel == null) {
        break missingId;
      }

      AppCompatSpinner abTestPicker;
      id = R.id.ab_test_picker;
      abTestPicker = ViewBindings.findChildViewById(rootView, id);
      if (abTestPicker == null) {
        break missingId;
      }

      TextView abTestVariantLabel;
      id = R.id.ab_test_variant_label;
      abTestVariantLabel = ViewBindings.findChildViewById(rootView, id);
      if (abTestVariantLabel == null) {
        break missingId;
      }

      RadioGroup abTestVariantRadioGroup;
      id = R.id.ab_test_variant_radio_group;
      abTestVariantRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (abTestVariantRadioGroup == null) {
        break missingId;
      }

      return new DebugAbTestOverrideBinding((LinearLayout) rootView, abTestLabel, abTestPicker,
          abTestVariantLabel, abTestVariantRadioGroup);
    }
    // getResourceName gives "package:type/entry", e.g. "com.cysario.sclib:id/ab_test_picker".
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only by a break, so id holds the last id assigned, which is the one whose lookup
    // returned null; a missing view is therefore reported as a NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
