/*
 * Wraps the ties-count-as-wins settings row, a ConstraintLayout root holding a foreground view, a
 * title, a subtitle and a SwitchMaterial. The inflate overloads build
 * R.layout.pickem_pool_settings_ties_counts_as_wins and hand the tree to bind. bind looks up the
 * four children by id, reuses the root as the view field and calls the private constructor. The
 * foreground view's id has a restart_ prefix the other ids here lack.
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

public final class PickemPoolSettingsTiesCountsAsWinsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Its id is pickem_pool_settings_restart_ties_counts_as_wins_foreground, so a search on
   * ties_counts_as_wins_foreground alone will not find it in the layout.
   */
  @NonNull
  public final View pickemPoolSettingsRestartTiesCountsAsWinsForeground;

  @NonNull
  public final TextView pickemPoolSettingsTiesCountsAsWinsSubtitle;

  @NonNull
  public final SwitchMaterial pickemPoolSettingsTiesCountsAsWinsSwitch;

  @NonNull
  public final TextView pickemPoolSettingsTiesCountsAsWinsTitle;

  /**
   * Same object as rootView; bind assigns the root to both.
   */
  @NonNull
  public final ConstraintLayout pickemPoolSettingsTiesCountsAsWinsView;

  private PickemPoolSettingsTiesCountsAsWinsBinding(@NonNull ConstraintLayout rootView,
      @NonNull View pickemPoolSettingsRestartTiesCountsAsWinsForeground,
      @NonNull TextView pickemPoolSettingsTiesCountsAsWinsSubtitle,
      @NonNull SwitchMaterial pickemPoolSettingsTiesCountsAsWinsSwitch,
      @NonNull TextView pickemPoolSettingsTiesCountsAsWinsTitle,
      @NonNull ConstraintLayout pickemPoolSettingsTiesCountsAsWinsView) {
    this.rootView = rootView;
    this.pickemPoolSettingsRestartTiesCountsAsWinsForeground = pickemPoolSettingsRestartTiesCountsAsWinsForeground;
    this.pickemPoolSettingsTiesCountsAsWinsSubtitle = pickemPoolSettingsTiesCountsAsWinsSubtitle;
    this.pickemPoolSettingsTiesCountsAsWinsSwitch = pickemPoolSettingsTiesCountsAsWinsSwitch;
    this.pickemPoolSettingsTiesCountsAsWinsTitle = pickemPoolSettingsTiesCountsAsWinsTitle;
    this.pickemPoolSettingsTiesCountsAsWinsView = pickemPoolSettingsTiesCountsAsWinsView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickemPoolSettingsTiesCountsAsWinsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickemPoolSettingsTiesCountsAsWinsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for LayoutParams; attachToRoot false makes the call return the inflated
    // root, which bind expects.
    View root = inflater.inflate(R.layout.pickem_pool_settings_ties_counts_as_wins, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickemPoolSettingsTiesCountsAsWinsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The four child lookups come first and the root is cast only afterwards, the reverse of the
    // other switch rows.
    missingId: {
      id = R.id.pickem_pool_settings_restart_ties_counts_as_wins_foreground;
      View pickemPoolSettingsRestartTiesCountsAsWinsForeground = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolSettingsRestartTiesCountsAsWinsForeground == null) {
        break missingId;
      }

      id = R.id.pickem_pool_settings_ties_counts_as_wins_subtitle;
      TextView pickemPoolSettingsTiesCountsAsWinsSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolSettingsTiesCountsAsWinsSubtitle == null) {
        break missingId;
      }

      id = R.id.pickem_pool_settings_ties_counts_as_wins_switch;
      // A view of another class under this id makes this assignment throw ClassCastException
      // rather than reach the null check.
      SwitchMaterial pickemPoolSettingsTiesCountsAsWinsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolSettingsTiesCountsAsWinsSwitch == null) {
        break missingId;
      }

      id = R.id.pickem_pool_settings_ties_counts_as_wins_title;
      TextView pickemPoolSettingsTiesCountsAsWinsTitle = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolSettingsTiesCountsAsWinsTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed, so for a root of the wrong class with a child
      // missing, the missing-view exception is thrown and this cast never runs.
      ConstraintLayout pickemPoolSettingsTiesCountsAsWinsView = (ConstraintLayout) rootView;

      return new PickemPoolSettingsTiesCountsAsWinsBinding((ConstraintLayout) rootView,
          pickemPoolSettingsRestartTiesCountsAsWinsForeground,
          pickemPoolSettingsTiesCountsAsWinsSubtitle, pickemPoolSettingsTiesCountsAsWinsSwitch,
          pickemPoolSettingsTiesCountsAsWinsTitle, pickemPoolSettingsTiesCountsAsWinsView);
    }
    // Example: if the title is missing, id is R.id.pickem_pool_settings_ties_counts_as_wins_title
    // and its resource name completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
