/*
 * Wraps the show-pick-percentage settings row, a ConstraintLayout root holding a title, a subtitle
 * and a SwitchMaterial. inflate turns R.layout.pickem_pool_settings_show_pick_perc into a view
 * tree and passes it to bind. bind checks each child by id and then builds the binding, whose
 * fields give callers direct access to the switch and labels. The fields and ids use
 * display_pick_perc, while the class and layout names use show_pick_perc.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.cysario.sclib.R;

public final class PickemPoolSettingsShowPickPercBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout pickemPoolSettingsDisplayPickPerc;

  @NonNull
  public final TextView pickemPoolSettingsDisplayPickPercSubtitle;

  @NonNull
  public final SwitchMaterial pickemPoolSettingsDisplayPickPercSwitch;

  @NonNull
  public final TextView pickemPoolSettingsDisplayPickPercTitle;

  private PickemPoolSettingsShowPickPercBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout pickemPoolSettingsDisplayPickPerc,
      @NonNull TextView pickemPoolSettingsDisplayPickPercSubtitle,
      @NonNull SwitchMaterial pickemPoolSettingsDisplayPickPercSwitch,
      @NonNull TextView pickemPoolSettingsDisplayPickPercTitle) {
    this.rootView = rootView;
    this.pickemPoolSettingsDisplayPickPerc = pickemPoolSettingsDisplayPickPerc;
    this.pickemPoolSettingsDisplayPickPercSubtitle = pickemPoolSettingsDisplayPickPercSubtitle;
    this.pickemPoolSettingsDisplayPickPercSwitch = pickemPoolSettingsDisplayPickPercSwitch;
    this.pickemPoolSettingsDisplayPickPercTitle = pickemPoolSettingsDisplayPickPercTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickemPoolSettingsShowPickPercBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickemPoolSettingsShowPickPercBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies LayoutParams; with attachToRoot false the returned view is the
    // inflated root, which bind requires.
    View root = inflater.inflate(R.layout.pickem_pool_settings_show_pick_perc, parent, false);
    // parent must be non-null when attachToParent is true, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickemPoolSettingsShowPickPercBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // The cast runs first, so a root of another class throws ClassCastException before any id is
      // checked.
      ConstraintLayout pickemPoolSettingsDisplayPickPerc = (ConstraintLayout) rootView;

      id = R.id.pickem_pool_settings_display_pick_perc_subtitle;
      TextView pickemPoolSettingsDisplayPickPercSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolSettingsDisplayPickPercSubtitle == null) {
        break missingId;
      }

      id = R.id.pickem_pool_settings_display_pick_perc_switch;
      SwitchMaterial pickemPoolSettingsDisplayPickPercSwitch = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolSettingsDisplayPickPercSwitch == null) {
        break missingId;
      }

      id = R.id.pickem_pool_settings_display_pick_perc_title;
      TextView pickemPoolSettingsDisplayPickPercTitle = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolSettingsDisplayPickPercTitle == null) {
        break missingId;
      }

      // Only three children are looked up; the fourth view reference is the root itself, taken
      // without a lookup.
      return new PickemPoolSettingsShowPickPercBinding((ConstraintLayout) rootView,
          pickemPoolSettingsDisplayPickPerc, pickemPoolSettingsDisplayPickPercSubtitle,
          pickemPoolSettingsDisplayPickPercSwitch, pickemPoolSettingsDisplayPickPercTitle);
    }
    // Example: a missing switch leaves id at R.id.pickem_pool_settings_display_pick_perc_switch,
    // and its resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
