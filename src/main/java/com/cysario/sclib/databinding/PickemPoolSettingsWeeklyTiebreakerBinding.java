/*
 * Wraps an inflated ConstraintLayout row for the weekly tiebreaker setting, holding a title, a
 * subtitle, a SwitchMaterial and a foreground View, all exposed as non-null fields. Both inflate
 * overloads funnel into bind, which checks each required child in a fixed order and throws on the
 * first one missing. The root is exposed twice, as rootView through getRoot and as
 * pickemPoolSettingsWeeklyTiebreaker, and both are the same object.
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

public final class PickemPoolSettingsWeeklyTiebreakerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by ID. bind assigns the root itself here, so this field and getRoot return the
   * same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout pickemPoolSettingsWeeklyTiebreaker;

  /**
   * Typed as plain View, so a view of any kind with this ID satisfies the lookup.
   */
  @NonNull
  public final View pickemPoolSettingsWeeklyTiebreakerForeground;

  @NonNull
  public final TextView pickemPoolSettingsWeeklyTiebreakerSubtitle;

  @NonNull
  public final SwitchMaterial pickemPoolSettingsWeeklyTiebreakerSwitch;

  @NonNull
  public final TextView pickemPoolSettingsWeeklyTiebreakerTitle;

  private PickemPoolSettingsWeeklyTiebreakerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout pickemPoolSettingsWeeklyTiebreaker,
      @NonNull View pickemPoolSettingsWeeklyTiebreakerForeground,
      @NonNull TextView pickemPoolSettingsWeeklyTiebreakerSubtitle,
      @NonNull SwitchMaterial pickemPoolSettingsWeeklyTiebreakerSwitch,
      @NonNull TextView pickemPoolSettingsWeeklyTiebreakerTitle) {
    this.rootView = rootView;
    this.pickemPoolSettingsWeeklyTiebreaker = pickemPoolSettingsWeeklyTiebreaker;
    this.pickemPoolSettingsWeeklyTiebreakerForeground = pickemPoolSettingsWeeklyTiebreakerForeground;
    this.pickemPoolSettingsWeeklyTiebreakerSubtitle = pickemPoolSettingsWeeklyTiebreakerSubtitle;
    this.pickemPoolSettingsWeeklyTiebreakerSwitch = pickemPoolSettingsWeeklyTiebreakerSwitch;
    this.pickemPoolSettingsWeeklyTiebreakerTitle = pickemPoolSettingsWeeklyTiebreakerTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickemPoolSettingsWeeklyTiebreakerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, which leaves the root without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickemPoolSettingsWeeklyTiebreakerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the parent only supplies layout params. addView below does the attaching,
    // and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.pickem_pool_settings_weekly_tiebreaker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickemPoolSettingsWeeklyTiebreakerBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The root is taken directly rather than searched for, because findChildViewById looks only
      // among the root's descendants. The cast fails with a ClassCastException if the layout root
      // is not a ConstraintLayout.
      ConstraintLayout pickemPoolSettingsWeeklyTiebreaker = (ConstraintLayout) rootView;

      id = R.id.pickem_pool_settings_weekly_tiebreaker_foreground;
      View pickemPoolSettingsWeeklyTiebreakerForeground = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolSettingsWeeklyTiebreakerForeground == null) {
        break missingId;
      }

      id = R.id.pickem_pool_settings_weekly_tiebreaker_subtitle;
      TextView pickemPoolSettingsWeeklyTiebreakerSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolSettingsWeeklyTiebreakerSubtitle == null) {
        break missingId;
      }

      id = R.id.pickem_pool_settings_weekly_tiebreaker_switch;
      // The match is assigned to SwitchMaterial, so a view with this ID of another type fails with
      // a ClassCastException here instead of breaking out.
      SwitchMaterial pickemPoolSettingsWeeklyTiebreakerSwitch = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolSettingsWeeklyTiebreakerSwitch == null) {
        break missingId;
      }

      id = R.id.pickem_pool_settings_weekly_tiebreaker_title;
      TextView pickemPoolSettingsWeeklyTiebreakerTitle = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolSettingsWeeklyTiebreakerTitle == null) {
        break missingId;
      }

      return new PickemPoolSettingsWeeklyTiebreakerBinding((ConstraintLayout) rootView,
          pickemPoolSettingsWeeklyTiebreaker, pickemPoolSettingsWeeklyTiebreakerForeground,
          pickemPoolSettingsWeeklyTiebreakerSubtitle, pickemPoolSettingsWeeklyTiebreakerSwitch,
          pickemPoolSettingsWeeklyTiebreakerTitle);
    }
    // id still holds the last ID tried. For example, with the foreground and subtitle found but
    // the switch missing, the message names the switch ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
