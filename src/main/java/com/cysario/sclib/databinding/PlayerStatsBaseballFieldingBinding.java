/*
 * Binds the player_stats_baseball_fielding layout, a LinearLayout root holding fourteen stat
 * TextViews. inflate produces the view tree and calls bind. bind resolves each TextView by id in
 * the order the fields are declared, stopping at the first id it cannot find. The shared id
 * variable carries that id out of the labeled block so the thrown NullPointerException can name
 * it. When all fourteen are found, the root is cast to LinearLayout and the constructor stores
 * every reference in a final field.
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

public final class PlayerStatsBaseballFieldingBinding implements ViewBinding {
  /**
   * Private root, exposed only through getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each of the fourteen public TextView fields maps to the layout id with the same name in snake
   * case; for example, playerStatsBaseballFieldCera maps to player_stats_baseball_field_cera.
   */
  @NonNull
  public final TextView playerStatsBaseballFieldA;

  @NonNull
  public final TextView playerStatsBaseballFieldCera;

  @NonNull
  public final TextView playerStatsBaseballFieldCpk;

  @NonNull
  public final TextView playerStatsBaseballFieldCs;

  @NonNull
  public final TextView playerStatsBaseballFieldDp;

  @NonNull
  public final TextView playerStatsBaseballFieldE;

  @NonNull
  public final TextView playerStatsBaseballFieldGs;

  @NonNull
  public final TextView playerStatsBaseballFieldInn;

  @NonNull
  public final TextView playerStatsBaseballFieldPb;

  @NonNull
  public final TextView playerStatsBaseballFieldPercent;

  @NonNull
  public final TextView playerStatsBaseballFieldPo;

  @NonNull
  public final TextView playerStatsBaseballFieldPpk;

  @NonNull
  public final TextView playerStatsBaseballFieldTc;

  @NonNull
  public final TextView playerStatsBaseballFieldTp;

  /**
   * Private, so a binding exists only after bind has found every one of the fourteen views;
   * arguments arrive in the same order as the fields.
   */
  private PlayerStatsBaseballFieldingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView playerStatsBaseballFieldA, @NonNull TextView playerStatsBaseballFieldCera,
      @NonNull TextView playerStatsBaseballFieldCpk, @NonNull TextView playerStatsBaseballFieldCs,
      @NonNull TextView playerStatsBaseballFieldDp, @NonNull TextView playerStatsBaseballFieldE,
      @NonNull TextView playerStatsBaseballFieldGs, @NonNull TextView playerStatsBaseballFieldInn,
      @NonNull TextView playerStatsBaseballFieldPb,
      @NonNull TextView playerStatsBaseballFieldPercent,
      @NonNull TextView playerStatsBaseballFieldPo, @NonNull TextView playerStatsBaseballFieldPpk,
      @NonNull TextView playerStatsBaseballFieldTc, @NonNull TextView playerStatsBaseballFieldTp) {
    this.rootView = rootView;
    this.playerStatsBaseballFieldA = playerStatsBaseballFieldA;
    this.playerStatsBaseballFieldCera = playerStatsBaseballFieldCera;
    this.playerStatsBaseballFieldCpk = playerStatsBaseballFieldCpk;
    this.playerStatsBaseballFieldCs = playerStatsBaseballFieldCs;
    this.playerStatsBaseballFieldDp = playerStatsBaseballFieldDp;
    this.playerStatsBaseballFieldE = playerStatsBaseballFieldE;
    this.playerStatsBaseballFieldGs = playerStatsBaseballFieldGs;
    this.playerStatsBaseballFieldInn = playerStatsBaseballFieldInn;
    this.playerStatsBaseballFieldPb = playerStatsBaseballFieldPb;
    this.playerStatsBaseballFieldPercent = playerStatsBaseballFieldPercent;
    this.playerStatsBaseballFieldPo = playerStatsBaseballFieldPo;
    this.playerStatsBaseballFieldPpk = playerStatsBaseballFieldPpk;
    this.playerStatsBaseballFieldTc = playerStatsBaseballFieldTc;
    this.playerStatsBaseballFieldTp = playerStatsBaseballFieldTp;
  }

  /**
   * Returns the LinearLayout type rather than View, so callers can use LinearLayout methods
   * without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerStatsBaseballFieldingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerStatsBaseballFieldingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only for layout params; attaching happens below when attachToParent is true,
    // and then parent must be non-null.
    View root = inflater.inflate(R.layout.player_stats_baseball_fielding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root whether or not it was attached, so a missing id throws the same
    // way in both cases, and an attached root stays in parent.
    return bind(root);
  }

  @NonNull
  public static PlayerStatsBaseballFieldingBinding bind(@NonNull View rootView) {
    // Shared across all lookups; it always holds the id most recently tried, which is the missing
    // one when a break occurs.
    int id;
    missingId: {
      // Lookups run top to bottom; if both field_cs and field_e were absent, the break at field_cs
      // happens first and only that id is reported.
      id = R.id.player_stats_baseball_field_a;
      TextView playerStatsBaseballFieldA = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsBaseballFieldA == null) {
        break missingId;
      }

      id = R.id.player_stats_baseball_field_cera;
      TextView playerStatsBaseballFieldCera = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsBaseballFieldCera == null) {
        break missingId;
      }

      id = R.id.player_stats_baseball_field_cpk;
      TextView playerStatsBaseballFieldCpk = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsBaseballFieldCpk == null) {
        break missingId;
      }

      id = R.id.player_stats_baseball_field_cs;
      TextView playerStatsBaseballFieldCs = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsBaseballFieldCs == null) {
        break missingId;
      }

      id = R.id.player_stats_baseball_field_dp;
      TextView playerStatsBaseballFieldDp = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsBaseballFieldDp == null) {
        break missingId;
      }

      id = R.id.player_stats_baseball_field_e;
      TextView playerStatsBaseballFieldE = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsBaseballFieldE == null) {
        break missingId;
      }

      id = R.id.player_stats_baseball_field_gs;
      TextView playerStatsBaseballFieldGs = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsBaseballFieldGs == null) {
        break missingId;
      }

      id = R.id.player_stats_baseball_field_inn;
      TextView playerStatsBaseballFieldInn = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsBaseballFieldInn == null) {
        break missingId;
      }

      id = R.id.player_stats_baseball_field_pb;
      TextView playerStatsBaseballFieldPb = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsBaseballFieldPb == null) {
        break missingId;
      }

      id = R.id.player_stats_baseball_field_percent;
      TextView playerStatsBaseballFieldPercent = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsBaseballFieldPercent == null) {
        break missingId;
      }

      id = R.id.player_stats_baseball_field_po;
      TextView playerStatsBaseballFieldPo = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsBaseballFieldPo == null) {
        break missingId;
      }

      id = R.id.player_stats_baseball_field_ppk;
      TextView playerStatsBaseballFieldPpk = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsBaseballFieldPpk == null) {
        break missingId;
      }

      id = R.id.player_stats_baseball_field_tc;
      TextView playerStatsBaseballFieldTc = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsBaseballFieldTc == null) {
        break missingId;
      }

      id = R.id.player_stats_baseball_field_tp;
      TextView playerStatsBaseballFieldTp = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsBaseballFieldTp == null) {
        break missingId;
      }

      // Reached only when none of the fourteen lookups returned null; the cast throws
      // ClassCastException if the root is not a LinearLayout.
      return new PlayerStatsBaseballFieldingBinding((LinearLayout) rootView,
          playerStatsBaseballFieldA, playerStatsBaseballFieldCera, playerStatsBaseballFieldCpk,
          playerStatsBaseballFieldCs, playerStatsBaseballFieldDp, playerStatsBaseballFieldE,
          playerStatsBaseballFieldGs, playerStatsBaseballFieldInn, playerStatsBaseballFieldPb,
          playerStatsBaseballFieldPercent, playerStatsBaseballFieldPo, playerStatsBaseballFieldPpk,
          playerStatsBaseballFieldTc, playerStatsBaseballFieldTp);
    }
    // Turns the failing id into its full resource name; for example, a missing tp view yields a
    // message ending in ":id/player_stats_baseball_field_tp".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
