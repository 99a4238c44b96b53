/*
 * Wraps an inflated player-stats header layout whose root is a LinearLayout and holds typed
 * references to its 36 PlayerStatsHeaderCellView children. The androidx ViewBinding flow runs one
 * way: either inflate overload builds the view tree and hands its root to bind, which looks up
 * every child by id, and only when all are present calls the private constructor. A caller that
 * already has an inflated view can call bind directly. Instances keep no state beyond the final
 * view references, so one binding stays tied to the single view tree it was built from.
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
 * Immutable holder: every field is final and set once in the constructor, so a new view tree needs
 * a new binding from inflate or bind.
 */
public final class PlayerStatsHeaderBaseballHittingBinding implements ViewBinding {
  /**
   * The same object bind received, cast to LinearLayout; getRoot hands it back unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public cell field refers to the descendant whose id has the same name as the field, for
   * example ab to R.id.ab, and is non-null because bind refuses to build a binding when any lookup
   * fails.
   */
  @NonNull
  public final PlayerStatsHeaderCellView ab;

  @NonNull
  public final PlayerStatsHeaderCellView abhr;

  @NonNull
  public final PlayerStatsHeaderCellView avg;

  @NonNull
  public final PlayerStatsHeaderCellView bb;

  @NonNull
  public final PlayerStatsHeaderCellView bbk;

  @NonNull
  public final PlayerStatsHeaderCellView bbpa;

  @NonNull
  public final PlayerStatsHeaderCellView bnt;

  @NonNull
  public final PlayerStatsHeaderCellView cs;

  @NonNull
  public final PlayerStatsHeaderCellView fb;

  @NonNull
  public final PlayerStatsHeaderCellView fbratio;

  @NonNull
  public final PlayerStatsHeaderCellView gb;

  @NonNull
  public final PlayerStatsHeaderCellView gbratio;

  @NonNull
  public final PlayerStatsHeaderCellView gf;

  @NonNull
  public final PlayerStatsHeaderCellView gidp;

  @NonNull
  public final PlayerStatsHeaderCellView gp;

  @NonNull
  public final PlayerStatsHeaderCellView h;

  @NonNull
  public final PlayerStatsHeaderCellView hbp;

  @NonNull
  public final PlayerStatsHeaderCellView hr;

  @NonNull
  public final PlayerStatsHeaderCellView ibb;

  @NonNull
  public final PlayerStatsHeaderCellView obp;

  @NonNull
  public final PlayerStatsHeaderCellView oneb;

  @NonNull
  public final PlayerStatsHeaderCellView ops;

  @NonNull
  public final PlayerStatsHeaderCellView pa;

  @NonNull
  public final PlayerStatsHeaderCellView ppa;

  @NonNull
  public final PlayerStatsHeaderCellView r;

  @NonNull
  public final PlayerStatsHeaderCellView rbi;

  @NonNull
  public final PlayerStatsHeaderCellView rc;

  @NonNull
  public final PlayerStatsHeaderCellView sb;

  @NonNull
  public final PlayerStatsHeaderCellView sf;

  @NonNull
  public final PlayerStatsHeaderCellView sh;

  @NonNull
  public final PlayerStatsHeaderCellView slg;

  @NonNull
  public final PlayerStatsHeaderCellView so;

  @NonNull
  public final PlayerStatsHeaderCellView tb;

  @NonNull
  public final PlayerStatsHeaderCellView threeb;

  @NonNull
  public final PlayerStatsHeaderCellView twob;

  @NonNull
  public final PlayerStatsHeaderCellView xbh;

  /**
   * Private, so bind is the only way to create an instance; the parameter order must match the
   * argument list in bind's return statement, since all 36 cells share one type and a swap would
   * still compile.
   */
  private PlayerStatsHeaderBaseballHittingBinding(@NonNull LinearLayout rootView,
      @NonNull PlayerStatsHeaderCellView ab, @NonNull PlayerStatsHeaderCellView abhr,
      @NonNull PlayerStatsHeaderCellView avg, @NonNull PlayerStatsHeaderCellView bb,
      @NonNull PlayerStatsHeaderCellView bbk, @NonNull PlayerStatsHeaderCellView bbpa,
      @NonNull PlayerStatsHeaderCellView bnt, @NonNull PlayerStatsHeaderCellView cs,
      @NonNull PlayerStatsHeaderCellView fb, @NonNull PlayerStatsHeaderCellView fbratio,
      @NonNull PlayerStatsHeaderCellView gb, @NonNull PlayerStatsHeaderCellView gbratio,
      @NonNull PlayerStatsHeaderCellView gf, @NonNull PlayerStatsHeaderCellView gidp,
      @NonNull PlayerStatsHeaderCellView gp, @NonNull PlayerStatsHeaderCellView h,
      @NonNull PlayerStatsHeaderCellView hbp, @NonNull PlayerStatsHeaderCellView hr,
      @NonNull PlayerStatsHeaderCellView ibb, @NonNull PlayerStatsHeaderCellView obp,
      @NonNull PlayerStatsHeaderCellView oneb, @NonNull PlayerStatsHeaderCellView ops,
      @NonNull PlayerStatsHeaderCellView pa, @NonNull PlayerStatsHeaderCellView ppa,
      @NonNull PlayerStatsHeaderCellView r, @NonNull PlayerStatsHeaderCellView rbi,
      @NonNull PlayerStatsHeaderCellView rc, @NonNull PlayerStatsHeaderCellView sb,
      @NonNull PlayerStatsHeaderCellView sf, @NonNull PlayerStatsHeaderCellView sh,
      @NonNull PlayerStatsHeaderCellView slg, @NonNull PlayerStatsHeaderCellView so,
      @NonNull PlayerStatsHeaderCellView tb, @NonNull PlayerStatsHeaderCellView threeb,
      @NonNull PlayerStatsHeaderCellView twob, @NonNull PlayerStatsHeaderCellView xbh) {
    // Plain field copies with no checks; the non-null guarantee comes entirely from the null tests
    // in bind.
    this.rootView = rootView;
    this.ab = ab;
    this.abhr = abhr;
    this.avg = avg;
    this.bb = bb;
    this.bbk = bbk;
    this.bbpa = bbpa;
    this.bnt = bnt;
    this.cs = cs;
    this.fb = fb;
    this.fbratio = fbratio;
    this.gb = gb;
    this.gbratio = gbratio;
    this.gf = gf;
    this.gidp = gidp;
    this.gp = gp;
    this.h = h;
    this.hbp = hbp;
    this.hr = hr;
    this.ibb = ibb;
    this.obp = obp;
    this.oneb = oneb;
    this.ops = ops;
    this.pa = pa;
    this.ppa = ppa;
    this.r = r;
    this.rbi = rbi;
    this.rc = rc;
    this.sb = sb;
    this.sf = sf;
    this.sh = sh;
    this.slg = slg;
    this.so = so;
    this.tb = tb;
    this.threeb = threeb;
    this.twob = twob;
    this.xbh = xbh;
  }

  /**
   * Satisfies the ViewBinding contract, returning the typed LinearLayout rather than a plain View
   * so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout parameters are not resolved
   * against any container.
   */
  @NonNull
  public static PlayerStatsHeaderBaseballHittingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is given it supplies layout parameters for the root; attachToParent decides
   * whether the root is also added to it.
   */
  @NonNull
  public static PlayerStatsHeaderBaseballHittingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // LayoutInflater is always told not to attach, because with attachment it would return the
    // parent instead of the layout's own root, and bind must receive the layout root to find the
    // cells and cast it.
    View root = inflater.inflate(R.layout.player_stats_header_baseball_hitting, parent, false);
    // Adding is done here by hand after inflation; passing true with a null parent fails with a
    // NullPointerException on this call.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing cell id still makes bind throw, even after the root has been added to parent.
    return bind(root);
  }

  /**
   * Precondition: rootView must be a LinearLayout holding a descendant for each of the 36 ids,
   * each of type PlayerStatsHeaderCellView. A view found under an id but of another type fails
   * with ClassCastException at its assignment, and a non-LinearLayout root fails at the cast
   * before construction.
   */
  @NonNull
  public static PlayerStatsHeaderBaseballHittingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block used as a forward jump: a break skips the return and falls through to the
    // exception. Lookups run in a fixed order and stop at the first miss, so if both gb and so
    // were absent, id would hold R.id.gb when the break happens and only gb would be reported.
    missingId: {
      // Each step sets id before searching, so id always names the view currently being looked up.
      id = R.id.ab;
      // ViewBindings.findChildViewById searches the children of rootView, so rootView's own id
      // never satisfies this lookup.
      PlayerStatsHeaderCellView ab = ViewBindings.findChildViewById(rootView, id);
      if (ab == null) {
        break missingId;
      }

      id = R.id.abhr;
      PlayerStatsHeaderCellView abhr = ViewBindings.findChildViewById(rootView, id);
      if (abhr == null) {
        break missingId;
      }

      id = R.id.avg;
      PlayerStatsHeaderCellView avg = ViewBindings.findChildViewById(rootView, id);
      if (avg == null) {
        break missingId;
      }

      id = R.id.bb;
      PlayerStatsHeaderCellView bb = ViewBindings.findChildViewById(rootView, id);
      if (bb == null) {
        break missingId;
      }

      id = R.id.bbk;
      PlayerStatsHeaderCellView bbk = ViewBindings.findChildViewById(rootView, id);
      if (bbk == null) {
        break missingId;
      }

      id = R.id.bbpa;
      PlayerStatsHeaderCellView bbpa = ViewBindings.findChildViewById(rootView, id);
      if (bbpa == null) {
        break missingId;
      }

      id = R.id.bnt;
      PlayerStatsHeaderCellView bnt = ViewBindings.findChildViewById(rootView, id);
      if (bnt == null) {
        break missingId;
      }

      id = R.id.cs;
      PlayerStatsHeaderCellView cs = ViewBindings.findChildViewById(rootView, id);
      if (cs == null) {
        break missingId;
      }

      id = R.id.fb;
      PlayerStatsHeaderCellView fb = ViewBindings.findChildViewById(rootView, id);
      if (fb == null) {
        break missingId;
      }

      id = R.id.fbratio;
      PlayerStatsHeaderCellView fbratio = ViewBindings.findChildViewById(rootView, id);
      if (fbratio == null) {
        break missingId;
      }

      id = R.id.gb;
      PlayerStatsHeaderCellView gb = ViewBindings.findChildViewById(rootView, id);
      if (gb == null) {
        break missingId;
      }

      id = R.id.gbratio;
      PlayerStatsHeaderCellView gbratio = ViewBindings.findChildViewById(rootView, id);
      if (gbratio == null) {
        break missingId;
      }

      id = R.id.gf;
      PlayerStatsHeaderCellView gf = ViewBindings.findChildViewById(rootView, id);
      if (gf == null) {
        break missingId;
      }

      id = R.id.gidp;
      PlayerStatsHeaderCellView gidp = ViewBindings.findChildViewById(rootView, id);
      if (gidp == null) {
        break missingId;
      }

      id = R.id.gp;
      PlayerStatsHeaderCellView gp = ViewBindings.findChildViewById(rootView, id);
      if (gp == null) {
        break missingId;
      }

      id = R.id.h;
      PlayerStatsHeaderCellView h = ViewBindings.findChildViewById(rootView, id);
      if (h == null) {
        break missingId;
      }

      id = R.id.hbp;
      PlayerStatsHeaderCellView hbp = ViewBindings.findChildViewById(rootView, id);
      if (hbp == null) {
        break missingId;
      }

      id = R.id.hr;
      PlayerStatsHeaderCellView hr = ViewBindings.findChildViewById(rootView, id);
      if (hr == null) {
        break missingId;
      }

      id = R.id.ibb;
      PlayerStatsHeaderCellView ibb = ViewBindings.findChildViewById(rootView, id);
      if (ibb == null) {
        break missingId;
      }

      id = R.id.obp;
      PlayerStatsHeaderCellView obp = ViewBindings.findChildViewById(rootView, id);
      if (obp == null) {
        break missingId;
      }

      id = R.id.oneb;
      PlayerStatsHeaderCellView oneb = ViewBindings.findChildViewById(rootView, id);
      if (oneb == null) {
        break missingId;
      }

      id = R.id.ops;
      PlayerStatsHeaderCellView ops = ViewBindings.findChildViewById(rootView, id);
      if (ops == null) {
        break missingId;
      }

      id = R.id.pa;
      PlayerStatsHeaderCellView pa = ViewBindings.findChildViewById(rootView, id);
      if (pa == null) {
        break missingId;
      }

      id = R.id.ppa;
      PlayerStatsHeaderCellView ppa = ViewBindings.findChildViewById(rootView, id);
      if (ppa == null) {
        break missingId;
      }

      id = R.id.r;
      PlayerStatsHeaderCellView r = ViewBindings.findChildViewById(rootView, id);
      if (r == null) {
        break missingId;
      }

      id = R.id.rbi;
      PlayerStatsHeaderCellView rbi = ViewBindings.findChildViewById(rootView, id);
      if (rbi == null) {
        break missingId;
      }

      id = R.id.rc;
      PlayerStatsHeaderCellView rc = ViewBindings.findChildViewById(rootView, id);
      if (rc == null) {
        break missingId;
      }

      id = R.id.sb;
      PlayerStatsHeaderCellView sb = ViewBindings.findChildViewById(rootView, id);
      if (sb == null) {
        break missingId;
      }

      id = R.id.sf;
      PlayerStatsHeaderCellView sf = ViewBindings.findChildViewById(rootView, id);
      if (sf == null) {
        break missingId;
      }

      id = R.id.sh;
      PlayerStatsHeaderCellView sh = ViewBindings.findChildViewById(rootView, id);
      if (sh == null) {
        break missingId;
      }

      id = R.id.slg;
      PlayerStatsHeaderCellView slg = ViewBindings.findChildViewById(rootView, id);
      if (slg == null) {
        break missingId;
      }

      id = R.id.so;
      PlayerStatsHeaderCellView so = ViewBindings.findChildViewById(rootView, id);
      if (so == null) {
        break missingId;
      }

      id = R.id.tb;
      PlayerStatsHeaderCellView tb = ViewBindings.findChildViewById(rootView, id);
      if (tb == null) {
        break missingId;
      }

      id = R.id.threeb;
      PlayerStatsHeaderCellView threeb = ViewBindings.findChildViewById(rootView, id);
      if (threeb == null) {
        break missingId;
      }

      id = R.id.twob;
      PlayerStatsHeaderCellView twob = ViewBindings.findChildViewById(rootView, id);
      if (twob == null) {
        break missingId;
      }

      // Last lookup; reaching past this check means all 36 cells were found.
      id = R.id.xbh;
      PlayerStatsHeaderCellView xbh = ViewBindings.findChildViewById(rootView, id);
      if (xbh == null) {
        break missingId;
      }

      // Only reachable when every lookup succeeded, so no null reaches the constructor; the cast
      // to LinearLayout is the final check on the root.
      return new PlayerStatsHeaderBaseballHittingBinding((LinearLayout) rootView, ab, abhr, avg, bb,
          bbk, bbpa, bnt, cs, fb, fbratio, gb, gbratio, gf, gidp, gp, h, hbp, hr, ibb, obp, oneb,
          ops, pa, ppa, r, rbi, rc, sb, sf, sh, slg, so, tb, threeb, twob, xbh);
    }
    // Turns the numeric id into its resource name in package:type/entry form, so the message shows
    // a readable id name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null so the method's non-null return holds; the message reads
    // like "Missing required view with ID: " followed by, for example, the xbh entry name if that
    // lookup failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
