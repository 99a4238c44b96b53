/*
 * Wraps the restart-pool-if-winner settings row, a ConstraintLayout root holding a foreground
 * view, a title, a subtitle and a SwitchMaterial. The inflate overloads build the tree from
 * R.layout.pickem_pool_settings_restart_pool_if_winner and delegate to bind. bind resolves the
 * children by id and constructs the binding, whose fields give direct access to the switch and
 * labels. The root is exposed twice, through getRoot and through a public field.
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

public final class PickemPoolSettingsRestartPoolIfWinnerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, because bind assigns the root view to both.
   */
  @NonNull
  public final ConstraintLayout pickemPoolSettingsRestartPoolIfWinner;

  /**
   * Typed as plain View, so bind accepts a view of any class under this id.
   */
  @NonNull
  public final View pickemPoolSettingsRestartPoolIfWinnerForeground;

  @NonNull
  public final TextView pickemPoolSettingsRestartPoolIfWinnerSubtitle;

  @NonNull
  public final SwitchMaterial pickemPoolSettingsRestartPoolIfWinnerSwitch;

  @NonNull
  public final TextView pickemPoolSettingsRestartPoolIfWinnerTitle;

  private PickemPoolSettingsRestartPoolIfWinnerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout pickemPoolSettingsRestartPoolIfWinner,
      @NonNull View pickemPoolSettingsRestartPoolIfWinnerForeground,
      @NonNull TextView pickemPoolSettingsRestartPoolIfWinnerSubtitle,
      @NonNull SwitchMaterial pickemPoolSettingsRestartPoolIfWinnerSwitch,
      @NonNull TextView pickemPoolSettingsRestartPoolIfWinnerTitle) {
    this.rootView = rootView;
    this.pickemPoolSettingsRestartPoolIfWinner = pickemPoolSettingsRestartPoolIfWinner;
    this.pickemPoolSettingsRestartPoolIfWinnerForeground = pickemPoolSettingsRestartPoolIfWinnerForeground;
    this.pickemPoolSettingsRestartPoolIfWinnerSubtitle = pickemPoolSettingsRestartPoolIfWinnerSubtitle;
    this.pickemPoolSettingsRestartPoolIfWinnerSwitch = pickemPoolSettingsRestartPoolIfWinnerSwitch;
    this.pickemPoolSettingsRestartPoolIfWinnerTitle = pickemPoolSettingsRestartPoolIfWinnerTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickemPoolSettingsRestartPoolIfWinnerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickemPoolSettingsRestartPoolIfWinnerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater give root LayoutParams from parent
    // while still returning root itself.
    View root = inflater.inflate(R.layout.pickem_pool_settings_restart_pool_if_winner, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickemPoolSettingsRestartPoolIfWinnerBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException rather than with the missing-view message.
      ConstraintLayout pickemPoolSettingsRestartPoolIfWinner = (ConstraintLayout) rootView;

      id = R.id.pickem_pool_settings_restart_pool_if_winner_foreground;
      View pickemPoolSettingsRestartPoolIfWinnerForeground = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolSettingsRestartPoolIfWinnerForeground == null) {
        break missingId;
      }

      id = R.id.pickem_pool_settings_restart_pool_if_winner_subtitle;
      TextView pickemPoolSettingsRestartPoolIfWinnerSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolSettingsRestartPoolIfWinnerSubtitle == null) {
        break missingId;
      }

      id = R.id.pickem_pool_settings_restart_pool_if_winner_switch;
      // The generic lookup result is assigned to a SwitchMaterial. A view of another class under
      // this id therefore fails with ClassCastException here instead of taking the null branch.
      SwitchMaterial pickemPoolSettingsRestartPoolIfWinnerSwitch = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolSettingsRestartPoolIfWinnerSwitch == null) {
        break missingId;
      }

      id = R.id.pickem_pool_settings_restart_pool_if_winner_title;
      TextView pickemPoolSettingsRestartPoolIfWinnerTitle = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolSettingsRestartPoolIfWinnerTitle == null) {
        break missingId;
      }

      return new PickemPoolSettingsRestartPoolIfWinnerBinding((ConstraintLayout) rootView,
          pickemPoolSettingsRestartPoolIfWinner, pickemPoolSettingsRestartPoolIfWinnerForeground,
          pickemPoolSettingsRestartPoolIfWinnerSubtitle, pickemPoolSettingsRestartPoolIfWinnerSwitch,
          pickemPoolSettingsRestartPoolIfWinnerTitle);
    }
    // id holds the last id tried, so the message names exactly the lookup that broke out of the
    // block; for a missing switch it ends with the resource name of
    // R.id.pickem_pool_settings_restart_pool_if_winner_switch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
