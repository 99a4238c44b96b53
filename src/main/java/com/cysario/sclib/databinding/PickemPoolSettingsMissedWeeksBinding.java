/*
 * Binds the missed-weeks settings block, which offers two radio options, each paired with a
 * FrameLayout area, plus an info FrameLayout and a foreground FrameLayout, under a LinearLayout
 * root. inflate builds the view tree and forwards its root to bind. bind resolves the six children
 * by ID in sequence and constructs the binding only when every one is present; a missing ID ends
 * the lookup and becomes a NullPointerException carrying its resource name.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

/**
 * Binding for R.layout.pickem_pool_settings_missed_weeks, whose root must be a LinearLayout.
 */
public final class PickemPoolSettingsMissedWeeksBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout pickemPoolSettingsMissedWeeksZeroArea;

  @NonNull
  public final FrameLayout pickemPoolSettingsMissedWeeksLowestMinus1Area;

  @NonNull
  public final FrameLayout pickemPoolSettingsMissedWeeksInfo;

  /**
   * The singular MissedWeek here mirrors the ID pickem_pool_settings_missed_week_foreground used
   * in bind, not a missed_weeks ID.
   */
  @NonNull
  public final FrameLayout pickemPoolSettingsMissedWeekForeground;

  /**
   * The two RadioButtons are held as separate fields and this binding does not group them, so any
   * mutual exclusion between them depends on the layout or the caller.
   */
  @NonNull
  public final RadioButton pickemPoolSettingsMissedWeeksZeroRadioButton;

  @NonNull
  public final RadioButton pickemPoolSettingsMissedWeeksLowestMinus1RadioButton;

  /**
   * Parameter order must match the argument order in bind's return; several parameters share a
   * type, so reordering same-typed arguments would still compile yet store the wrong views in
   * these fields.
   */
  private PickemPoolSettingsMissedWeeksBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout pickemPoolSettingsMissedWeeksZeroArea,
      @NonNull FrameLayout pickemPoolSettingsMissedWeeksLowestMinus1Area,
      @NonNull FrameLayout pickemPoolSettingsMissedWeeksInfo,
      @NonNull FrameLayout pickemPoolSettingsMissedWeekForeground,
      @NonNull RadioButton pickemPoolSettingsMissedWeeksZeroRadioButton,
      @NonNull RadioButton pickemPoolSettingsMissedWeeksLowestMinus1RadioButton) {
    this.rootView = rootView;
    this.pickemPoolSettingsMissedWeeksZeroArea = pickemPoolSettingsMissedWeeksZeroArea;
    this.pickemPoolSettingsMissedWeeksLowestMinus1Area = pickemPoolSettingsMissedWeeksLowestMinus1Area;
    this.pickemPoolSettingsMissedWeeksInfo = pickemPoolSettingsMissedWeeksInfo;
    this.pickemPoolSettingsMissedWeekForeground = pickemPoolSettingsMissedWeekForeground;
    this.pickemPoolSettingsMissedWeeksZeroRadioButton = pickemPoolSettingsMissedWeeksZeroRadioButton;
    this.pickemPoolSettingsMissedWeeksLowestMinus1RadioButton = pickemPoolSettingsMissedWeeksLowestMinus1RadioButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickemPoolSettingsMissedWeeksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickemPoolSettingsMissedWeeksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for layout params but not attached by the inflater, so addView below
    // is the only attachment and needs a non-null parent.
    View root = inflater.inflate(R.layout.pickem_pool_settings_missed_weeks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickemPoolSettingsMissedWeeksBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming that view, so the error reports the first
    // missing view in this order.
    missingId: {
      id = R.id.pickem_pool_settings_missed_weeks_zero_area;
      FrameLayout pickemPoolSettingsMissedWeeksZeroArea = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolSettingsMissedWeeksZeroArea == null) {
        break missingId;
      }

      // As with every lookup here, the view must be a FrameLayout below the root, or this
      // assignment throws ClassCastException.
      id = R.id.pickem_pool_settings_missed_weeks_lowest_minus1_area;
      FrameLayout pickemPoolSettingsMissedWeeksLowestMinus1Area = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolSettingsMissedWeeksLowestMinus1Area == null) {
        break missingId;
      }

      id = R.id.pickem_pool_settings_missed_weeks_info;
      FrameLayout pickemPoolSettingsMissedWeeksInfo = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolSettingsMissedWeeksInfo == null) {
        break missingId;
      }

      id = R.id.pickem_pool_settings_missed_week_foreground;
      FrameLayout pickemPoolSettingsMissedWeekForeground = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolSettingsMissedWeekForeground == null) {
        break missingId;
      }

      // Radio buttons are looked up after all four FrameLayouts, so a layout missing both a
      // FrameLayout and a radio button reports the FrameLayout's ID.
      id = R.id.pickem_pool_settings_missed_weeks_zero_radio_button;
      RadioButton pickemPoolSettingsMissedWeeksZeroRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolSettingsMissedWeeksZeroRadioButton == null) {
        break missingId;
      }

      id = R.id.pickem_pool_settings_missed_weeks_lowest_minus1_radio_button;
      RadioButton pickemPoolSettingsMissedWeeksLowestMinus1RadioButton = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolSettingsMissedWeeksLowestMinus1RadioButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new PickemPoolSettingsMissedWeeksBinding((LinearLayout) rootView,
          pickemPoolSettingsMissedWeeksZeroArea, pickemPoolSettingsMissedWeeksLowestMinus1Area,
          pickemPoolSettingsMissedWeeksInfo, pickemPoolSettingsMissedWeekForeground,
          pickemPoolSettingsMissedWeeksZeroRadioButton,
          pickemPoolSettingsMissedWeeksLowestMinus1RadioButton);
    }
    // id is the last value assigned before the break; with the zero area found but the
    // lowest_minus1 area missing, it names pickem_pool_settings_missed_weeks_lowest_minus1_area.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
