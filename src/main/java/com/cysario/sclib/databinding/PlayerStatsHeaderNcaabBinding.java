/*
 * Binds the header layout of player stats cells to typed fields. inflate builds the layout from
 * resources and hands its root to bind, which looks up thirty-five PlayerStatsHeaderCellView
 * descendants by ID and passes them, with the root, to the private constructor. bind can also be
 * called on its own with a view already inflated from the same layout. The result is
 * all-or-nothing: if any one cell is absent, no binding object is created, and bind throws naming
 * the first ID it could not find, in the fixed order the lookups run.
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
 * Holds the root LinearLayout plus one final reference per header cell. The constructor is
 * private, so instances come only from bind, and every field is set exactly once.
 */
public final class PlayerStatsHeaderNcaabBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it is given to LinearLayout, so a root of another
   * type fails with ClassCastException before this field is ever set.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public cell field is named after the layout ID bind used to find it. None is null on a
   * constructed binding, because bind refuses to construct one while any lookup has returned null.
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
   * Only stores its arguments and performs no checks of its own, relying on bind having rejected
   * null views first. Argument order matches the field order and the new-expression in bind, so
   * adding a cell means editing all three places consistently.
   */
  private PlayerStatsHeaderNcaabBinding(@NonNull LinearLayout rootView,
      @NonNull PlayerStatsHeaderCellView apg, @NonNull PlayerStatsHeaderCellView ast,
      @NonNull PlayerStatsHeaderCellView astto, @NonNull PlayerStatsHeaderCellView blk,
      @NonNull PlayerStatsHeaderCellView blkg, @NonNull PlayerStatsHeaderCellView def,
      @NonNull PlayerStatsHeaderCellView defg, @NonNull PlayerStatsHeaderCellView dq,
      @NonNull PlayerStatsHeaderCellView ej, @NonNull PlayerStatsHeaderCellView fga,
      @NonNull PlayerStatsHeaderCellView fgm, @NonNull PlayerStatsHeaderCellView fgpercentage,
      @NonNull PlayerStatsHeaderCellView fta, @NonNull PlayerStatsHeaderCellView ftm,
      @NonNull PlayerStatsHeaderCellView ftpercentage, @NonNull PlayerStatsHeaderCellView gp,
      @NonNull PlayerStatsHeaderCellView gs, @NonNull PlayerStatsHeaderCellView min,
      @NonNull PlayerStatsHeaderCellView ming, @NonNull PlayerStatsHeaderCellView off,
      @NonNull PlayerStatsHeaderCellView offg, @NonNull PlayerStatsHeaderCellView pf,
      @NonNull PlayerStatsHeaderCellView pfg, @NonNull PlayerStatsHeaderCellView ppg,
      @NonNull PlayerStatsHeaderCellView pts, @NonNull PlayerStatsHeaderCellView reb,
      @NonNull PlayerStatsHeaderCellView rebg, @NonNull PlayerStatsHeaderCellView stl,
      @NonNull PlayerStatsHeaderCellView stlg, @NonNull PlayerStatsHeaderCellView tf,
      @NonNull PlayerStatsHeaderCellView threepa, @NonNull PlayerStatsHeaderCellView threepm,
      @NonNull PlayerStatsHeaderCellView threeppercentage, @NonNull PlayerStatsHeaderCellView to,
      @NonNull PlayerStatsHeaderCellView tog) {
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
   * Satisfies ViewBinding so generic code can reach the inflated view; the same instance is
   * returned on every call.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Overload with no parent: the layout is inflated detached, so its root gets no layout params
   * from a parent and must be added by the caller.
   */
  @NonNull
  public static PlayerStatsHeaderNcaabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since it is dereferenced to add the
   * view; with a null parent the flag must be false.
   */
  @NonNull
  public static PlayerStatsHeaderNcaabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root, while a non-null parent still lets
    // it build layout params for the root. The explicit addView below does the attaching, so the
    // inflated root, not the parent, is what reaches bind.
    View root = inflater.inflate(R.layout.player_stats_header_ncaab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before bind, so a missing cell throws only after the incomplete view has
    // already been added to the parent.
    return bind(root);
  }

  /**
   * Walks the cells in a fixed order and exits at the first one absent. On success it returns a
   * binding whose fields all point at views inside rootView; on failure it throws
   * NullPointerException carrying the resource name of the missing ID.
   */
  @NonNull
  public static PlayerStatsHeaderNcaabBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up. It is assigned before each lookup, so after a break
    // it still names the one that failed.
    int id;
    // Labeled block: break missingId jumps to the error path after the block and skips the
    // constructor call. The block cannot end normally, because its last statement is a return.
    missingId: {
      id = R.id.apg;
      // Searches only beneath rootView, so a view with this ID elsewhere in the window is never
      // picked up. The generic result is assigned to PlayerStatsHeaderCellView, so a view with
      // this ID but of another class fails with ClassCastException here rather than through the
      // missing-ID path.
      PlayerStatsHeaderCellView apg = ViewBindings.findChildViewById(rootView, id);
      if (apg == null) {
        break missingId;
      }

      id = R.id.ast;
      PlayerStatsHeaderCellView ast = ViewBindings.findChildViewById(rootView, id);
      if (ast == null) {
        break missingId;
      }

      id = R.id.astto;
      PlayerStatsHeaderCellView astto = ViewBindings.findChildViewById(rootView, id);
      // Example: if apg and ast are found but astto is not, id equals R.id.astto when this break
      // runs, and the thrown message names that resource.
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

      // Last lookup; once it passes, all thirty-five locals are non-null.
      id = R.id.tog;
      PlayerStatsHeaderCellView tog = ViewBindings.findChildViewById(rootView, id);
      if (tog == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. All cells share one type, so a swap
      // in this argument list would compile but bind the wrong views; the order must match the
      // constructor parameters exactly.
      return new PlayerStatsHeaderNcaabBinding((LinearLayout) rootView, apg, ast, astto, blk, blkg,
          def, defg, dq, ej, fga, fgm, fgpercentage, fta, ftm, ftpercentage, gp, gs, min, ming, off,
          offg, pf, pfg, ppg, pts, reb, rebg, stl, stlg, tf, threepa, threepm, threeppercentage, to,
          tog);
    }
    // Reached only through a break. The local String shares the label's name without conflict,
    // because labels and variables live in separate namespaces. getResourceName turns the numeric
    // ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // concat joins the fixed prefix with that name, so the exception text identifies which view
    // the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
