/*
 * Binds R.layout.player_stats_header_soccer_player_mls_fmf to sixteen typed
 * PlayerStatsHeaderCellView references plus its LinearLayout root. The cell set matches the soccer
 * player binding without bk, interceptions and tck. inflate produces the view tree and calls bind,
 * which finds each cell by ID in a fixed order. bind builds the object only when no cell is
 * missing, and otherwise throws with the missing ID's name.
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
 * Instances only hold references; nothing here changes a cell's content, which is left to callers
 * through the public fields.
 */
public final class PlayerStatsHeaderSoccerPlayerMlsFmfBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Non-null by construction, since bind returns no instance while any lookup fails.
   */
  @NonNull
  public final PlayerStatsHeaderCellView ast;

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
  public final PlayerStatsHeaderCellView yc;

  /**
   * Arguments arrive in the same order as the lookups in bind.
   */
  private PlayerStatsHeaderSoccerPlayerMlsFmfBinding(@NonNull LinearLayout rootView,
      @NonNull PlayerStatsHeaderCellView ast, @NonNull PlayerStatsHeaderCellView ck,
      @NonNull PlayerStatsHeaderCellView fc, @NonNull PlayerStatsHeaderCellView fs,
      @NonNull PlayerStatsHeaderCellView g, @NonNull PlayerStatsHeaderCellView gp,
      @NonNull PlayerStatsHeaderCellView gs, @NonNull PlayerStatsHeaderCellView gw,
      @NonNull PlayerStatsHeaderCellView min, @NonNull PlayerStatsHeaderCellView off,
      @NonNull PlayerStatsHeaderCellView og, @NonNull PlayerStatsHeaderCellView pk,
      @NonNull PlayerStatsHeaderCellView rc, @NonNull PlayerStatsHeaderCellView s,
      @NonNull PlayerStatsHeaderCellView sog, @NonNull PlayerStatsHeaderCellView yc) {
    this.rootView = rootView;
    this.ast = ast;
    this.ck = ck;
    this.fc = fc;
    this.fs = fs;
    this.g = g;
    this.gp = gp;
    this.gs = gs;
    this.gw = gw;
    this.min = min;
    this.off = off;
    this.og = og;
    this.pk = pk;
    this.rc = rc;
    this.s = s;
    this.sog = sog;
    this.yc = yc;
  }

  /**
   * Implements ViewBinding with the return type narrowed to LinearLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the header detached and without parent-based layout parameters.
   */
  @NonNull
  public static PlayerStatsHeaderSoccerPlayerMlsFmfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerStatsHeaderSoccerPlayerMlsFmfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only to build the root's layout parameters; the third
    // argument, false, keeps the inflated root as the return value.
    View root = inflater.inflate(R.layout.player_stats_header_soccer_player_mls_fmf, parent, false);
    // Requires a non-null parent when true, as addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    // The returned binding's getRoot is this root, whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static PlayerStatsHeaderSoccerPlayerMlsFmfBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // A break anywhere inside jumps straight to the name lookup and exception below; falling
    // through to the return is the only success path.
    missingId: {
      // Updating id ahead of each search lets the error name the right cell. If ast, ck and fc are
      // found but fs is not, id is R.id.fs, and g through yc are skipped.
      id = R.id.ast;
      PlayerStatsHeaderCellView ast = ViewBindings.findChildViewById(rootView, id);
      if (ast == null) {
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

      id = R.id.yc;
      PlayerStatsHeaderCellView yc = ViewBindings.findChildViewById(rootView, id);
      if (yc == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout, even when all sixteen cells
      // exist.
      return new PlayerStatsHeaderSoccerPlayerMlsFmfBinding((LinearLayout) rootView, ast, ck, fc, fs,
          g, gp, gs, gw, min, off, og, pk, rc, s, sog, yc);
    }
    // getResourceName yields the package:type/entry form, so the NullPointerException message ends
    // with something like "<package>:id/fs".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
