/*
 * Gives typed access to the LinearLayout root and the twenty PlayerStatsHeaderCellView children of
 * R.layout.player_stats_header_hockey_skaters. Both inflate overloads end in bind, and callers can
 * also call bind directly on a view that is already inflated. bind looks up each child by resource
 * ID in a fixed order. It throws NullPointerException naming the first ID it cannot find, so a
 * binding exists only when all twenty children were found. Every field is final and set once in
 * the private constructor, so each instance keeps the same view references for its whole life.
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
 * Implements ViewBinding so that generic code can reach the inflated hierarchy through getRoot
 * without knowing which layout it holds.
 */
public final class PlayerStatsHeaderHockeySkatersBinding implements ViewBinding {
  /**
   * Holds the view that was passed to bind, cast to LinearLayout. If bind receives a root of any
   * other class, the cast in bind throws ClassCastException before any instance is built.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public cell field is guaranteed non-null, because bind calls the constructor only after
   * all twenty lookups have returned a view.
   */
  @NonNull
  public final PlayerStatsHeaderCellView playerStatsHockeyFieldA;

  @NonNull
  public final PlayerStatsHeaderCellView playerStatsHockeyFieldFopercent;

  @NonNull
  public final PlayerStatsHeaderCellView playerStatsHockeyFieldG;

  @NonNull
  public final PlayerStatsHeaderCellView playerStatsHockeyFieldGp;

  @NonNull
  public final PlayerStatsHeaderCellView playerStatsHockeyFieldGw;

  @NonNull
  public final PlayerStatsHeaderCellView playerStatsHockeyFieldMaj;

  @NonNull
  public final PlayerStatsHeaderCellView playerStatsHockeyFieldMin;

  @NonNull
  public final PlayerStatsHeaderCellView playerStatsHockeyFieldOt;

  @NonNull
  public final PlayerStatsHeaderCellView playerStatsHockeyFieldPim;

  @NonNull
  public final PlayerStatsHeaderCellView playerStatsHockeyFieldPlusminus;

  @NonNull
  public final PlayerStatsHeaderCellView playerStatsHockeyFieldPpa;

  @NonNull
  public final PlayerStatsHeaderCellView playerStatsHockeyFieldPpg;

  @NonNull
  public final PlayerStatsHeaderCellView playerStatsHockeyFieldPts;

  @NonNull
  public final PlayerStatsHeaderCellView playerStatsHockeyFieldSha;

  @NonNull
  public final PlayerStatsHeaderCellView playerStatsHockeyFieldShfg;

  @NonNull
  public final PlayerStatsHeaderCellView playerStatsHockeyFieldShg;

  @NonNull
  public final PlayerStatsHeaderCellView playerStatsHockeyFieldSo;

  @NonNull
  public final PlayerStatsHeaderCellView playerStatsHockeyFieldSog;

  @NonNull
  public final PlayerStatsHeaderCellView playerStatsHockeyFieldToig;

  @NonNull
  public final PlayerStatsHeaderCellView playerStatsHockeyFieldTot;

  /**
   * Only bind calls this constructor. All twenty cell parameters share one type, so if the
   * argument order in bind drifts from this parameter order, the code still compiles but the
   * fields point at the wrong cells.
   */
  private PlayerStatsHeaderHockeySkatersBinding(@NonNull LinearLayout rootView,
      @NonNull PlayerStatsHeaderCellView playerStatsHockeyFieldA,
      @NonNull PlayerStatsHeaderCellView playerStatsHockeyFieldFopercent,
      @NonNull PlayerStatsHeaderCellView playerStatsHockeyFieldG,
      @NonNull PlayerStatsHeaderCellView playerStatsHockeyFieldGp,
      @NonNull PlayerStatsHeaderCellView playerStatsHockeyFieldGw,
      @NonNull PlayerStatsHeaderCellView playerStatsHockeyFieldMaj,
      @NonNull PlayerStatsHeaderCellView playerStatsHockeyFieldMin,
      @NonNull PlayerStatsHeaderCellView playerStatsHockeyFieldOt,
      @NonNull PlayerStatsHeaderCellView playerStatsHockeyFieldPim,
      @NonNull PlayerStatsHeaderCellView playerStatsHockeyFieldPlusminus,
      @NonNull PlayerStatsHeaderCellView playerStatsHockeyFieldPpa,
      @NonNull PlayerStatsHeaderCellView playerStatsHockeyFieldPpg,
      @NonNull PlayerStatsHeaderCellView playerStatsHockeyFieldPts,
      @NonNull PlayerStatsHeaderCellView playerStatsHockeyFieldSha,
      @NonNull PlayerStatsHeaderCellView playerStatsHockeyFieldShfg,
      @NonNull PlayerStatsHeaderCellView playerStatsHockeyFieldShg,
      @NonNull PlayerStatsHeaderCellView playerStatsHockeyFieldSo,
      @NonNull PlayerStatsHeaderCellView playerStatsHockeyFieldSog,
      @NonNull PlayerStatsHeaderCellView playerStatsHockeyFieldToig,
      @NonNull PlayerStatsHeaderCellView playerStatsHockeyFieldTot) {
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

  /**
   * Returns the same LinearLayout on every call, and that view is the one that was passed to bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false. With no parent, the inflater has no container to build
   * LayoutParams for the root's layout attributes, so the caller sets the params when it adds the
   * root somewhere.
   */
  @NonNull
  public static PlayerStatsHeaderHockeySkatersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerStatsHeaderHockeySkatersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when a parent is given. The parent is still
    // used to create the root's LayoutParams. If the inflater attached the view itself, it would
    // return the parent instead of the layout root, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.player_stats_header_hockey_skaters, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind then runs on the freshly inflated root, so a layout that lacks a required cell fails
    // here, before the binding is returned.
    return bind(root);
  }

  /**
   * Builds a binding from a view that was already inflated from this layout.
   * ViewBindings.findChildViewById searches the descendants of rootView for each ID, and the
   * unchecked generic return lets each result be assigned to PlayerStatsHeaderCellView.
   */
  @NonNull
  public static PlayerStatsHeaderHockeySkatersBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup breaks out of this block, which skips the return and falls through to the
    // exception below. The return is reached only when all twenty lookups succeed.
    missingId: {
      // The lookup order decides which ID the error reports. For example, if both
      // player_stats_hockey_field_g and player_stats_hockey_field_tot are missing, g is checked
      // third and tot last, so the message names g.
      id = R.id.player_stats_hockey_field_a;
      PlayerStatsHeaderCellView playerStatsHockeyFieldA = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsHockeyFieldA == null) {
        break missingId;
      }

      id = R.id.player_stats_hockey_field_fopercent;
      PlayerStatsHeaderCellView playerStatsHockeyFieldFopercent = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsHockeyFieldFopercent == null) {
        break missingId;
      }

      id = R.id.player_stats_hockey_field_g;
      PlayerStatsHeaderCellView playerStatsHockeyFieldG = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsHockeyFieldG == null) {
        break missingId;
      }

      id = R.id.player_stats_hockey_field_gp;
      PlayerStatsHeaderCellView playerStatsHockeyFieldGp = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsHockeyFieldGp == null) {
        break missingId;
      }

      id = R.id.player_stats_hockey_field_gw;
      PlayerStatsHeaderCellView playerStatsHockeyFieldGw = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsHockeyFieldGw == null) {
        break missingId;
      }

      id = R.id.player_stats_hockey_field_maj;
      PlayerStatsHeaderCellView playerStatsHockeyFieldMaj = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsHockeyFieldMaj == null) {
        break missingId;
      }

      id = R.id.player_stats_hockey_field_min;
      PlayerStatsHeaderCellView playerStatsHockeyFieldMin = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsHockeyFieldMin == null) {
        break missingId;
      }

      id = R.id.player_stats_hockey_field_ot;
      PlayerStatsHeaderCellView playerStatsHockeyFieldOt = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsHockeyFieldOt == null) {
        break missingId;
      }

      id = R.id.player_stats_hockey_field_pim;
      PlayerStatsHeaderCellView playerStatsHockeyFieldPim = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsHockeyFieldPim == null) {
        break missingId;
      }

      id = R.id.player_stats_hockey_field_plusminus;
      PlayerStatsHeaderCellView playerStatsHockeyFieldPlusminus = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsHockeyFieldPlusminus == null) {
        break missingId;
      }

      id = R.id.player_stats_hockey_field_ppa;
      PlayerStatsHeaderCellView playerStatsHockeyFieldPpa = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsHockeyFieldPpa == null) {
        break missingId;
      }

      id = R.id.player_stats_hockey_field_ppg;
      PlayerStatsHeaderCellView playerStatsHockeyFieldPpg = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsHockeyFieldPpg == null) {
        break missingId;
      }

      id = R.id.player_stats_hockey_field_pts;
      PlayerStatsHeaderCellView playerStatsHockeyFieldPts = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsHockeyFieldPts == null) {
        break missingId;
      }

      id = R.id.player_stats_hockey_field_sha;
      PlayerStatsHeaderCellView playerStatsHockeyFieldSha = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsHockeyFieldSha == null) {
        break missingId;
      }

      id = R.id.player_stats_hockey_field_shfg;
      PlayerStatsHeaderCellView playerStatsHockeyFieldShfg = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsHockeyFieldShfg == null) {
        break missingId;
      }

      id = R.id.player_stats_hockey_field_shg;
      PlayerStatsHeaderCellView playerStatsHockeyFieldShg = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsHockeyFieldShg == null) {
        break missingId;
      }

      id = R.id.player_stats_hockey_field_so;
      PlayerStatsHeaderCellView playerStatsHockeyFieldSo = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsHockeyFieldSo == null) {
        break missingId;
      }

      id = R.id.player_stats_hockey_field_sog;
      PlayerStatsHeaderCellView playerStatsHockeyFieldSog = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsHockeyFieldSog == null) {
        break missingId;
      }

      id = R.id.player_stats_hockey_field_toig;
      PlayerStatsHeaderCellView playerStatsHockeyFieldToig = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsHockeyFieldToig == null) {
        break missingId;
      }

      id = R.id.player_stats_hockey_field_tot;
      PlayerStatsHeaderCellView playerStatsHockeyFieldTot = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsHockeyFieldTot == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout. The arguments follow the
      // constructor's parameter order exactly.
      return new PlayerStatsHeaderHockeySkatersBinding((LinearLayout) rootView,
          playerStatsHockeyFieldA, playerStatsHockeyFieldFopercent, playerStatsHockeyFieldG,
          playerStatsHockeyFieldGp, playerStatsHockeyFieldGw, playerStatsHockeyFieldMaj,
          playerStatsHockeyFieldMin, playerStatsHockeyFieldOt, playerStatsHockeyFieldPim,
          playerStatsHockeyFieldPlusminus, playerStatsHockeyFieldPpa, playerStatsHockeyFieldPpg,
          playerStatsHockeyFieldPts, playerStatsHockeyFieldSha, playerStatsHockeyFieldShfg,
          playerStatsHockeyFieldShg, playerStatsHockeyFieldSo, playerStatsHockeyFieldSog,
          playerStatsHockeyFieldToig, playerStatsHockeyFieldTot);
    }
    // Turns the numeric ID of the failed lookup into its full resource name in package:type/entry
    // form, so the message shows which view is missing rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child means the layout and this binding disagree, for example a layout variant
    // that leaves out one of the cells. The failure surfaces as an unchecked exception rather than
    // as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
