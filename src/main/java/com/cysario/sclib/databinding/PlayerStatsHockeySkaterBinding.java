/*
 * Inflates or wraps the player_stats_hockey_skater layout and keeps its root LinearLayout and 20
 * TextViews as final fields. Both inflate overloads end in bind, which looks up each view by id in
 * a fixed order. bind calls the private constructor only when all 20 are present; otherwise it
 * throws, naming the first missing id. Apart from these references the object keeps no state. It
 * follows the same steps as the goalie binding and shares three ids with it: gp, so and toig.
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

public final class PlayerStatsHockeySkaterBinding implements ViewBinding {
  /**
   * getRoot returns this view. It is the view passed to bind, so adding it to a container adds the
   * whole row.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public TextView is the view under rootView with the matching player_stats_hockey_field_
   * id, and it is fixed at construction. None can be null, because bind throws before it builds an
   * object with a gap.
   */
  @NonNull
  public final TextView playerStatsHockeyFieldA;

  @NonNull
  public final TextView playerStatsHockeyFieldFopercent;

  @NonNull
  public final TextView playerStatsHockeyFieldG;

  @NonNull
  public final TextView playerStatsHockeyFieldGp;

  @NonNull
  public final TextView playerStatsHockeyFieldGw;

  @NonNull
  public final TextView playerStatsHockeyFieldMaj;

  @NonNull
  public final TextView playerStatsHockeyFieldMin;

  @NonNull
  public final TextView playerStatsHockeyFieldOt;

  @NonNull
  public final TextView playerStatsHockeyFieldPim;

  @NonNull
  public final TextView playerStatsHockeyFieldPlusminus;

  @NonNull
  public final TextView playerStatsHockeyFieldPpa;

  @NonNull
  public final TextView playerStatsHockeyFieldPpg;

  @NonNull
  public final TextView playerStatsHockeyFieldPts;

  @NonNull
  public final TextView playerStatsHockeyFieldSha;

  @NonNull
  public final TextView playerStatsHockeyFieldShfg;

  @NonNull
  public final TextView playerStatsHockeyFieldShg;

  @NonNull
  public final TextView playerStatsHockeyFieldSo;

  @NonNull
  public final TextView playerStatsHockeyFieldSog;

  @NonNull
  public final TextView playerStatsHockeyFieldToig;

  @NonNull
  public final TextView playerStatsHockeyFieldTot;

  /**
   * The constructor is private, so bind is its only caller and has checked every argument first.
   * All parameters are TextView, so bind must keep this exact order: swapping two arguments still
   * compiles but binds the wrong view to a field.
   */
  private PlayerStatsHockeySkaterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView playerStatsHockeyFieldA, @NonNull TextView playerStatsHockeyFieldFopercent,
      @NonNull TextView playerStatsHockeyFieldG, @NonNull TextView playerStatsHockeyFieldGp,
      @NonNull TextView playerStatsHockeyFieldGw, @NonNull TextView playerStatsHockeyFieldMaj,
      @NonNull TextView playerStatsHockeyFieldMin, @NonNull TextView playerStatsHockeyFieldOt,
      @NonNull TextView playerStatsHockeyFieldPim,
      @NonNull TextView playerStatsHockeyFieldPlusminus,
      @NonNull TextView playerStatsHockeyFieldPpa, @NonNull TextView playerStatsHockeyFieldPpg,
      @NonNull TextView playerStatsHockeyFieldPts, @NonNull TextView playerStatsHockeyFieldSha,
      @NonNull TextView playerStatsHockeyFieldShfg, @NonNull TextView playerStatsHockeyFieldShg,
      @NonNull TextView playerStatsHockeyFieldSo, @NonNull TextView playerStatsHockeyFieldSog,
      @NonNull TextView playerStatsHockeyFieldToig, @NonNull TextView playerStatsHockeyFieldTot) {
    // The constructor only assigns references and does no checks, because every value was already
    // tested for null in bind.
    this.rootView = rootView;
    this.playerStatsHockeyFieldA = playerStatsHockeyFieldA;
    this.playerStatsHockeyFieldFopercent = playerStatsHockeyFieldFopercent;
    this.playerStatsHockeyFieldG = playerStatsHockeyFieldG;
    this.playerStatsHockeyFieldGp = playerStatsHockeyFieldGp;
    this.playerStatsHockeyFieldGw = playerStatsHockeyFieldGw;
    this.playerStatsHockeyFieldMaj = playerStatsHockeyFieldMaj;
    this.playerStatsHockeyFieldMin = playerStatsHockeyFieldMin;
    this.playerStatsHockeyFieldOt = playerStatsHockeyFieldOt;
    this.playerStatsHockeyFieldPim = playerStatsHockeyFieldPim;
    this.playerStatsHockeyFieldPlusminus = playerStatsHockeyFieldPlusminus;
    this.playerStatsHockeyFieldPpa = playerStatsHockeyFieldPpa;
    this.playerStatsHockeyFieldPpg = playerStatsHockeyFieldPpg;
    this.playerStatsHockeyFieldPts = playerStatsHockeyFieldPts;
    this.playerStatsHockeyFieldSha = playerStatsHockeyFieldSha;
    this.playerStatsHockeyFieldShfg = playerStatsHockeyFieldShfg;
    this.playerStatsHockeyFieldShg = playerStatsHockeyFieldShg;
    this.playerStatsHockeyFieldSo = playerStatsHockeyFieldSo;
    this.playerStatsHockeyFieldSog = playerStatsHockeyFieldSog;
    this.playerStatsHockeyFieldToig = playerStatsHockeyFieldToig;
    this.playerStatsHockeyFieldTot = playerStatsHockeyFieldTot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerStatsHockeySkaterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes from its XML get no layout params until the
    // caller adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerStatsHockeySkaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value, which bind needs, because a true flag
    // would make inflate return the parent instead. The parent is still used to build matching
    // layout params.
    View root = inflater.inflate(R.layout.player_stats_hockey_skater, parent, false);
    // Whenever attachToParent is true, parent must be non-null, since addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the 20 views in the order written below. The search stops at the first miss, so if
   * fopercent and tot were both absent, the exception would name only fopercent, the second id
   * checked.
   */
  @NonNull
  public static PlayerStatsHockeySkaterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.player_stats_hockey_field_a;
      // findChildViewById looks among the views under rootView, not at rootView itself, and
      // returns null when nothing matches. The check below turns that null into an exit from the
      // block.
      TextView playerStatsHockeyFieldA = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsHockeyFieldA == null) {
        break missingId;
      }

      id = R.id.player_stats_hockey_field_fopercent;
      TextView playerStatsHockeyFieldFopercent = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsHockeyFieldFopercent == null) {
        break missingId;
      }

      id = R.id.player_stats_hockey_field_g;
      TextView playerStatsHockeyFieldG = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsHockeyFieldG == null) {
        break missingId;
      }

      // gp here, and so and toig further down, are the same R ids the goalie binding resolves, so
      // both layouts must contain views with these ids.
      id = R.id.player_stats_hockey_field_gp;
      TextView playerStatsHockeyFieldGp = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsHockeyFieldGp == null) {
        break missingId;
      }

      id = R.id.player_stats_hockey_field_gw;
      TextView playerStatsHockeyFieldGw = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsHockeyFieldGw == null) {
        break missingId;
      }

      id = R.id.player_stats_hockey_field_maj;
      TextView playerStatsHockeyFieldMaj = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsHockeyFieldMaj == null) {
        break missingId;
      }

      id = R.id.player_stats_hockey_field_min;
      TextView playerStatsHockeyFieldMin = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsHockeyFieldMin == null) {
        break missingId;
      }

      id = R.id.player_stats_hockey_field_ot;
      TextView playerStatsHockeyFieldOt = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsHockeyFieldOt == null) {
        break missingId;
      }

      id = R.id.player_stats_hockey_field_pim;
      TextView playerStatsHockeyFieldPim = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsHockeyFieldPim == null) {
        break missingId;
      }

      id = R.id.player_stats_hockey_field_plusminus;
      TextView playerStatsHockeyFieldPlusminus = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsHockeyFieldPlusminus == null) {
        break missingId;
      }

      id = R.id.player_stats_hockey_field_ppa;
      TextView playerStatsHockeyFieldPpa = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsHockeyFieldPpa == null) {
        break missingId;
      }

      id = R.id.player_stats_hockey_field_ppg;
      TextView playerStatsHockeyFieldPpg = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsHockeyFieldPpg == null) {
        break missingId;
      }

      id = R.id.player_stats_hockey_field_pts;
      TextView playerStatsHockeyFieldPts = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsHockeyFieldPts == null) {
        break missingId;
      }

      id = R.id.player_stats_hockey_field_sha;
      TextView playerStatsHockeyFieldSha = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsHockeyFieldSha == null) {
        break missingId;
      }

      id = R.id.player_stats_hockey_field_shfg;
      TextView playerStatsHockeyFieldShfg = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsHockeyFieldShfg == null) {
        break missingId;
      }

      id = R.id.player_stats_hockey_field_shg;
      TextView playerStatsHockeyFieldShg = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsHockeyFieldShg == null) {
        break missingId;
      }

      id = R.id.player_stats_hockey_field_so;
      TextView playerStatsHockeyFieldSo = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsHockeyFieldSo == null) {
        break missingId;
      }

      id = R.id.player_stats_hockey_field_sog;
      TextView playerStatsHockeyFieldSog = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsHockeyFieldSog == null) {
        break missingId;
      }

      id = R.id.player_stats_hockey_field_toig;
      TextView playerStatsHockeyFieldToig = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsHockeyFieldToig == null) {
        break missingId;
      }

      id = R.id.player_stats_hockey_field_tot;
      TextView playerStatsHockeyFieldTot = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsHockeyFieldTot == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all 20 lookups succeed. A root of another type that
      // holds every id fails here with ClassCastException, not with the missing-view message.
      return new PlayerStatsHockeySkaterBinding((LinearLayout) rootView, playerStatsHockeyFieldA,
          playerStatsHockeyFieldFopercent, playerStatsHockeyFieldG, playerStatsHockeyFieldGp,
          playerStatsHockeyFieldGw, playerStatsHockeyFieldMaj, playerStatsHockeyFieldMin,
          playerStatsHockeyFieldOt, playerStatsHockeyFieldPim, playerStatsHockeyFieldPlusminus,
          playerStatsHockeyFieldPpa, playerStatsHockeyFieldPpg, playerStatsHockeyFieldPts,
          playerStatsHockeyFieldSha, playerStatsHockeyFieldShfg, playerStatsHockeyFieldShg,
          playerStatsHockeyFieldSo, playerStatsHockeyFieldSog, playerStatsHockeyFieldToig,
          playerStatsHockeyFieldTot);
    }
    // getResourceName maps the int id back to its full package:id/entry name. For example, a
    // missing tot view is reported with the entry player_stats_hockey_field_tot.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's @NonNull promise, and no partly filled
    // binding is ever handed out.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
