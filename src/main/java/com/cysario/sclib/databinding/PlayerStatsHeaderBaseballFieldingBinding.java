/*
 * Binds the baseball fielding header layout: fourteen PlayerStatsHeaderCellView children of a
 * LinearLayout root are found by id and kept in final public fields named after their ids. As in
 * the other bindings, inflate builds the tree and passes its root to bind. bind alone constructs
 * an instance, either with every cell present or by throwing for the first absent id. The fields
 * are the only state, set once in the constructor.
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

public final class PlayerStatsHeaderBaseballFieldingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names match the ids looked up in bind: R.id.a for a, R.id.e for e, and so on.
   */
  @NonNull
  public final PlayerStatsHeaderCellView a;

  @NonNull
  public final PlayerStatsHeaderCellView cera;

  @NonNull
  public final PlayerStatsHeaderCellView cpk;

  @NonNull
  public final PlayerStatsHeaderCellView cs;

  @NonNull
  public final PlayerStatsHeaderCellView dp;

  @NonNull
  public final PlayerStatsHeaderCellView e;

  @NonNull
  public final PlayerStatsHeaderCellView gs;

  @NonNull
  public final PlayerStatsHeaderCellView inn;

  @NonNull
  public final PlayerStatsHeaderCellView pb;

  @NonNull
  public final PlayerStatsHeaderCellView percent;

  @NonNull
  public final PlayerStatsHeaderCellView po;

  @NonNull
  public final PlayerStatsHeaderCellView ppk;

  @NonNull
  public final PlayerStatsHeaderCellView tc;

  @NonNull
  public final PlayerStatsHeaderCellView tp;

  /**
   * Fourteen arguments of the same type are matched by position only, so their order here, in
   * bind's constructor call and in the assignments below must agree; a swap compiles and would
   * silently place cells in the wrong fields.
   */
  private PlayerStatsHeaderBaseballFieldingBinding(@NonNull LinearLayout rootView,
      @NonNull PlayerStatsHeaderCellView a, @NonNull PlayerStatsHeaderCellView cera,
      @NonNull PlayerStatsHeaderCellView cpk, @NonNull PlayerStatsHeaderCellView cs,
      @NonNull PlayerStatsHeaderCellView dp, @NonNull PlayerStatsHeaderCellView e,
      @NonNull PlayerStatsHeaderCellView gs, @NonNull PlayerStatsHeaderCellView inn,
      @NonNull PlayerStatsHeaderCellView pb, @NonNull PlayerStatsHeaderCellView percent,
      @NonNull PlayerStatsHeaderCellView po, @NonNull PlayerStatsHeaderCellView ppk,
      @NonNull PlayerStatsHeaderCellView tc, @NonNull PlayerStatsHeaderCellView tp) {
    this.rootView = rootView;
    this.a = a;
    this.cera = cera;
    this.cpk = cpk;
    this.cs = cs;
    this.dp = dp;
    this.e = e;
    this.gs = gs;
    this.inn = inn;
    this.pb = pb;
    this.percent = percent;
    this.po = po;
    this.ppk = ppk;
    this.tc = tc;
    this.tp = tp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerStatsHeaderBaseballFieldingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerStatsHeaderBaseballFieldingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns this layout's root; attaching, when requested, is
    // done by addView on a parent that must then be non-null.
    View root = inflater.inflate(R.layout.player_stats_header_baseball_fielding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerStatsHeaderBaseballFieldingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Ids are tried in the order a, cera, cpk, cs, dp, e, gs, inn, pb, percent, po, ppk, tc, tp;
      // with a through dp present but e absent, id is R.id.e on leaving the block.
      id = R.id.a;
      // The local named assists is the view found under R.id.a and becomes field a.
      PlayerStatsHeaderCellView assists = ViewBindings.findChildViewById(rootView, id);
      if (assists == null) {
        break missingId;
      }

      id = R.id.cera;
      PlayerStatsHeaderCellView cera = ViewBindings.findChildViewById(rootView, id);
      if (cera == null) {
        break missingId;
      }

      id = R.id.cpk;
      PlayerStatsHeaderCellView cpk = ViewBindings.findChildViewById(rootView, id);
      if (cpk == null) {
        break missingId;
      }

      id = R.id.cs;
      PlayerStatsHeaderCellView cs = ViewBindings.findChildViewById(rootView, id);
      if (cs == null) {
        break missingId;
      }

      id = R.id.dp;
      PlayerStatsHeaderCellView dp = ViewBindings.findChildViewById(rootView, id);
      if (dp == null) {
        break missingId;
      }

      id = R.id.e;
      // The local named errors is the view found under R.id.e and is stored in field e.
      PlayerStatsHeaderCellView errors = ViewBindings.findChildViewById(rootView, id);
      if (errors == null) {
        break missingId;
      }

      id = R.id.gs;
      PlayerStatsHeaderCellView gs = ViewBindings.findChildViewById(rootView, id);
      if (gs == null) {
        break missingId;
      }

      id = R.id.inn;
      PlayerStatsHeaderCellView inn = ViewBindings.findChildViewById(rootView, id);
      if (inn == null) {
        break missingId;
      }

      id = R.id.pb;
      PlayerStatsHeaderCellView pb = ViewBindings.findChildViewById(rootView, id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.percent;
      PlayerStatsHeaderCellView percent = ViewBindings.findChildViewById(rootView, id);
      if (percent == null) {
        break missingId;
      }

      id = R.id.po;
      PlayerStatsHeaderCellView po = ViewBindings.findChildViewById(rootView, id);
      if (po == null) {
        break missingId;
      }

      id = R.id.ppk;
      PlayerStatsHeaderCellView ppk = ViewBindings.findChildViewById(rootView, id);
      if (ppk == null) {
        break missingId;
      }

      id = R.id.tc;
      PlayerStatsHeaderCellView tc = ViewBindings.findChildViewById(rootView, id);
      if (tc == null) {
        break missingId;
      }

      id = R.id.tp;
      PlayerStatsHeaderCellView tp = ViewBindings.findChildViewById(rootView, id);
      if (tp == null) {
        break missingId;
      }

      // assists and errors fill the a and e slots; every argument is non-null here, and the cast
      // needs a LinearLayout root.
      return new PlayerStatsHeaderBaseballFieldingBinding((LinearLayout) rootView, assists, cera,
          cpk, cs, dp, errors, gs, inn, pb, percent, po, ppk, tc, tp);
    }
    // Resolves the last id tried to its resource name, here ending in id/e for the example above,
    // so the message points at the missing cell.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
