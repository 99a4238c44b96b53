/*
 * Binds the goalkeeper stats header layout to typed references. inflate builds the view tree from
 * R.layout.player_stats_header_soccer_goalkeeper and hands it to bind. bind finds sixteen
 * PlayerStatsHeaderCellView children by ID and passes them, with the LinearLayout root, into the
 * private constructor. Callers then read the public final cell fields and getRoot. A binding is
 * created only when every cell is present; otherwise bind throws, so callers never receive a
 * half-filled object.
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
 * Holds no state beyond the references set once in the constructor, and none of them can be
 * reassigned after bind returns.
 */
public final class PlayerStatsHeaderSoccerGoalkeeperBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which satisfies the ViewBinding contract.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public cell field is non-null, because bind builds the object only after every lookup
   * succeeds.
   */
  @NonNull
  public final PlayerStatsHeaderCellView cth;

  @NonNull
  public final PlayerStatsHeaderCellView fc;

  @NonNull
  public final PlayerStatsHeaderCellView fs;

  @NonNull
  public final PlayerStatsHeaderCellView ga;

  @NonNull
  public final PlayerStatsHeaderCellView gp;

  @NonNull
  public final PlayerStatsHeaderCellView gs;

  @NonNull
  public final PlayerStatsHeaderCellView min;

  @NonNull
  public final PlayerStatsHeaderCellView pen;

  @NonNull
  public final PlayerStatsHeaderCellView penpercentage;

  @NonNull
  public final PlayerStatsHeaderCellView rc;

  @NonNull
  public final PlayerStatsHeaderCellView rec;

  @NonNull
  public final PlayerStatsHeaderCellView sf;

  @NonNull
  public final PlayerStatsHeaderCellView sgf;

  @NonNull
  public final PlayerStatsHeaderCellView so;

  @NonNull
  public final PlayerStatsHeaderCellView sv;

  @NonNull
  public final PlayerStatsHeaderCellView yc;

  /**
   * Private so that bind is the only way in, which keeps the non-null promise on every field.
   */
  private PlayerStatsHeaderSoccerGoalkeeperBinding(@NonNull LinearLayout rootView,
      @NonNull PlayerStatsHeaderCellView cth, @NonNull PlayerStatsHeaderCellView fc,
      @NonNull PlayerStatsHeaderCellView fs, @NonNull PlayerStatsHeaderCellView ga,
      @NonNull PlayerStatsHeaderCellView gp, @NonNull PlayerStatsHeaderCellView gs,
      @NonNull PlayerStatsHeaderCellView min, @NonNull PlayerStatsHeaderCellView pen,
      @NonNull PlayerStatsHeaderCellView penpercentage, @NonNull PlayerStatsHeaderCellView rc,
      @NonNull PlayerStatsHeaderCellView rec, @NonNull PlayerStatsHeaderCellView sf,
      @NonNull PlayerStatsHeaderCellView sgf, @NonNull PlayerStatsHeaderCellView so,
      @NonNull PlayerStatsHeaderCellView sv, @NonNull PlayerStatsHeaderCellView yc) {
    this.rootView = rootView;
    this.cth = cth;
    this.fc = fc;
    this.fs = fs;
    this.ga = ga;
    this.gp = gp;
    this.gs = gs;
    this.min = min;
    this.pen = pen;
    this.penpercentage = penpercentage;
    this.rc = rc;
    this.rec = rec;
    this.sf = sf;
    this.sgf = sgf;
    this.so = so;
    this.sv = sv;
    this.yc = yc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The view is inflated without a parent, so the root's layout attributes cannot be resolved
   * against a container, and the view stays detached for the caller to add.
   */
  @NonNull
  public static PlayerStatsHeaderSoccerGoalkeeperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerStatsHeaderSoccerGoalkeeperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while telling the inflater not to attach lets it build the root's layout
    // parameters for that parent. The return value stays the inflated LinearLayout rather than the
    // parent.
    View root = inflater.inflate(R.layout.player_stats_header_soccer_goalkeeper, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups run only after the optional attach, so a missing cell throws with the view already
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static PlayerStatsHeaderSoccerGoalkeeperBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // The labeled block is a single exit: any null lookup breaks out to the code after it, with
    // the last ID tried held in id.
    missingId: {
      // id is set before each lookup so that, on a break, it names the cell that failed. For
      // example, if cth and fc are found but fs is not, id holds R.id.fs and ga through yc are
      // never searched.
      id = R.id.cth;
      PlayerStatsHeaderCellView cth = ViewBindings.findChildViewById(rootView, id);
      if (cth == null) {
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

      id = R.id.ga;
      PlayerStatsHeaderCellView ga = ViewBindings.findChildViewById(rootView, id);
      if (ga == null) {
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

      id = R.id.min;
      PlayerStatsHeaderCellView min = ViewBindings.findChildViewById(rootView, id);
      if (min == null) {
        break missingId;
      }

      id = R.id.pen;
      PlayerStatsHeaderCellView pen = ViewBindings.findChildViewById(rootView, id);
      if (pen == null) {
        break missingId;
      }

      id = R.id.penpercentage;
      PlayerStatsHeaderCellView penpercentage = ViewBindings.findChildViewById(rootView, id);
      if (penpercentage == null) {
        break missingId;
      }

      id = R.id.rc;
      PlayerStatsHeaderCellView rc = ViewBindings.findChildViewById(rootView, id);
      if (rc == null) {
        break missingId;
      }

      id = R.id.rec;
      PlayerStatsHeaderCellView rec = ViewBindings.findChildViewById(rootView, id);
      if (rec == null) {
        break missingId;
      }

      id = R.id.sf;
      PlayerStatsHeaderCellView sf = ViewBindings.findChildViewById(rootView, id);
      if (sf == null) {
        break missingId;
      }

      id = R.id.sgf;
      PlayerStatsHeaderCellView sgf = ViewBindings.findChildViewById(rootView, id);
      if (sgf == null) {
        break missingId;
      }

      id = R.id.so;
      PlayerStatsHeaderCellView so = ViewBindings.findChildViewById(rootView, id);
      if (so == null) {
        break missingId;
      }

      id = R.id.sv;
      PlayerStatsHeaderCellView sv = ViewBindings.findChildViewById(rootView, id);
      if (sv == null) {
        break missingId;
      }

      id = R.id.yc;
      PlayerStatsHeaderCellView yc = ViewBindings.findChildViewById(rootView, id);
      if (yc == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new PlayerStatsHeaderSoccerGoalkeeperBinding((LinearLayout) rootView, cth, fc, fs, ga,
          gp, gs, min, pen, penpercentage, rc, rec, sf, sgf, so, sv, yc);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the message
    // reads like "Missing required view with ID: <package>:id/fs".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
