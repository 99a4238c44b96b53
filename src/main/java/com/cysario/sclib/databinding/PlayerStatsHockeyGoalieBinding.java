/*
 * Inflates or wraps the player_stats_hockey_goalie layout and keeps direct references to its root
 * LinearLayout and 13 TextViews, so callers can set text without looking views up by id again.
 * Both inflate overloads end in bind. bind finds every view by id in a fixed order and calls the
 * private constructor only when all 13 are present. The object holds no other state, and its final
 * fields never change after construction.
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

/**
 * ViewBinding asks only for getRoot, and the static factories below are the only way to get an
 * instance.
 */
public final class PlayerStatsHockeyGoalieBinding implements ViewBinding {
  /**
   * This is the same view that bind received, and getRoot hands it back so the caller can place
   * the whole row in a container.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public TextView is the view under rootView with the matching player_stats_hockey_field_
   * id. None can be null, because bind throws before it builds an object with a gap.
   */
  @NonNull
  public final TextView playerStatsHockeyFieldGa;

  @NonNull
  public final TextView playerStatsHockeyFieldGaa;

  @NonNull
  public final TextView playerStatsHockeyFieldGp;

  @NonNull
  public final TextView playerStatsHockeyFieldL;

  @NonNull
  public final TextView playerStatsHockeyFieldOtl;

  @NonNull
  public final TextView playerStatsHockeyFieldPpga;

  @NonNull
  public final TextView playerStatsHockeyFieldSa;

  @NonNull
  public final TextView playerStatsHockeyFieldShga;

  @NonNull
  public final TextView playerStatsHockeyFieldSo;

  @NonNull
  public final TextView playerStatsHockeyFieldSv;

  @NonNull
  public final TextView playerStatsHockeyFieldSvpercent;

  @NonNull
  public final TextView playerStatsHockeyFieldToig;

  @NonNull
  public final TextView playerStatsHockeyFieldW;

  /**
   * The constructor is private so that bind is the only caller, which means every argument has
   * been found before the object exists. The arguments are all TextView, so swapping two in the
   * call still compiles but binds the wrong view to a field.
   */
  private PlayerStatsHockeyGoalieBinding(@NonNull LinearLayout rootView,
      @NonNull TextView playerStatsHockeyFieldGa, @NonNull TextView playerStatsHockeyFieldGaa,
      @NonNull TextView playerStatsHockeyFieldGp, @NonNull TextView playerStatsHockeyFieldL,
      @NonNull TextView playerStatsHockeyFieldOtl, @NonNull TextView playerStatsHockeyFieldPpga,
      @NonNull TextView playerStatsHockeyFieldSa, @NonNull TextView playerStatsHockeyFieldShga,
      @NonNull TextView playerStatsHockeyFieldSo, @NonNull TextView playerStatsHockeyFieldSv,
      @NonNull TextView playerStatsHockeyFieldSvpercent, @NonNull TextView playerStatsHockeyFieldToig,
      @NonNull TextView playerStatsHockeyFieldW) {
    // The constructor only assigns references and does no checks, since bind has already verified
    // each one.
    this.rootView = rootView;
    this.playerStatsHockeyFieldGa = playerStatsHockeyFieldGa;
    this.playerStatsHockeyFieldGaa = playerStatsHockeyFieldGaa;
    this.playerStatsHockeyFieldGp = playerStatsHockeyFieldGp;
    this.playerStatsHockeyFieldL = playerStatsHockeyFieldL;
    this.playerStatsHockeyFieldOtl = playerStatsHockeyFieldOtl;
    this.playerStatsHockeyFieldPpga = playerStatsHockeyFieldPpga;
    this.playerStatsHockeyFieldSa = playerStatsHockeyFieldSa;
    this.playerStatsHockeyFieldShga = playerStatsHockeyFieldShga;
    this.playerStatsHockeyFieldSo = playerStatsHockeyFieldSo;
    this.playerStatsHockeyFieldSv = playerStatsHockeyFieldSv;
    this.playerStatsHockeyFieldSvpercent = playerStatsHockeyFieldSvpercent;
    this.playerStatsHockeyFieldToig = playerStatsHockeyFieldToig;
    this.playerStatsHockeyFieldW = playerStatsHockeyFieldW;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerStatsHockeyGoalieBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes from its XML get no layout params, and the
    // caller has to attach the view later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerStatsHockeyGoalieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true, because a true flag would make
    // inflate return the parent instead of the new root that bind needs. The parent still supplies
    // matching layout params.
    View root = inflater.inflate(R.layout.player_stats_hockey_goalie, parent, false);
    // If attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the 13 views in the order written below. The search stops at the first miss, so if
   * both gp and w were absent, the exception would name only gp, since gp is the third id checked.
   */
  @NonNull
  public static PlayerStatsHockeyGoalieBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.player_stats_hockey_field_ga;
      // findChildViewById searches the views under rootView, skipping rootView itself, and returns
      // null when nothing matches instead of throwing.
      TextView playerStatsHockeyFieldGa = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsHockeyFieldGa == null) {
        break missingId;
      }

      id = R.id.player_stats_hockey_field_gaa;
      TextView playerStatsHockeyFieldGaa = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsHockeyFieldGaa == null) {
        break missingId;
      }

      id = R.id.player_stats_hockey_field_gp;
      TextView playerStatsHockeyFieldGp = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsHockeyFieldGp == null) {
        break missingId;
      }

      id = R.id.player_stats_hockey_field_l;
      TextView playerStatsHockeyFieldL = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsHockeyFieldL == null) {
        break missingId;
      }

      id = R.id.player_stats_hockey_field_otl;
      TextView playerStatsHockeyFieldOtl = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsHockeyFieldOtl == null) {
        break missingId;
      }

      id = R.id.player_stats_hockey_field_ppga;
      TextView playerStatsHockeyFieldPpga = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsHockeyFieldPpga == null) {
        break missingId;
      }

      id = R.id.player_stats_hockey_field_sa;
      TextView playerStatsHockeyFieldSa = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsHockeyFieldSa == null) {
        break missingId;
      }

      id = R.id.player_stats_hockey_field_shga;
      TextView playerStatsHockeyFieldShga = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsHockeyFieldShga == null) {
        break missingId;
      }

      id = R.id.player_stats_hockey_field_so;
      TextView playerStatsHockeyFieldSo = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsHockeyFieldSo == null) {
        break missingId;
      }

      id = R.id.player_stats_hockey_field_sv;
      TextView playerStatsHockeyFieldSv = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsHockeyFieldSv == null) {
        break missingId;
      }

      id = R.id.player_stats_hockey_field_svpercent;
      TextView playerStatsHockeyFieldSvpercent = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsHockeyFieldSvpercent == null) {
        break missingId;
      }

      id = R.id.player_stats_hockey_field_toig;
      TextView playerStatsHockeyFieldToig = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsHockeyFieldToig == null) {
        break missingId;
      }

      id = R.id.player_stats_hockey_field_w;
      TextView playerStatsHockeyFieldW = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsHockeyFieldW == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after every lookup succeeds. A root of another type that
      // holds all 13 ids throws ClassCastException here, not the missing-view error.
      return new PlayerStatsHockeyGoalieBinding((LinearLayout) rootView, playerStatsHockeyFieldGa,
          playerStatsHockeyFieldGaa, playerStatsHockeyFieldGp, playerStatsHockeyFieldL,
          playerStatsHockeyFieldOtl, playerStatsHockeyFieldPpga, playerStatsHockeyFieldSa,
          playerStatsHockeyFieldShga, playerStatsHockeyFieldSo, playerStatsHockeyFieldSv,
          playerStatsHockeyFieldSvpercent, playerStatsHockeyFieldToig, playerStatsHockeyFieldW);
    }
    // getResourceName turns the int id back into its full package:id/entry name. For example, a
    // missing gaa view is reported with the entry player_stats_hockey_field_gaa.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's @NonNull promise, and no partly filled
    // binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
