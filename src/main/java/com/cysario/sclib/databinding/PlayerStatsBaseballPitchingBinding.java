/*
 * Binds the player_stats_baseball_pitching layout: a LinearLayout root plus 44 required TextViews,
 * each exposed as a public final field. inflate turns the layout resource into a view, optionally
 * adds it to a parent, and passes it to bind. bind looks up every TextView by id in a fixed order,
 * stops at the first one it cannot find and throws with that id's resource name; otherwise it
 * casts the root and hands all views to the private constructor. The binding holds no other state,
 * and its fields never change after construction.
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

/**
 * Binding for R.layout.player_stats_baseball_pitching, whose root must be a LinearLayout.
 */
public final class PlayerStatsBaseballPitchingBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the same view object bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * First of 44 TextView fields; each is assigned once in the constructor from a view that bind
   * has already checked to be non-null, so callers may use any of them without a null check.
   */
  @NonNull
  public final TextView playerStatsBaseballFieldIp;

  /**
   * Declaration order here matches the constructor parameters and the lookup order in bind;
   * keeping the three lists aligned makes a mismatched pair easy to spot when a view is added or
   * removed.
   */
  @NonNull
  public final TextView playerStatsBaseballFieldW;

  @NonNull
  public final TextView playerStatsBaseballFieldL;

  @NonNull
  public final TextView playerStatsBaseballFieldSv;

  @NonNull
  public final TextView playerStatsBaseballFieldEra;

  @NonNull
  public final TextView playerStatsBaseballFieldWhip;

  @NonNull
  public final TextView playerStatsBaseballFieldSo;

  @NonNull
  public final TextView playerStatsBaseballFieldBb;

  @NonNull
  public final TextView playerStatsBaseballFieldH;

  @NonNull
  public final TextView playerStatsBaseballFieldR;

  @NonNull
  public final TextView playerStatsBaseballFieldEr;

  @NonNull
  public final TextView playerStatsBaseballFieldGp;

  @NonNull
  public final TextView playerStatsBaseballFieldGs;

  @NonNull
  public final TextView playerStatsBaseballFieldQs;

  @NonNull
  public final TextView playerStatsBaseballFieldCg;

  @NonNull
  public final TextView playerStatsBaseballFieldSho;

  /**
   * Bound to its own id, player_stats_baseball_field_sv2, separate from the one behind
   * playerStatsBaseballFieldSv; the layout must contain both views.
   */
  @NonNull
  public final TextView playerStatsBaseballFieldSv2;

  @NonNull
  public final TextView playerStatsBaseballFieldBs;

  @NonNull
  public final TextView playerStatsBaseballFieldSvo;

  @NonNull
  public final TextView playerStatsBaseballFieldHld;

  @NonNull
  public final TextView playerStatsBaseballFieldIr;

  @NonNull
  public final TextView playerStatsBaseballFieldIrs;

  @NonNull
  public final TextView playerStatsBaseballFieldAvg;

  @NonNull
  public final TextView playerStatsBaseballFieldObp;

  @NonNull
  public final TextView playerStatsBaseballFieldSlg;

  /**
   * This field and playerStatsBaseballField3b come from ids with no underscore before the suffix,
   * field2b and field3b, unlike the other ids in this layout.
   */
  @NonNull
  public final TextView playerStatsBaseballField2b;

  @NonNull
  public final TextView playerStatsBaseballField3b;

  @NonNull
  public final TextView playerStatsBaseballFieldHr;

  @NonNull
  public final TextView playerStatsBaseballFieldHr9;

  @NonNull
  public final TextView playerStatsBaseballFieldIbb;

  @NonNull
  public final TextView playerStatsBaseballFieldGidp;

  @NonNull
  public final TextView playerStatsBaseballFieldSb;

  @NonNull
  public final TextView playerStatsBaseballFieldCs;

  @NonNull
  public final TextView playerStatsBaseballFieldPk;

  @NonNull
  public final TextView playerStatsBaseballFieldBk;

  @NonNull
  public final TextView playerStatsBaseballFieldWp;

  @NonNull
  public final TextView playerStatsBaseballFieldPit;

  @NonNull
  public final TextView playerStatsBaseballFieldPgs;

  @NonNull
  public final TextView playerStatsBaseballFieldPip;

  @NonNull
  public final TextView playerStatsBaseballFieldK9;

  @NonNull
  public final TextView playerStatsBaseballFieldGb;

  @NonNull
  public final TextView playerStatsBaseballFieldFb;

  @NonNull
  public final TextView playerStatsBaseballFieldGf;

  /**
   * Last of the 44 TextView fields, matching the last lookup in bind and the last constructor
   * argument.
   */
  @NonNull
  public final TextView playerStatsBaseballFieldSup;

  /**
   * Private, so bind is the only way to build an instance. Every view parameter has the same type,
   * so the compiler cannot catch two arguments swapped in the call from bind; the argument list
   * there must follow this parameter order exactly.
   */
  private PlayerStatsBaseballPitchingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView playerStatsBaseballFieldIp, @NonNull TextView playerStatsBaseballFieldW,
      @NonNull TextView playerStatsBaseballFieldL, @NonNull TextView playerStatsBaseballFieldSv,
      @NonNull TextView playerStatsBaseballFieldEra, @NonNull TextView playerStatsBaseballFieldWhip,
      @NonNull TextView playerStatsBaseballFieldSo, @NonNull TextView playerStatsBaseballFieldBb,
      @NonNull TextView playerStatsBaseballFieldH, @NonNull TextView playerStatsBaseballFieldR,
      @NonNull TextView playerStatsBaseballFieldEr, @NonNull TextView playerStatsBaseballFieldGp,
      @NonNull TextView playerStatsBaseballFieldGs, @NonNull TextView playerStatsBaseballFieldQs,
      @NonNull TextView playerStatsBaseballFieldCg, @NonNull TextView playerStatsBaseballFieldSho,
      @NonNull TextView playerStatsBaseballFieldSv2, @NonNull TextView playerStatsBaseballFieldBs,
      @NonNull TextView playerStatsBaseballFieldSvo, @NonNull TextView playerStatsBaseballFieldHld,
      @NonNull TextView playerStatsBaseballFieldIr, @NonNull TextView playerStatsBaseballFieldIrs,
      @NonNull TextView playerStatsBaseballFieldAvg, @NonNull TextView playerStatsBaseballFieldObp,
      @NonNull TextView playerStatsBaseballFieldSlg, @NonNull TextView playerStatsBaseballField2b,
      @NonNull TextView playerStatsBaseballField3b, @NonNull TextView playerStatsBaseballFieldHr,
      @NonNull TextView playerStatsBaseballFieldHr9, @NonNull TextView playerStatsBaseballFieldIbb,
      @NonNull TextView playerStatsBaseballFieldGidp, @NonNull TextView playerStatsBaseballFieldSb,
      @NonNull TextView playerStatsBaseballFieldCs, @NonNull TextView playerStatsBaseballFieldPk,
      @NonNull TextView playerStatsBaseballFieldBk, @NonNull TextView playerStatsBaseballFieldWp,
      @NonNull TextView playerStatsBaseballFieldPit, @NonNull TextView playerStatsBaseballFieldPgs,
      @NonNull TextView playerStatsBaseballFieldPip, @NonNull TextView playerStatsBaseballFieldK9,
      @NonNull TextView playerStatsBaseballFieldGb, @NonNull TextView playerStatsBaseballFieldFb,
      @NonNull TextView playerStatsBaseballFieldGf, @NonNull TextView playerStatsBaseballFieldSup) {
    // Plain assignments with no checks; the non-null guarantee comes entirely from bind.
    this.rootView = rootView;
    // The order of these assignments has no effect; each field is written exactly once.
    this.playerStatsBaseballFieldIp = playerStatsBaseballFieldIp;
    this.playerStatsBaseballFieldW = playerStatsBaseballFieldW;
    this.playerStatsBaseballFieldL = playerStatsBaseballFieldL;
    this.playerStatsBaseballFieldSv = playerStatsBaseballFieldSv;
    this.playerStatsBaseballFieldEra = playerStatsBaseballFieldEra;
    this.playerStatsBaseballFieldWhip = playerStatsBaseballFieldWhip;
    this.playerStatsBaseballFieldSo = playerStatsBaseballFieldSo;
    this.playerStatsBaseballFieldBb = playerStatsBaseballFieldBb;
    this.playerStatsBaseballFieldH = playerStatsBaseballFieldH;
    this.playerStatsBaseballFieldR = playerStatsBaseballFieldR;
    this.playerStatsBaseballFieldEr = playerStatsBaseballFieldEr;
    this.playerStatsBaseballFieldGp = playerStatsBaseballFieldGp;
    this.playerStatsBaseballFieldGs = playerStatsBaseballFieldGs;
    this.playerStatsBaseballFieldQs = playerStatsBaseballFieldQs;
    this.playerStatsBaseballFieldCg = playerStatsBaseballFieldCg;
    this.playerStatsBaseballFieldSho = playerStatsBaseballFieldSho;
    this.playerStatsBaseballFieldSv2 = playerStatsBaseballFieldSv2;
    this.playerStatsBaseballFieldBs = playerStatsBaseballFieldBs;
    this.playerStatsBaseballFieldSvo = playerStatsBaseballFieldSvo;
    this.playerStatsBaseballFieldHld = playerStatsBaseballFieldHld;
    this.playerStatsBaseballFieldIr = playerStatsBaseballFieldIr;
    this.playerStatsBaseballFieldIrs = playerStatsBaseballFieldIrs;
    this.playerStatsBaseballFieldAvg = playerStatsBaseballFieldAvg;
    this.playerStatsBaseballFieldObp = playerStatsBaseballFieldObp;
    this.playerStatsBaseballFieldSlg = playerStatsBaseballFieldSlg;
    this.playerStatsBaseballField2b = playerStatsBaseballField2b;
    this.playerStatsBaseballField3b = playerStatsBaseballField3b;
    this.playerStatsBaseballFieldHr = playerStatsBaseballFieldHr;
    this.playerStatsBaseballFieldHr9 = playerStatsBaseballFieldHr9;
    this.playerStatsBaseballFieldIbb = playerStatsBaseballFieldIbb;
    this.playerStatsBaseballFieldGidp = playerStatsBaseballFieldGidp;
    this.playerStatsBaseballFieldSb = playerStatsBaseballFieldSb;
    this.playerStatsBaseballFieldCs = playerStatsBaseballFieldCs;
    this.playerStatsBaseballFieldPk = playerStatsBaseballFieldPk;
    this.playerStatsBaseballFieldBk = playerStatsBaseballFieldBk;
    this.playerStatsBaseballFieldWp = playerStatsBaseballFieldWp;
    this.playerStatsBaseballFieldPit = playerStatsBaseballFieldPit;
    this.playerStatsBaseballFieldPgs = playerStatsBaseballFieldPgs;
    this.playerStatsBaseballFieldPip = playerStatsBaseballFieldPip;
    this.playerStatsBaseballFieldK9 = playerStatsBaseballFieldK9;
    this.playerStatsBaseballFieldGb = playerStatsBaseballFieldGb;
    this.playerStatsBaseballFieldFb = playerStatsBaseballFieldFb;
    this.playerStatsBaseballFieldGf = playerStatsBaseballFieldGf;
    // After this line every field is set, and since all are final the binding never points at
    // other views.
    this.playerStatsBaseballFieldSup = playerStatsBaseballFieldSup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Overrides ViewBinding.getRoot with the narrower LinearLayout return type, so callers get
    // LinearLayout methods without casting.
    return rootView;
  }

  @NonNull
  public static PlayerStatsBaseballPitchingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is not attached, and the inflater creates no layout params for
    // it from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerStatsBaseballPitchingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater use parent only to build the root's layout params; attaching
    // is done separately below so that bind always receives the layout root itself, since inflate
    // with attachToRoot true would return the parent instead.
    View root = inflater.inflate(R.layout.player_stats_baseball_pitching, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null when attachToParent is true, because addView is
      // called on it directly.
      parent.addView(root);
    }
    // Binding happens after attachment, so a failed lookup throws while the root is already a
    // child of parent.
    return bind(root);
  }

  @NonNull
  public static PlayerStatsBaseballPitchingBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up; it is declared outside the labelled block so the
    // code after the block can still read it.
    int id;
    // A failed lookup breaks out with id still naming that view, so the error reports the first
    // missing view in this order.
    missingId: {
      // First lookup. If several views are missing, the message names this one before any later
      // one, and findChildViewById matches only views below the root, never the root itself.
      id = R.id.player_stats_baseball_field_ip;
      // The generic result is cast to TextView at this assignment, so a view with this id but
      // another class throws ClassCastException here instead of being reported as missing.
      TextView playerStatsBaseballFieldIp = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsBaseballFieldIp == null) {
        // Breaking here skips the other 43 lookups.
        break missingId;
      }

      id = R.id.player_stats_baseball_field_w;
      TextView playerStatsBaseballFieldW = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsBaseballFieldW == null) {
        break missingId;
      }

      id = R.id.player_stats_baseball_field_l;
      TextView playerStatsBaseballFieldL = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsBaseballFieldL == null) {
        break missingId;
      }

      id = R.id.player_stats_baseball_field_sv;
      TextView playerStatsBaseballFieldSv = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsBaseballFieldSv == null) {
        break missingId;
      }

      // Each lookup runs only after every earlier one has succeeded; with all views present, bind
      // makes 44 findChildViewById calls, one per field.
      id = R.id.player_stats_baseball_field_era;
      TextView playerStatsBaseballFieldEra = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsBaseballFieldEra == null) {
        break missingId;
      }

      id = R.id.player_stats_baseball_field_whip;
      TextView playerStatsBaseballFieldWhip = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsBaseballFieldWhip == null) {
        break missingId;
      }

      id = R.id.player_stats_baseball_field_so;
      TextView playerStatsBaseballFieldSo = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsBaseballFieldSo == null) {
        break missingId;
      }

      id = R.id.player_stats_baseball_field_bb;
      TextView playerStatsBaseballFieldBb = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsBaseballFieldBb == null) {
        break missingId;
      }

      id = R.id.player_stats_baseball_field_h;
      TextView playerStatsBaseballFieldH = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsBaseballFieldH == null) {
        break missingId;
      }

      id = R.id.player_stats_baseball_field_r;
      TextView playerStatsBaseballFieldR = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsBaseballFieldR == null) {
        break missingId;
      }

      id = R.id.player_stats_baseball_field_er;
      TextView playerStatsBaseballFieldEr = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsBaseballFieldEr == null) {
        break missingId;
      }

      id = R.id.player_stats_baseball_field_gp;
      TextView playerStatsBaseballFieldGp = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsBaseballFieldGp == null) {
        break missingId;
      }

      id = R.id.player_stats_baseball_field_gs;
      TextView playerStatsBaseballFieldGs = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsBaseballFieldGs == null) {
        break missingId;
      }

      // Adding a required view means adding a field, a constructor parameter and assignment, a
      // lookup block like this one inside the labelled block, and an argument in the constructor
      // call, all in matching positions.
      id = R.id.player_stats_baseball_field_qs;
      TextView playerStatsBaseballFieldQs = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsBaseballFieldQs == null) {
        break missingId;
      }

      id = R.id.player_stats_baseball_field_cg;
      TextView playerStatsBaseballFieldCg = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsBaseballFieldCg == null) {
        break missingId;
      }

      id = R.id.player_stats_baseball_field_sho;
      TextView playerStatsBaseballFieldSho = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsBaseballFieldSho == null) {
        break missingId;
      }

      // Looks up the sv2 id, distinct from the sv id resolved earlier; if the layout has the sv
      // view but not this one, bind fails here after 16 successful lookups.
      id = R.id.player_stats_baseball_field_sv2;
      TextView playerStatsBaseballFieldSv2 = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsBaseballFieldSv2 == null) {
        break missingId;
      }

      id = R.id.player_stats_baseball_field_bs;
      TextView playerStatsBaseballFieldBs = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsBaseballFieldBs == null) {
        break missingId;
      }

      id = R.id.player_stats_baseball_field_svo;
      TextView playerStatsBaseballFieldSvo = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsBaseballFieldSvo == null) {
        break missingId;
      }

      // Worked case: if only the view with id player_stats_baseball_field_hld is absent, the 19
      // lookups before it succeed, this one returns null, and the break leaves id set to
      // R.id.player_stats_baseball_field_hld for the message.
      id = R.id.player_stats_baseball_field_hld;
      TextView playerStatsBaseballFieldHld = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsBaseballFieldHld == null) {
        break missingId;
      }

      id = R.id.player_stats_baseball_field_ir;
      TextView playerStatsBaseballFieldIr = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsBaseballFieldIr == null) {
        break missingId;
      }

      id = R.id.player_stats_baseball_field_irs;
      TextView playerStatsBaseballFieldIrs = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsBaseballFieldIrs == null) {
        break missingId;
      }

      // Every view here is required, with none optional, so deleting any of them from the layout
      // makes each bind call throw at its lookup even when all other views exist.
      id = R.id.player_stats_baseball_field_avg;
      TextView playerStatsBaseballFieldAvg = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsBaseballFieldAvg == null) {
        break missingId;
      }

      id = R.id.player_stats_baseball_field_obp;
      TextView playerStatsBaseballFieldObp = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsBaseballFieldObp == null) {
        break missingId;
      }

      id = R.id.player_stats_baseball_field_slg;
      TextView playerStatsBaseballFieldSlg = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsBaseballFieldSlg == null) {
        break missingId;
      }

      // The id name has no underscore before 2b; renaming it in the layout to match the others
      // would make this lookup fail.
      id = R.id.player_stats_baseball_field2b;
      TextView playerStatsBaseballField2b = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsBaseballField2b == null) {
        break missingId;
      }

      // Same naming as the 2b id: the resource is field3b, not field_3b.
      id = R.id.player_stats_baseball_field3b;
      TextView playerStatsBaseballField3b = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsBaseballField3b == null) {
        break missingId;
      }

      id = R.id.player_stats_baseball_field_hr;
      TextView playerStatsBaseballFieldHr = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsBaseballFieldHr == null) {
        break missingId;
      }

      // Hr9 has its own id, player_stats_baseball_field_hr9, checked after the hr id; the two are
      // separate required views.
      id = R.id.player_stats_baseball_field_hr9;
      TextView playerStatsBaseballFieldHr9 = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsBaseballFieldHr9 == null) {
        break missingId;
      }

      id = R.id.player_stats_baseball_field_ibb;
      TextView playerStatsBaseballFieldIbb = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsBaseballFieldIbb == null) {
        break missingId;
      }

      id = R.id.player_stats_baseball_field_gidp;
      TextView playerStatsBaseballFieldGidp = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsBaseballFieldGidp == null) {
        break missingId;
      }

      // Views found so far are held only in locals and are dropped if a later lookup fails;
      // nothing is kept or returned from a partial bind.
      id = R.id.player_stats_baseball_field_sb;
      TextView playerStatsBaseballFieldSb = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsBaseballFieldSb == null) {
        break missingId;
      }

      id = R.id.player_stats_baseball_field_cs;
      TextView playerStatsBaseballFieldCs = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsBaseballFieldCs == null) {
        break missingId;
      }

      id = R.id.player_stats_baseball_field_pk;
      TextView playerStatsBaseballFieldPk = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsBaseballFieldPk == null) {
        break missingId;
      }

      // The break jumps straight past the labelled block and no later lookups run, so a second
      // missing view further down is not reported until this one is present.
      id = R.id.player_stats_baseball_field_bk;
      TextView playerStatsBaseballFieldBk = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsBaseballFieldBk == null) {
        break missingId;
      }

      id = R.id.player_stats_baseball_field_wp;
      TextView playerStatsBaseballFieldWp = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsBaseballFieldWp == null) {
        break missingId;
      }

      id = R.id.player_stats_baseball_field_pit;
      TextView playerStatsBaseballFieldPit = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsBaseballFieldPit == null) {
        break missingId;
      }

      // Lookups go by id only, so if the layout reused an id on two views, findChildViewById
      // returns the first match in its search and only that view is bound.
      id = R.id.player_stats_baseball_field_pgs;
      TextView playerStatsBaseballFieldPgs = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsBaseballFieldPgs == null) {
        break missingId;
      }

      id = R.id.player_stats_baseball_field_pip;
      TextView playerStatsBaseballFieldPip = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsBaseballFieldPip == null) {
        break missingId;
      }

      id = R.id.player_stats_baseball_field_k9;
      TextView playerStatsBaseballFieldK9 = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsBaseballFieldK9 == null) {
        break missingId;
      }

      id = R.id.player_stats_baseball_field_gb;
      TextView playerStatsBaseballFieldGb = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsBaseballFieldGb == null) {
        break missingId;
      }

      id = R.id.player_stats_baseball_field_fb;
      TextView playerStatsBaseballFieldFb = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsBaseballFieldFb == null) {
        break missingId;
      }

      // Second to last lookup; if both this view and the next are missing, only this id is named.
      id = R.id.player_stats_baseball_field_gf;
      TextView playerStatsBaseballFieldGf = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsBaseballFieldGf == null) {
        break missingId;
      }

      // Last lookup; getting past this check means all 44 TextViews were found and the return
      // below runs.
      id = R.id.player_stats_baseball_field_sup;
      TextView playerStatsBaseballFieldSup = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsBaseballFieldSup == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new PlayerStatsBaseballPitchingBinding((LinearLayout) rootView,
          playerStatsBaseballFieldIp, playerStatsBaseballFieldW, playerStatsBaseballFieldL,
          playerStatsBaseballFieldSv, playerStatsBaseballFieldEra, playerStatsBaseballFieldWhip,
          playerStatsBaseballFieldSo, playerStatsBaseballFieldBb, playerStatsBaseballFieldH,
          playerStatsBaseballFieldR, playerStatsBaseballFieldEr, playerStatsBaseballFieldGp,
          playerStatsBaseballFieldGs, playerStatsBaseballFieldQs, playerStatsBaseballFieldCg,
          playerStatsBaseballFieldSho, playerStatsBaseballFieldSv2, playerStatsBaseballFieldBs,
          playerStatsBaseballFieldSvo, playerStatsBaseballFieldHld, playerStatsBaseballFieldIr,
          playerStatsBaseballFieldIrs, playerStatsBaseballFieldAvg, playerStatsBaseballFieldObp,
          playerStatsBaseballFieldSlg, playerStatsBaseballField2b, playerStatsBaseballField3b,
          playerStatsBaseballFieldHr, playerStatsBaseballFieldHr9, playerStatsBaseballFieldIbb,
          playerStatsBaseballFieldGidp, playerStatsBaseballFieldSb, playerStatsBaseballFieldCs,
          playerStatsBaseballFieldPk, playerStatsBaseballFieldBk, playerStatsBaseballFieldWp,
          playerStatsBaseballFieldPit, playerStatsBaseballFieldPgs, playerStatsBaseballFieldPip,
          playerStatsBaseballFieldK9, playerStatsBaseballFieldGb, playerStatsBaseballFieldFb,
          playerStatsBaseballFieldGf, playerStatsBaseballFieldSup);
    }
    // Reached only through a break, with id holding the first missing view's id; getResourceName
    // gives it in package:type/entry form, so the message ends with id/ and the layout id name.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is unchecked, so callers of bind and inflate need not declare it; it
    // surfaces wherever the binding is created.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
