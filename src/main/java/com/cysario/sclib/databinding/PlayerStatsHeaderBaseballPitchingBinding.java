/*
 * Holds typed references to the header cells of the pitching stats header layout, so callers reach
 * each cell without doing their own lookups. Control runs from inflate, which inflates the layout
 * resource and optionally attaches it, into bind, which finds every cell by id under the root and
 * only then calls the private constructor. Because construction happens only after every lookup
 * succeeds, an instance never exists with a cell missing; a layout lacking any of the ids makes
 * bind throw instead. Instances keep no other state and simply hand back the root through getRoot.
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
 * Implements ViewBinding so generic code can reach the root through getRoot without knowing which
 * layout it came from.
 */
public final class PlayerStatsHeaderBaseballPitchingBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, narrowed to LinearLayout; getRoot returns it
   * unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public cell field is final and set once by the constructor, so a binding keeps pointing
   * at the views found during bind for its whole life.
   */
  @NonNull
  public final PlayerStatsHeaderCellView avg;

  @NonNull
  public final PlayerStatsHeaderCellView bb;

  @NonNull
  public final PlayerStatsHeaderCellView bk;

  @NonNull
  public final PlayerStatsHeaderCellView bs;

  @NonNull
  public final PlayerStatsHeaderCellView cg;

  @NonNull
  public final PlayerStatsHeaderCellView cs;

  @NonNull
  public final PlayerStatsHeaderCellView er;

  @NonNull
  public final PlayerStatsHeaderCellView era;

  @NonNull
  public final PlayerStatsHeaderCellView fb;

  @NonNull
  public final PlayerStatsHeaderCellView gb;

  @NonNull
  public final PlayerStatsHeaderCellView gf;

  @NonNull
  public final PlayerStatsHeaderCellView gidp;

  @NonNull
  public final PlayerStatsHeaderCellView gp;

  @NonNull
  public final PlayerStatsHeaderCellView gs;

  @NonNull
  public final PlayerStatsHeaderCellView h;

  @NonNull
  public final PlayerStatsHeaderCellView hld;

  @NonNull
  public final PlayerStatsHeaderCellView hr;

  @NonNull
  public final PlayerStatsHeaderCellView hr9;

  @NonNull
  public final PlayerStatsHeaderCellView ibb;

  @NonNull
  public final PlayerStatsHeaderCellView ip;

  @NonNull
  public final PlayerStatsHeaderCellView ir;

  @NonNull
  public final PlayerStatsHeaderCellView irs;

  @NonNull
  public final PlayerStatsHeaderCellView k9;

  @NonNull
  public final PlayerStatsHeaderCellView l;

  @NonNull
  public final PlayerStatsHeaderCellView obp;

  @NonNull
  public final PlayerStatsHeaderCellView pgs;

  @NonNull
  public final PlayerStatsHeaderCellView pip;

  @NonNull
  public final PlayerStatsHeaderCellView pit;

  @NonNull
  public final PlayerStatsHeaderCellView pk;

  @NonNull
  public final PlayerStatsHeaderCellView qs;

  @NonNull
  public final PlayerStatsHeaderCellView r;

  @NonNull
  public final PlayerStatsHeaderCellView sb;

  @NonNull
  public final PlayerStatsHeaderCellView sho;

  @NonNull
  public final PlayerStatsHeaderCellView slg;

  @NonNull
  public final PlayerStatsHeaderCellView so;

  @NonNull
  public final PlayerStatsHeaderCellView sup;

  @NonNull
  public final PlayerStatsHeaderCellView sv;

  @NonNull
  public final PlayerStatsHeaderCellView sv2;

  @NonNull
  public final PlayerStatsHeaderCellView svo;

  @NonNull
  public final PlayerStatsHeaderCellView threeb;

  @NonNull
  public final PlayerStatsHeaderCellView twob;

  @NonNull
  public final PlayerStatsHeaderCellView w;

  @NonNull
  public final PlayerStatsHeaderCellView whip;

  @NonNull
  public final PlayerStatsHeaderCellView wp;

  /**
   * Private, so instances come only from bind; arguments must follow the field order exactly,
   * since every cell parameter has the same type and a swapped pair would still compile but wire a
   * field to the wrong cell.
   */
  private PlayerStatsHeaderBaseballPitchingBinding(@NonNull LinearLayout rootView,
      @NonNull PlayerStatsHeaderCellView avg, @NonNull PlayerStatsHeaderCellView bb,
      @NonNull PlayerStatsHeaderCellView bk, @NonNull PlayerStatsHeaderCellView bs,
      @NonNull PlayerStatsHeaderCellView cg, @NonNull PlayerStatsHeaderCellView cs,
      @NonNull PlayerStatsHeaderCellView er, @NonNull PlayerStatsHeaderCellView era,
      @NonNull PlayerStatsHeaderCellView fb, @NonNull PlayerStatsHeaderCellView gb,
      @NonNull PlayerStatsHeaderCellView gf, @NonNull PlayerStatsHeaderCellView gidp,
      @NonNull PlayerStatsHeaderCellView gp, @NonNull PlayerStatsHeaderCellView gs,
      @NonNull PlayerStatsHeaderCellView h, @NonNull PlayerStatsHeaderCellView hld,
      @NonNull PlayerStatsHeaderCellView hr, @NonNull PlayerStatsHeaderCellView hr9,
      @NonNull PlayerStatsHeaderCellView ibb, @NonNull PlayerStatsHeaderCellView ip,
      @NonNull PlayerStatsHeaderCellView ir, @NonNull PlayerStatsHeaderCellView irs,
      @NonNull PlayerStatsHeaderCellView k9, @NonNull PlayerStatsHeaderCellView l,
      @NonNull PlayerStatsHeaderCellView obp, @NonNull PlayerStatsHeaderCellView pgs,
      @NonNull PlayerStatsHeaderCellView pip, @NonNull PlayerStatsHeaderCellView pit,
      @NonNull PlayerStatsHeaderCellView pk, @NonNull PlayerStatsHeaderCellView qs,
      @NonNull PlayerStatsHeaderCellView r, @NonNull PlayerStatsHeaderCellView sb,
      @NonNull PlayerStatsHeaderCellView sho, @NonNull PlayerStatsHeaderCellView slg,
      @NonNull PlayerStatsHeaderCellView so, @NonNull PlayerStatsHeaderCellView sup,
      @NonNull PlayerStatsHeaderCellView sv, @NonNull PlayerStatsHeaderCellView sv2,
      @NonNull PlayerStatsHeaderCellView svo, @NonNull PlayerStatsHeaderCellView threeb,
      @NonNull PlayerStatsHeaderCellView twob, @NonNull PlayerStatsHeaderCellView w,
      @NonNull PlayerStatsHeaderCellView whip, @NonNull PlayerStatsHeaderCellView wp) {
    // Plain assignments with no checks of their own; the non-null promise on each field rests on
    // bind having rejected every null lookup first.
    this.rootView = rootView;
    this.avg = avg;
    this.bb = bb;
    this.bk = bk;
    this.bs = bs;
    this.cg = cg;
    this.cs = cs;
    this.er = er;
    this.era = era;
    this.fb = fb;
    this.gb = gb;
    this.gf = gf;
    this.gidp = gidp;
    this.gp = gp;
    this.gs = gs;
    this.h = h;
    this.hld = hld;
    this.hr = hr;
    this.hr9 = hr9;
    this.ibb = ibb;
    this.ip = ip;
    this.ir = ir;
    this.irs = irs;
    this.k9 = k9;
    this.l = l;
    this.obp = obp;
    this.pgs = pgs;
    this.pip = pip;
    this.pit = pit;
    this.pk = pk;
    this.qs = qs;
    this.r = r;
    this.sb = sb;
    this.sho = sho;
    this.slg = slg;
    this.so = so;
    this.sup = sup;
    this.sv = sv;
    this.sv2 = sv2;
    this.svo = svo;
    this.threeb = threeb;
    this.twob = twob;
    this.w = w;
    this.whip = whip;
    this.wp = wp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the stored root rather than looking anything up, so repeated calls give the same
    // LinearLayout.
    return rootView;
  }

  @NonNull
  public static PlayerStatsHeaderBaseballPitchingBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout params from a parent and is not
    // attached anywhere; the caller places it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerStatsHeaderBaseballPitchingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given: the parent still supplies
    // layout params for the root, and attaching is done separately below so that root stays the
    // inflated layout instead of the parent that LayoutInflater returns when it attaches.
    View root = inflater.inflate(R.layout.player_stats_header_baseball_pitching, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so an inflated layout missing any cell id fails exactly as a
    // directly bound view would.
    return bind(root);
  }

  /**
   * Looks up the cells in the same order as the fields and keeps the current id in a variable
   * declared outside the labeled block, so the code after the block can still read which lookup
   * failed.
   */
  @NonNull
  public static PlayerStatsHeaderBaseballPitchingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // The labeled block serves as a jump target: any null lookup breaks out to the code after the
    // block and skips the return, while full success returns from inside the block and never
    // reaches that code.
    missingId: {
      // Example: if avg and bb are found but bk is absent, id holds R.id.bk when the break runs,
      // so the message names bk's resource and not an id that was found.
      id = R.id.avg;
      // findChildViewById returns null rather than throwing when no match exists, and that null is
      // what each following check turns into a break.
      PlayerStatsHeaderCellView avg = ViewBindings.findChildViewById(rootView, id);
      if (avg == null) {
        break missingId;
      }

      id = R.id.bb;
      PlayerStatsHeaderCellView bb = ViewBindings.findChildViewById(rootView, id);
      if (bb == null) {
        break missingId;
      }

      id = R.id.bk;
      PlayerStatsHeaderCellView bk = ViewBindings.findChildViewById(rootView, id);
      if (bk == null) {
        break missingId;
      }

      id = R.id.bs;
      PlayerStatsHeaderCellView bs = ViewBindings.findChildViewById(rootView, id);
      if (bs == null) {
        break missingId;
      }

      id = R.id.cg;
      PlayerStatsHeaderCellView cg = ViewBindings.findChildViewById(rootView, id);
      if (cg == null) {
        break missingId;
      }

      id = R.id.cs;
      PlayerStatsHeaderCellView cs = ViewBindings.findChildViewById(rootView, id);
      if (cs == null) {
        break missingId;
      }

      id = R.id.er;
      PlayerStatsHeaderCellView er = ViewBindings.findChildViewById(rootView, id);
      if (er == null) {
        break missingId;
      }

      id = R.id.era;
      PlayerStatsHeaderCellView era = ViewBindings.findChildViewById(rootView, id);
      if (era == null) {
        break missingId;
      }

      id = R.id.fb;
      PlayerStatsHeaderCellView fb = ViewBindings.findChildViewById(rootView, id);
      if (fb == null) {
        break missingId;
      }

      id = R.id.gb;
      PlayerStatsHeaderCellView gb = ViewBindings.findChildViewById(rootView, id);
      if (gb == null) {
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

      id = R.id.gs;
      PlayerStatsHeaderCellView gs = ViewBindings.findChildViewById(rootView, id);
      if (gs == null) {
        break missingId;
      }

      id = R.id.h;
      PlayerStatsHeaderCellView h = ViewBindings.findChildViewById(rootView, id);
      if (h == null) {
        break missingId;
      }

      id = R.id.hld;
      PlayerStatsHeaderCellView hld = ViewBindings.findChildViewById(rootView, id);
      if (hld == null) {
        break missingId;
      }

      id = R.id.hr;
      PlayerStatsHeaderCellView hr = ViewBindings.findChildViewById(rootView, id);
      if (hr == null) {
        break missingId;
      }

      id = R.id.hr9;
      PlayerStatsHeaderCellView hr9 = ViewBindings.findChildViewById(rootView, id);
      if (hr9 == null) {
        break missingId;
      }

      id = R.id.ibb;
      PlayerStatsHeaderCellView ibb = ViewBindings.findChildViewById(rootView, id);
      if (ibb == null) {
        break missingId;
      }

      id = R.id.ip;
      PlayerStatsHeaderCellView ip = ViewBindings.findChildViewById(rootView, id);
      if (ip == null) {
        break missingId;
      }

      id = R.id.ir;
      PlayerStatsHeaderCellView ir = ViewBindings.findChildViewById(rootView, id);
      if (ir == null) {
        break missingId;
      }

      id = R.id.irs;
      PlayerStatsHeaderCellView irs = ViewBindings.findChildViewById(rootView, id);
      if (irs == null) {
        break missingId;
      }

      id = R.id.k9;
      PlayerStatsHeaderCellView k9 = ViewBindings.findChildViewById(rootView, id);
      if (k9 == null) {
        break missingId;
      }

      id = R.id.l;
      PlayerStatsHeaderCellView l = ViewBindings.findChildViewById(rootView, id);
      if (l == null) {
        break missingId;
      }

      id = R.id.obp;
      PlayerStatsHeaderCellView obp = ViewBindings.findChildViewById(rootView, id);
      if (obp == null) {
        break missingId;
      }

      id = R.id.pgs;
      PlayerStatsHeaderCellView pgs = ViewBindings.findChildViewById(rootView, id);
      if (pgs == null) {
        break missingId;
      }

      id = R.id.pip;
      PlayerStatsHeaderCellView pip = ViewBindings.findChildViewById(rootView, id);
      if (pip == null) {
        break missingId;
      }

      id = R.id.pit;
      PlayerStatsHeaderCellView pit = ViewBindings.findChildViewById(rootView, id);
      if (pit == null) {
        break missingId;
      }

      id = R.id.pk;
      PlayerStatsHeaderCellView pk = ViewBindings.findChildViewById(rootView, id);
      if (pk == null) {
        break missingId;
      }

      id = R.id.qs;
      PlayerStatsHeaderCellView qs = ViewBindings.findChildViewById(rootView, id);
      if (qs == null) {
        break missingId;
      }

      id = R.id.r;
      PlayerStatsHeaderCellView r = ViewBindings.findChildViewById(rootView, id);
      if (r == null) {
        break missingId;
      }

      id = R.id.sb;
      PlayerStatsHeaderCellView sb = ViewBindings.findChildViewById(rootView, id);
      if (sb == null) {
        break missingId;
      }

      id = R.id.sho;
      PlayerStatsHeaderCellView sho = ViewBindings.findChildViewById(rootView, id);
      if (sho == null) {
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

      id = R.id.sup;
      PlayerStatsHeaderCellView sup = ViewBindings.findChildViewById(rootView, id);
      if (sup == null) {
        break missingId;
      }

      id = R.id.sv;
      PlayerStatsHeaderCellView sv = ViewBindings.findChildViewById(rootView, id);
      if (sv == null) {
        break missingId;
      }

      id = R.id.sv2;
      PlayerStatsHeaderCellView sv2 = ViewBindings.findChildViewById(rootView, id);
      if (sv2 == null) {
        break missingId;
      }

      id = R.id.svo;
      PlayerStatsHeaderCellView svo = ViewBindings.findChildViewById(rootView, id);
      if (svo == null) {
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

      id = R.id.w;
      PlayerStatsHeaderCellView w = ViewBindings.findChildViewById(rootView, id);
      if (w == null) {
        break missingId;
      }

      id = R.id.whip;
      PlayerStatsHeaderCellView whip = ViewBindings.findChildViewById(rootView, id);
      if (whip == null) {
        break missingId;
      }

      id = R.id.wp;
      PlayerStatsHeaderCellView wp = ViewBindings.findChildViewById(rootView, id);
      if (wp == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null; the cast to LinearLayout is the single
      // type check on rootView and throws ClassCastException for any other root type.
      return new PlayerStatsHeaderBaseballPitchingBinding((LinearLayout) rootView, avg, bb, bk, bs,
          cg, cs, er, era, fb, gb, gf, gidp, gp, gs, h, hld, hr, hr9, ibb, ip, ir, irs, k9, l, obp,
          pgs, pip, pit, pk, qs, r, sb, sho, slg, so, sup, sv, sv2, svo, threeb, twob, w, whip,
          wp);
    }
    // getResourceName turns the numeric id back into its full package:type/entry name for the
    // message, and throws Resources.NotFoundException itself if the id is unknown to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers can rely on a non-null result from bind and get
    // the missing view's name in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
