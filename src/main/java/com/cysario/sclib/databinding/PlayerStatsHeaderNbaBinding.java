/*
 * Builds a typed holder for a header row layout: it inflates or receives a LinearLayout root and
 * looks up 36 PlayerStatsHeaderCellView children by resource id. Inflation goes through bind,
 * which resolves every id and passes the views to the private constructor, so any holder that
 * exists has all its cells set. Callers get the whole row from getRoot and single cells from the
 * public final fields. The holder keeps no other state and never changes its references once
 * built.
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
 * Each instance matches one inflated copy of the layout, so two rows need two instances; the
 * fields point at that copy's views and are not shared.
 */
public final class PlayerStatsHeaderNbaBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns the LinearLayout type rather than
   * plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The 36 public cell fields run in alphabetical order by id name, and the constructor parameters
   * and the final call in bind use that same order, so a new cell must go into all three places at
   * the same position.
   */
  @NonNull
  public final PlayerStatsHeaderCellView apg;

  @NonNull
  public final PlayerStatsHeaderCellView ast;

  @NonNull
  public final PlayerStatsHeaderCellView astto;

  @NonNull
  public final PlayerStatsHeaderCellView blk;

  @NonNull
  public final PlayerStatsHeaderCellView blkg;

  @NonNull
  public final PlayerStatsHeaderCellView def;

  @NonNull
  public final PlayerStatsHeaderCellView defg;

  @NonNull
  public final PlayerStatsHeaderCellView dq;

  @NonNull
  public final PlayerStatsHeaderCellView ej;

  @NonNull
  public final PlayerStatsHeaderCellView ff;

  @NonNull
  public final PlayerStatsHeaderCellView fga;

  @NonNull
  public final PlayerStatsHeaderCellView fgm;

  @NonNull
  public final PlayerStatsHeaderCellView fgpercentage;

  @NonNull
  public final PlayerStatsHeaderCellView fta;

  @NonNull
  public final PlayerStatsHeaderCellView ftm;

  @NonNull
  public final PlayerStatsHeaderCellView ftpercentage;

  @NonNull
  public final PlayerStatsHeaderCellView gp;

  @NonNull
  public final PlayerStatsHeaderCellView gs;

  @NonNull
  public final PlayerStatsHeaderCellView min;

  @NonNull
  public final PlayerStatsHeaderCellView ming;

  @NonNull
  public final PlayerStatsHeaderCellView off;

  @NonNull
  public final PlayerStatsHeaderCellView offg;

  @NonNull
  public final PlayerStatsHeaderCellView pf;

  @NonNull
  public final PlayerStatsHeaderCellView pfg;

  @NonNull
  public final PlayerStatsHeaderCellView ppg;

  @NonNull
  public final PlayerStatsHeaderCellView pts;

  @NonNull
  public final PlayerStatsHeaderCellView reb;

  @NonNull
  public final PlayerStatsHeaderCellView rebg;

  @NonNull
  public final PlayerStatsHeaderCellView stl;

  @NonNull
  public final PlayerStatsHeaderCellView stlg;

  @NonNull
  public final PlayerStatsHeaderCellView tf;

  @NonNull
  public final PlayerStatsHeaderCellView threepa;

  @NonNull
  public final PlayerStatsHeaderCellView threepm;

  @NonNull
  public final PlayerStatsHeaderCellView threeppercentage;

  @NonNull
  public final PlayerStatsHeaderCellView to;

  @NonNull
  public final PlayerStatsHeaderCellView tog;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * is non-null; the constructor itself checks nothing.
   */
  private PlayerStatsHeaderNbaBinding(@NonNull LinearLayout rootView,
      @NonNull PlayerStatsHeaderCellView apg, @NonNull PlayerStatsHeaderCellView ast,
      @NonNull PlayerStatsHeaderCellView astto, @NonNull PlayerStatsHeaderCellView blk,
      @NonNull PlayerStatsHeaderCellView blkg, @NonNull PlayerStatsHeaderCellView def,
      @NonNull PlayerStatsHeaderCellView defg, @NonNull PlayerStatsHeaderCellView dq,
      @NonNull PlayerStatsHeaderCellView ej, @NonNull PlayerStatsHeaderCellView ff,
      @NonNull PlayerStatsHeaderCellView fga, @NonNull PlayerStatsHeaderCellView fgm,
      @NonNull PlayerStatsHeaderCellView fgpercentage, @NonNull PlayerStatsHeaderCellView fta,
      @NonNull PlayerStatsHeaderCellView ftm, @NonNull PlayerStatsHeaderCellView ftpercentage,
      @NonNull PlayerStatsHeaderCellView gp, @NonNull PlayerStatsHeaderCellView gs,
      @NonNull PlayerStatsHeaderCellView min, @NonNull PlayerStatsHeaderCellView ming,
      @NonNull PlayerStatsHeaderCellView off, @NonNull PlayerStatsHeaderCellView offg,
      @NonNull PlayerStatsHeaderCellView pf, @NonNull PlayerStatsHeaderCellView pfg,
      @NonNull PlayerStatsHeaderCellView ppg, @NonNull PlayerStatsHeaderCellView pts,
      @NonNull PlayerStatsHeaderCellView reb, @NonNull PlayerStatsHeaderCellView rebg,
      @NonNull PlayerStatsHeaderCellView stl, @NonNull PlayerStatsHeaderCellView stlg,
      @NonNull PlayerStatsHeaderCellView tf, @NonNull PlayerStatsHeaderCellView threepa,
      @NonNull PlayerStatsHeaderCellView threepm,
      @NonNull PlayerStatsHeaderCellView threeppercentage, @NonNull PlayerStatsHeaderCellView to,
      @NonNull PlayerStatsHeaderCellView tog) {
    // Plain field copies with no lookup or validation; the annotations alone record that null is
    // not expected.
    this.rootView = rootView;
    this.apg = apg;
    this.ast = ast;
    this.astto = astto;
    this.blk = blk;
    this.blkg = blkg;
    this.def = def;
    this.defg = defg;
    this.dq = dq;
    this.ej = ej;
    this.ff = ff;
    this.fga = fga;
    this.fgm = fgm;
    this.fgpercentage = fgpercentage;
    this.fta = fta;
    this.ftm = ftm;
    this.ftpercentage = ftpercentage;
    this.gp = gp;
    this.gs = gs;
    this.min = min;
    this.ming = ming;
    this.off = off;
    this.offg = offg;
    this.pf = pf;
    this.pfg = pfg;
    this.ppg = ppg;
    this.pts = pts;
    this.reb = reb;
    this.rebg = rebg;
    this.stl = stl;
    this.stlg = stlg;
    this.tf = tf;
    this.threepa = threepa;
    this.threepm = threepm;
    this.threeppercentage = threeppercentage;
    this.to = to;
    this.tog = tog;
  }

  /**
   * Returns the same LinearLayout that bind was given, cast once there, so this never allocates or
   * searches.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerStatsHeaderNbaBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with attachToParent false means the root gets no layout params from a
    // parent, and the caller must add it to a container later.
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, or the addView call below throws
   * NullPointerException.
   */
  @NonNull
  public static PlayerStatsHeaderNbaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because LayoutInflater.inflate with
    // true would return the parent instead of the new row; passing parent still lets the root's
    // layout attributes be read against it.
    View root = inflater.inflate(R.layout.player_stats_header_nba, parent, false);
    // Attaching by hand after inflation gives the same tree as attachToRoot true, while root still
    // points at the row itself.
    if (attachToParent) {
      parent.addView(root);
    }
    // The child lookups run on the freshly inflated root, so a layout file missing any of the 36
    // ids fails here rather than later at a field access.
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, or the cast in the constructor call throws ClassCastException
   * once all lookups succeed.
   */
  @NonNull
  public static PlayerStatsHeaderNbaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any break leaves this block and skips the return, so control reaches the exception code only
    // when some lookup fails.
    missingId: {
      id = R.id.apg;
      // findChildViewById searches the views under rootView and returns null if none has the id;
      // the result is cast to the declared type, so a view of another class with that id throws
      // ClassCastException here.
      PlayerStatsHeaderCellView apg = ViewBindings.findChildViewById(rootView, id);
      // Stops at the first missing view, so only one id is ever reported even when several are
      // absent.
      if (apg == null) {
        break missingId;
      }

      id = R.id.ast;
      PlayerStatsHeaderCellView ast = ViewBindings.findChildViewById(rootView, id);
      if (ast == null) {
        break missingId;
      }

      // Example: if apg and ast are found but astto is absent, id equals R.id.astto at the break,
      // and the message names astto rather than a later view.
      id = R.id.astto;
      PlayerStatsHeaderCellView astto = ViewBindings.findChildViewById(rootView, id);
      if (astto == null) {
        break missingId;
      }

      id = R.id.blk;
      PlayerStatsHeaderCellView blk = ViewBindings.findChildViewById(rootView, id);
      if (blk == null) {
        break missingId;
      }

      id = R.id.blkg;
      PlayerStatsHeaderCellView blkg = ViewBindings.findChildViewById(rootView, id);
      if (blkg == null) {
        break missingId;
      }

      id = R.id.def;
      PlayerStatsHeaderCellView def = ViewBindings.findChildViewById(rootView, id);
      if (def == null) {
        break missingId;
      }

      id = R.id.defg;
      PlayerStatsHeaderCellView defg = ViewBindings.findChildViewById(rootView, id);
      if (defg == null) {
        break missingId;
      }

      id = R.id.dq;
      PlayerStatsHeaderCellView dq = ViewBindings.findChildViewById(rootView, id);
      if (dq == null) {
        break missingId;
      }

      id = R.id.ej;
      PlayerStatsHeaderCellView ej = ViewBindings.findChildViewById(rootView, id);
      if (ej == null) {
        break missingId;
      }

      id = R.id.ff;
      PlayerStatsHeaderCellView ff = ViewBindings.findChildViewById(rootView, id);
      if (ff == null) {
        break missingId;
      }

      id = R.id.fga;
      PlayerStatsHeaderCellView fga = ViewBindings.findChildViewById(rootView, id);
      if (fga == null) {
        break missingId;
      }

      id = R.id.fgm;
      PlayerStatsHeaderCellView fgm = ViewBindings.findChildViewById(rootView, id);
      if (fgm == null) {
        break missingId;
      }

      id = R.id.fgpercentage;
      PlayerStatsHeaderCellView fgpercentage = ViewBindings.findChildViewById(rootView, id);
      if (fgpercentage == null) {
        break missingId;
      }

      id = R.id.fta;
      PlayerStatsHeaderCellView fta = ViewBindings.findChildViewById(rootView, id);
      if (fta == null) {
        break missingId;
      }

      id = R.id.ftm;
      PlayerStatsHeaderCellView ftm = ViewBindings.findChildViewById(rootView, id);
      if (ftm == null) {
        break missingId;
      }

      id = R.id.ftpercentage;
      PlayerStatsHeaderCellView ftpercentage = ViewBindings.findChildViewById(rootView, id);
      if (ftpercentage == null) {
        break missingId;
      }

      // Order among the lookups decides only which id is reported when several are missing; the
      // views found are the same whatever the order.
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

      id = R.id.ming;
      PlayerStatsHeaderCellView ming = ViewBindings.findChildViewById(rootView, id);
      if (ming == null) {
        break missingId;
      }

      id = R.id.off;
      PlayerStatsHeaderCellView off = ViewBindings.findChildViewById(rootView, id);
      if (off == null) {
        break missingId;
      }

      id = R.id.offg;
      PlayerStatsHeaderCellView offg = ViewBindings.findChildViewById(rootView, id);
      if (offg == null) {
        break missingId;
      }

      id = R.id.pf;
      PlayerStatsHeaderCellView pf = ViewBindings.findChildViewById(rootView, id);
      if (pf == null) {
        break missingId;
      }

      id = R.id.pfg;
      PlayerStatsHeaderCellView pfg = ViewBindings.findChildViewById(rootView, id);
      if (pfg == null) {
        break missingId;
      }

      id = R.id.ppg;
      PlayerStatsHeaderCellView ppg = ViewBindings.findChildViewById(rootView, id);
      if (ppg == null) {
        break missingId;
      }

      id = R.id.pts;
      PlayerStatsHeaderCellView pts = ViewBindings.findChildViewById(rootView, id);
      if (pts == null) {
        break missingId;
      }

      id = R.id.reb;
      PlayerStatsHeaderCellView reb = ViewBindings.findChildViewById(rootView, id);
      if (reb == null) {
        break missingId;
      }

      id = R.id.rebg;
      PlayerStatsHeaderCellView rebg = ViewBindings.findChildViewById(rootView, id);
      if (rebg == null) {
        break missingId;
      }

      id = R.id.stl;
      PlayerStatsHeaderCellView stl = ViewBindings.findChildViewById(rootView, id);
      if (stl == null) {
        break missingId;
      }

      id = R.id.stlg;
      PlayerStatsHeaderCellView stlg = ViewBindings.findChildViewById(rootView, id);
      if (stlg == null) {
        break missingId;
      }

      id = R.id.tf;
      PlayerStatsHeaderCellView tf = ViewBindings.findChildViewById(rootView, id);
      if (tf == null) {
        break missingId;
      }

      id = R.id.threepa;
      PlayerStatsHeaderCellView threepa = ViewBindings.findChildViewById(rootView, id);
      if (threepa == null) {
        break missingId;
      }

      id = R.id.threepm;
      PlayerStatsHeaderCellView threepm = ViewBindings.findChildViewById(rootView, id);
      if (threepm == null) {
        break missingId;
      }

      id = R.id.threeppercentage;
      PlayerStatsHeaderCellView threeppercentage = ViewBindings.findChildViewById(rootView, id);
      if (threeppercentage == null) {
        break missingId;
      }

      id = R.id.to;
      PlayerStatsHeaderCellView to = ViewBindings.findChildViewById(rootView, id);
      if (to == null) {
        break missingId;
      }

      // The last lookup; after it all 36 locals are known non-null.
      id = R.id.tog;
      PlayerStatsHeaderCellView tog = ViewBindings.findChildViewById(rootView, id);
      if (tog == null) {
        break missingId;
      }

      // The argument order must match the constructor signature exactly, since every parameter has
      // the same type and a swap would compile but wire cells to the wrong fields.
      return new PlayerStatsHeaderNbaBinding((LinearLayout) rootView, apg, ast, astto, blk, blkg,
          def, defg, dq, ej, ff, fga, fgm, fgpercentage, fta, ftm, ftpercentage, gp, gs, min, ming,
          off, offg, pf, pfg, ppg, pts, reb, rebg, stl, stlg, tf, threepa, threepm,
          threeppercentage, to, tog);
    }
    // getResourceName turns the saved int id into its package:type/entry name, so the error shows
    // a readable id name instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers never get a partly filled holder; the method's
    // @NonNull return holds on every normal exit.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
