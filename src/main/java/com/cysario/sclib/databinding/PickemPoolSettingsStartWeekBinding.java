/*
 * Wraps the start-week settings row, a ConstraintLayout root with five bound children: a
 * foreground View, a title TextView, an option TextView, an arrow ImageView and a RelativeLayout
 * of options. The inflate overloads build R.layout.pickem_pool_settings_start_week and pass the
 * tree to bind. bind finds all five children by id before calling the private constructor. The
 * binding keeps only these references and never replaces them.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class PickemPoolSettingsStartWeekBinding implements ViewBinding {
  /**
   * The root is reachable only through getRoot; unlike the switch rows, no public field points at
   * it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View pickemPoolSettingsStartWeekForeground;

  @NonNull
  public final TextView pickemPoolSettingsStartWeekOption;

  @NonNull
  public final ImageView pickemPoolSettingsStartWeekOptionArrow;

  /**
   * Typed as RelativeLayout, so the view under this id must be a RelativeLayout or the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout pickemPoolSettingsStartWeekOptions;

  @NonNull
  public final TextView pickemPoolSettingsStartWeekTitle;

  private PickemPoolSettingsStartWeekBinding(@NonNull ConstraintLayout rootView,
      @NonNull View pickemPoolSettingsStartWeekForeground,
      @NonNull TextView pickemPoolSettingsStartWeekOption,
      @NonNull ImageView pickemPoolSettingsStartWeekOptionArrow,
      @NonNull RelativeLayout pickemPoolSettingsStartWeekOptions,
      @NonNull TextView pickemPoolSettingsStartWeekTitle) {
    this.rootView = rootView;
    this.pickemPoolSettingsStartWeekForeground = pickemPoolSettingsStartWeekForeground;
    this.pickemPoolSettingsStartWeekOption = pickemPoolSettingsStartWeekOption;
    this.pickemPoolSettingsStartWeekOptionArrow = pickemPoolSettingsStartWeekOptionArrow;
    this.pickemPoolSettingsStartWeekOptions = pickemPoolSettingsStartWeekOptions;
    this.pickemPoolSettingsStartWeekTitle = pickemPoolSettingsStartWeekTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickemPoolSettingsStartWeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickemPoolSettingsStartWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent for LayoutParams but without attaching, so root is the layout's own top
    // view and not parent.
    View root = inflater.inflate(R.layout.pickem_pool_settings_start_week, parent, false);
    // A true attachToParent with a null parent fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickemPoolSettingsStartWeekBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Lookups run in field order, and the first null jumps to the throw with id still set to that
    // view's id.
    missingId: {
      id = R.id.pickem_pool_settings_start_week_foreground;
      View pickemPoolSettingsStartWeekForeground = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolSettingsStartWeekForeground == null) {
        break missingId;
      }

      id = R.id.pickem_pool_settings_start_week_option;
      TextView pickemPoolSettingsStartWeekOption = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolSettingsStartWeekOption == null) {
        break missingId;
      }

      id = R.id.pickem_pool_settings_start_week_option_arrow;
      ImageView pickemPoolSettingsStartWeekOptionArrow = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolSettingsStartWeekOptionArrow == null) {
        break missingId;
      }

      id = R.id.pickem_pool_settings_start_week_options;
      RelativeLayout pickemPoolSettingsStartWeekOptions = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolSettingsStartWeekOptions == null) {
        break missingId;
      }

      id = R.id.pickem_pool_settings_start_week_title;
      TextView pickemPoolSettingsStartWeekTitle = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolSettingsStartWeekTitle == null) {
        break missingId;
      }

      // The root cast comes after every lookup, so a missing child is reported before a wrong root
      // class would be.
      return new PickemPoolSettingsStartWeekBinding((ConstraintLayout) rootView,
          pickemPoolSettingsStartWeekForeground, pickemPoolSettingsStartWeekOption,
          pickemPoolSettingsStartWeekOptionArrow, pickemPoolSettingsStartWeekOptions,
          pickemPoolSettingsStartWeekTitle);
    }
    // Example: without the arrow image, id is R.id.pickem_pool_settings_start_week_option_arrow,
    // and the exception message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
