/*
 * Ties the soccer player stats header layout to nineteen typed cell references. inflate creates
 * the tree from R.layout.player_stats_header_soccer_player and passes its root to bind. bind
 * searches for each PlayerStatsHeaderCellView by ID in a fixed order, and only when all are found
 * calls the private constructor with the LinearLayout root and the cells. Callers use getRoot to
 * place the header and the public fields to reach individual cells. The class keeps no other state
 * and does no work after construction.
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
 * One instance reflects one inflated tree; since the fields are final, binding another tree means
 * calling bind or inflate again.
 */
public final class PlayerStatsHeaderSoccerPlayerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Cell fields follow the constructor's parameter order, which matches the alphabetical lookup
   * order in bind. Adding a cell means changing the field, the constructor and bind together.
   */
  @NonNull
  public final PlayerStatsHeaderCellView ast;

  @NonNull
  public final PlayerStatsHeaderCellView bk;

  @NonNull
  public final PlayerStatsHeaderCellView ck;

  @NonNull
  public final PlayerStatsHeaderCellView fc;

  @NonNull
  public final PlayerStatsHeaderCellView fs;

  @NonNull
  public final PlayerStatsHeaderCellView g;

  @NonNull
  public final PlayerStatsHeaderCellView gp;

  @NonNull
  public final PlayerStatsHeaderCellView gs;

  @NonNull
  public final PlayerStatsHeaderCellView gw;

  @NonNull
  public final PlayerStatsHeaderCellView interceptions;

  @NonNull
  public final PlayerStatsHeaderCellView min;

  @NonNull
  public final PlayerStatsHeaderCellView off;

  @NonNull
  public final PlayerStatsHeaderCellView og;

  @NonNull
  public final PlayerStatsHeaderCellView pk;

  @NonNull
  public final PlayerStatsHeaderCellView rc;

  @NonNull
  public final PlayerStatsHeaderCellView s;

  @NonNull
  public final PlayerStatsHeaderCellView sog;

  @NonNull
  public final PlayerStatsHeaderCellView tck;

  @NonNull
  public final PlayerStatsHeaderCellView yc;

  /**
   * Reached only from bind, after every argument has been checked against null.
   */
  private PlayerStatsHeaderSoccerPlayerBinding(@NonNull LinearLayout rootView,
      @NonNull PlayerStatsHeaderCellView ast, @NonNull PlayerStatsHeaderCellView bk,
      @NonNull PlayerStatsHeaderCellView ck, @NonNull PlayerStatsHeaderCellView fc,
      @NonNull PlayerStatsHeaderCellView fs, @NonNull PlayerStatsHeaderCellView g,
      @NonNull PlayerStatsHeaderCellView gp, @NonNull PlayerStatsHeaderCellView gs,
      @NonNull PlayerStatsHeaderCellView gw, @NonNull PlayerStatsHeaderCellView interceptions,
      @NonNull PlayerStatsHeaderCellView min, @NonNull PlayerStatsHeaderCellView off,
      @NonNull PlayerStatsHeaderCellView og, @NonNull PlayerStatsHeaderCellView pk,
      @NonNull PlayerStatsHeaderCellView rc, @NonNull PlayerStatsHeaderCellView s,
      @NonNull PlayerStatsHeaderCellView sog, @NonNull PlayerStatsHeaderCellView tck,
      @NonNull PlayerStatsHeaderCellView yc) {
    this.rootView = rootView;
    this.ast = ast;
    this.bk = bk;
    this.ck = ck;
    this.fc = fc;
    this.fs = fs;
    this.g = g;
    this.gp = gp;
    this.gs = gs;
    this.gw = gw;
    this.interceptions = interceptions;
    this.min = min;
    this.off = off;
    this.og = og;
    this.pk = pk;
    this.rc = rc;
    this.s = s;
    this.sog = sog;
    this.tck = tck;
    this.yc = yc;
  }

  /**
   * Returns the same LinearLayout that bind received, so it is the very view that was inflated or
   * passed in.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): no parent is used to resolve layout parameters and
   * nothing is attached.
   */
  @NonNull
  public static PlayerStatsHeaderSoccerPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerStatsHeaderSoccerPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the inflater returns the layout's own root; with true, the
    // call would return parent instead of the header root.
    View root = inflater.inflate(R.layout.player_stats_header_soccer_player, parent, false);
    // Attaching is done by hand after inflation; a null parent with attachToParent true throws
    // NullPointerException at this line.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the view was attached, so a failed lookup leaves the view already
    // inside parent.
    return bind(root);
  }

  @NonNull
  public static PlayerStatsHeaderSoccerPlayerBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // Leaving this block early skips the return, so reaching the code after it means one lookup
    // came back null.
    missingId: {
      // Each step writes id before searching. If ast through gw are found and interceptions is
      // missing, id is R.id.interceptions at the break, and min through yc are not searched.
      id = R.id.ast;
      PlayerStatsHeaderCellView ast = ViewBindings.findChildViewById(rootView, id);
      if (ast == null) {
        break missingId;
      }

      id = R.id.bk;
      PlayerStatsHeaderCellView bk = ViewBindings.findChildViewById(rootView, id);
      if (bk == null) {
        break missingId;
      }

      id = R.id.ck;
      PlayerStatsHeaderCellView ck = ViewBindings.findChildViewById(rootView, id);
      if (ck == null) {
        break missingId;
      }

      id = R.id.fc;
      PlayerStatsHeaderCellView fc = ViewBindings.findChildViewById(rootView, id);
      if (fc == null) {
        break missingId;
      }

      id = R.id.fs;
      PlayerStatsHeaderCellView fs = ViewBindings.findChildViewById(rootView, id);
      if (fs == null) {
        break missingId;
      }

      id = R.id.g;
      PlayerStatsHeaderCellView g = ViewBindings.findChildViewById(rootView, id);
      if (g == null) {
        break missingId;
      }

      id = R.id.gp;
      PlayerStatsHeaderCellView gp = ViewBindings.findChildViewById(rootView, id);
      if (gp == null) {
        break missingId;
      }

      id = R.id.gs;
      PlayerStatsHeaderCellView gs = ViewBindings.findChildViewById(rootView, id);
      if (gs == null) {
        break missingId;
      }

      id = R.id.gw;
      PlayerStatsHeaderCellView gw = ViewBindings.findChildViewById(rootView, id);
      if (gw == null) {
        break missingId;
      }

      id = R.id.interceptions;
      PlayerStatsHeaderCellView interceptions = ViewBindings.findChildViewById(rootView, id);
      if (interceptions == null) {
        break missingId;
      }

      id = R.id.min;
      PlayerStatsHeaderCellView min = ViewBindings.findChildViewById(rootView, id);
      if (min == null) {
        break missingId;
      }

      id = R.id.off;
      PlayerStatsHeaderCellView off = ViewBindings.findChildViewById(rootView, id);
      if (off == null) {
        break missingId;
      }

      id = R.id.og;
      PlayerStatsHeaderCellView og = ViewBindings.findChildViewById(rootView, id);
      if (og == null) {
        break missingId;
      }

      id = R.id.pk;
      PlayerStatsHeaderCellView pk = ViewBindings.findChildViewById(rootView, id);
      if (pk == null) {
        break missingId;
      }

      id = R.id.rc;
      PlayerStatsHeaderCellView rc = ViewBindings.findChildViewById(rootView, id);
      if (rc == null) {
        break missingId;
      }

      id = R.id.s;
      PlayerStatsHeaderCellView s = ViewBindings.findChildViewById(rootView, id);
      if (s == null) {
        break missingId;
      }

      id = R.id.sog;
      PlayerStatsHeaderCellView sog = ViewBindings.findChildViewById(rootView, id);
      if (sog == null) {
        break missingId;
      }

      id = R.id.tck;
      PlayerStatsHeaderCellView tck = ViewBindings.findChildViewById(rootView, id);
      if (tck == null) {
        break missingId;
      }

      id = R.id.yc;
      PlayerStatsHeaderCellView yc = ViewBindings.findChildViewById(rootView, id);
      if (yc == null) {
        break missingId;
      }

      // The cast requires the given root to be a LinearLayout; any other root fails here with
      // ClassCastException even though all nineteen cells were found.
      return new PlayerStatsHeaderSoccerPlayerBinding((LinearLayout) rootView, ast, bk, ck, fc, fs,
          g, gp, gs, gw, interceptions, min, off, og, pk, rc, s, sog, tck, yc);
    }
    // The numeric ID is converted to its resource name only on failure, so the success path does
    // no name lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
