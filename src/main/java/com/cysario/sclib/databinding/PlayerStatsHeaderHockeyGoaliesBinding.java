/*
 * Binds the player_stats_header_hockey_goalies layout. inflate loads it and hands the root to
 * bind, which looks up thirteen PlayerStatsHeaderCellView children by ID and keeps them in public
 * final fields beside the LinearLayout root. Construction succeeds only when every lookup finds
 * its view. The first missing one stops bind, which throws NullPointerException naming that view
 * by its resource name. The binding does no further work on the views.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.teampage.stats.playerstats.ui.view.PlayerStatsHeaderCellView;
import com.cysario.sclib.R;

/**
 * Instances come only from bind, since the constructor is private, so every field is non-null once
 * an instance exists.
 */
public final class PlayerStatsHeaderHockeyGoaliesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each cell field points into the same hierarchy as rootView and is found in bind by its
   * matching player_stats_hockey_field_* ID.
   */
  @NonNull
  public final PlayerStatsHeaderCellView playerStatsHockeyFieldGa;

  @NonNull
  public final PlayerStatsHeaderCellView playerStatsHockeyFieldGaa;

  @NonNull
  public final PlayerStatsHeaderCellView playerStatsHockeyFieldGp;

  @NonNull
  public final PlayerStatsHeaderCellView playerStatsHockeyFieldL;

  @NonNull
  public final PlayerStatsHeaderCellView playerStatsHockeyFieldOtl;

  @NonNull
  public final PlayerStatsHeaderCellView playerStatsHockeyFieldPpga;

  @NonNull
  public final PlayerStatsHeaderCellView playerStatsHockeyFieldSa;

  @NonNull
  public final PlayerStatsHeaderCellView playerStatsHockeyFieldShga;

  @NonNull
  public final PlayerStatsHeaderCellView playerStatsHockeyFieldSo;

  @NonNull
  public final PlayerStatsHeaderCellView playerStatsHockeyFieldSv;

  @NonNull
  public final PlayerStatsHeaderCellView playerStatsHockeyFieldSvpercent;

  @NonNull
  public final PlayerStatsHeaderCellView playerStatsHockeyFieldToig;

  @NonNull
  public final PlayerStatsHeaderCellView playerStatsHockeyFieldW;

  /**
   * Takes the views already found by bind, in the same order as the fields, and stores them as
   * given.
   */
  private PlayerStatsHeaderHockeyGoaliesBinding(@NonNull LinearLayout rootView,
      @NonNull PlayerStatsHeaderCellView playerStatsHockeyFieldGa,
      @NonNull PlayerStatsHeaderCellView playerStatsHockeyFieldGaa,
      @NonNull PlayerStatsHeaderCellView playerStatsHockeyFieldGp,
      @NonNull PlayerStatsHeaderCellView playerStatsHockeyFieldL,
      @NonNull PlayerStatsHeaderCellView playerStatsHockeyFieldOtl,
      @NonNull PlayerStatsHeaderCellView playerStatsHockeyFieldPpga,
      @NonNull PlayerStatsHeaderCellView playerStatsHockeyFieldSa,
      @NonNull PlayerStatsHeaderCellView playerStatsHockeyFieldShga,
      @NonNull PlayerStatsHeaderCellView playerStatsHockeyFieldSo,
      @NonNull PlayerStatsHeaderCellView playerStatsHockeyFieldSv,
      @NonNull PlayerStatsHeaderCellView playerStatsHockeyFieldSvpercent,
      @NonNull PlayerStatsHeaderCellView playerStatsHockeyFieldToig,
      @NonNull PlayerStatsHeaderCellView playerStatsHockeyFieldW) {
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
  public static PlayerStatsHeaderHockeyGoaliesBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout params are not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerStatsHeaderHockeyGoaliesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here, so the inflater only uses parent for layout params. Attaching
    // happens below, and with true a null parent fails at addView.
    View root = inflater.inflate(R.layout.player_stats_header_hockey_goalies, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerStatsHeaderHockeyGoaliesBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path after it, with id
    // still set to the missing view's ID. Only a full run reaches the return inside.
    missingId: {
      // Lookups run in field order, so if both the gaa and w cells are absent, only the gaa ID
      // appears in the error.
      id = R.id.player_stats_hockey_field_ga;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when nothing matches. The result is assigned to the cell type without a check, so a view
      // of another class under this ID fails with ClassCastException.
      PlayerStatsHeaderCellView playerStatsHockeyFieldGa = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsHockeyFieldGa == null) {
        break missingId;
      }

      id = R.id.player_stats_hockey_field_gaa;
      PlayerStatsHeaderCellView playerStatsHockeyFieldGaa = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsHockeyFieldGaa == null) {
        break missingId;
      }

      id = R.id.player_stats_hockey_field_gp;
      PlayerStatsHeaderCellView playerStatsHockeyFieldGp = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsHockeyFieldGp == null) {
        break missingId;
      }

      id = R.id.player_stats_hockey_field_l;
      PlayerStatsHeaderCellView playerStatsHockeyFieldL = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsHockeyFieldL == null) {
        break missingId;
      }

      id = R.id.player_stats_hockey_field_otl;
      PlayerStatsHeaderCellView playerStatsHockeyFieldOtl = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsHockeyFieldOtl == null) {
        break missingId;
      }

      id = R.id.player_stats_hockey_field_ppga;
      PlayerStatsHeaderCellView playerStatsHockeyFieldPpga = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsHockeyFieldPpga == null) {
        break missingId;
      }

      id = R.id.player_stats_hockey_field_sa;
      PlayerStatsHeaderCellView playerStatsHockeyFieldSa = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsHockeyFieldSa == null) {
        break missingId;
      }

      id = R.id.player_stats_hockey_field_shga;
      PlayerStatsHeaderCellView playerStatsHockeyFieldShga = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsHockeyFieldShga == null) {
        break missingId;
      }

      id = R.id.player_stats_hockey_field_so;
      PlayerStatsHeaderCellView playerStatsHockeyFieldSo = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsHockeyFieldSo == null) {
        break missingId;
      }

      id = R.id.player_stats_hockey_field_sv;
      PlayerStatsHeaderCellView playerStatsHockeyFieldSv = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsHockeyFieldSv == null) {
        break missingId;
      }

      id = R.id.player_stats_hockey_field_svpercent;
      PlayerStatsHeaderCellView playerStatsHockeyFieldSvpercent = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsHockeyFieldSvpercent == null) {
        break missingId;
      }

      id = R.id.player_stats_hockey_field_toig;
      PlayerStatsHeaderCellView playerStatsHockeyFieldToig = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsHockeyFieldToig == null) {
        break missingId;
      }

      id = R.id.player_stats_hockey_field_w;
      PlayerStatsHeaderCellView playerStatsHockeyFieldW = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsHockeyFieldW == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the cast requires the layout root to be
      // a LinearLayout.
      return new PlayerStatsHeaderHockeyGoaliesBinding((LinearLayout) rootView,
          playerStatsHockeyFieldGa, playerStatsHockeyFieldGaa, playerStatsHockeyFieldGp,
          playerStatsHockeyFieldL, playerStatsHockeyFieldOtl, playerStatsHockeyFieldPpga,
          playerStatsHockeyFieldSa, playerStatsHockeyFieldShga, playerStatsHockeyFieldSo,
          playerStatsHockeyFieldSv, playerStatsHockeyFieldSvpercent, playerStatsHockeyFieldToig,
          playerStatsHockeyFieldW);
    }
    // getResourceName turns the int ID into its full package:type/entry name so the message
    // identifies the view, for example one ending in id/player_stats_hockey_field_w.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported with NullPointerException, the same type the other bind methods
    // throw for a null root.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
