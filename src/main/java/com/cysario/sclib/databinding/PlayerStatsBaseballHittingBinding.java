/*
 * Binds the player_stats_baseball_hitting layout, whose 36 required TextViews each sit under their
 * own ID, to public fields. inflate builds the tree through LayoutInflater without attaching it
 * and, if asked, adds the root to the parent itself before passing it to bind. bind looks the
 * views up one at a time in a fixed order, stops at the first absent one and reports its ID. Only
 * when all 36 are found does it cast the root to LinearLayout and call the private constructor. A
 * returned binding therefore always holds non-null views, all descendants of the root returned by
 * getRoot.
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
 * Binding for R.layout.player_stats_baseball_hitting, whose root must be a LinearLayout.
 */
public final class PlayerStatsBaseballHittingBinding implements ViewBinding {
  /**
   * The root that bind received, cast to LinearLayout; getRoot returns this same object, and every
   * field below refers to a view inside it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The 36 view fields are declared in the same order as the constructor parameters, the
   * assignments and the lookups in bind. A view added to the layout needs a field, a parameter, an
   * assignment, a lookup block and a constructor argument, each placed in a matching position.
   */
  @NonNull
  public final TextView playerStatsBaseballFieldAb;

  @NonNull
  public final TextView playerStatsBaseballFieldR;

  @NonNull
  public final TextView playerStatsBaseballFieldH;

  @NonNull
  public final TextView playerStatsBaseballFieldHr;

  @NonNull
  public final TextView playerStatsBaseballFieldRbi;

  @NonNull
  public final TextView playerStatsBaseballFieldAvg;

  @NonNull
  public final TextView playerStatsBaseballFieldObp;

  @NonNull
  public final TextView playerStatsBaseballFieldSlg;

  @NonNull
  public final TextView playerStatsBaseballFieldOps;

  @NonNull
  public final TextView playerStatsBaseballFieldSb;

  @NonNull
  public final TextView playerStatsBaseballFieldCs;

  @NonNull
  public final TextView playerStatsBaseballFieldSo;

  @NonNull
  public final TextView playerStatsBaseballFieldBb;

  /**
   * Here the digit follows Field directly, matching IDs such as player_stats_baseball_field1b,
   * which have no underscore before the digit.
   */
  @NonNull
  public final TextView playerStatsBaseballField1b;

  @NonNull
  public final TextView playerStatsBaseballField2b;

  @NonNull
  public final TextView playerStatsBaseballField3b;

  @NonNull
  public final TextView playerStatsBaseballFieldAbhr;

  @NonNull
  public final TextView playerStatsBaseballFieldTb;

  @NonNull
  public final TextView playerStatsBaseballFieldXbh;

  @NonNull
  public final TextView playerStatsBaseballFieldRc;

  @NonNull
  public final TextView playerStatsBaseballFieldIbb;

  @NonNull
  public final TextView playerStatsBaseballFieldHbp;

  @NonNull
  public final TextView playerStatsBaseballFieldBbk;

  @NonNull
  public final TextView playerStatsBaseballFieldBnt;

  @NonNull
  public final TextView playerStatsBaseballFieldSh;

  @NonNull
  public final TextView playerStatsBaseballFieldSf;

  @NonNull
  public final TextView playerStatsBaseballFieldGidp;

  @NonNull
  public final TextView playerStatsBaseballFieldPa;

  @NonNull
  public final TextView playerStatsBaseballFieldPpa;

  @NonNull
  public final TextView playerStatsBaseballFieldBbpa;

  @NonNull
  public final TextView playerStatsBaseballFieldGb;

  @NonNull
  public final TextView playerStatsBaseballFieldGbratio;

  @NonNull
  public final TextView playerStatsBaseballFieldFb;

  @NonNull
  public final TextView playerStatsBaseballFieldFbratio;

  @NonNull
  public final TextView playerStatsBaseballFieldGf;

  /**
   * The last field, matched by the last constructor parameter and the last lookup in bind.
   */
  @NonNull
  public final TextView playerStatsBaseballFieldGp;

  /**
   * Every parameter after the root is a TextView, so passing two of them in swapped order compiles
   * and shows each value in the other's view. The call in bind lists the arguments in the same
   * order as these parameters.
   */
  private PlayerStatsBaseballHittingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView playerStatsBaseballFieldAb, @NonNull TextView playerStatsBaseballFieldR,
      @NonNull TextView playerStatsBaseballFieldH, @NonNull TextView playerStatsBaseballFieldHr,
      @NonNull TextView playerStatsBaseballFieldRbi, @NonNull TextView playerStatsBaseballFieldAvg,
      @NonNull TextView playerStatsBaseballFieldObp, @NonNull TextView playerStatsBaseballFieldSlg,
      @NonNull TextView playerStatsBaseballFieldOps, @NonNull TextView playerStatsBaseballFieldSb,
      @NonNull TextView playerStatsBaseballFieldCs, @NonNull TextView playerStatsBaseballFieldSo,
      @NonNull TextView playerStatsBaseballFieldBb, @NonNull TextView playerStatsBaseballField1b,
      @NonNull TextView playerStatsBaseballField2b, @NonNull TextView playerStatsBaseballField3b,
      @NonNull TextView playerStatsBaseballFieldAbhr, @NonNull TextView playerStatsBaseballFieldTb,
      @NonNull TextView playerStatsBaseballFieldXbh, @NonNull TextView playerStatsBaseballFieldRc,
      @NonNull TextView playerStatsBaseballFieldIbb, @NonNull TextView playerStatsBaseballFieldHbp,
      @NonNull TextView playerStatsBaseballFieldBbk, @NonNull TextView playerStatsBaseballFieldBnt,
      @NonNull TextView playerStatsBaseballFieldSh, @NonNull TextView playerStatsBaseballFieldSf,
      @NonNull TextView playerStatsBaseballFieldGidp, @NonNull TextView playerStatsBaseballFieldPa,
      @NonNull TextView playerStatsBaseballFieldPpa, @NonNull TextView playerStatsBaseballFieldBbpa,
      @NonNull TextView playerStatsBaseballFieldGb,
      @NonNull TextView playerStatsBaseballFieldGbratio,
      @NonNull TextView playerStatsBaseballFieldFb,
      @NonNull TextView playerStatsBaseballFieldFbratio,
      @NonNull TextView playerStatsBaseballFieldGf, @NonNull TextView playerStatsBaseballFieldGp) {
    // Each assignment only stores a reference; the views stay in the root's tree, and the binding
    // keeps no state beyond these fields.
    this.rootView = rootView;
    this.playerStatsBaseballFieldAb = playerStatsBaseballFieldAb;
    this.playerStatsBaseballFieldR = playerStatsBaseballFieldR;
    this.playerStatsBaseballFieldH = playerStatsBaseballFieldH;
    this.playerStatsBaseballFieldHr = playerStatsBaseballFieldHr;
    this.playerStatsBaseballFieldRbi = playerStatsBaseballFieldRbi;
    this.playerStatsBaseballFieldAvg = playerStatsBaseballFieldAvg;
    this.playerStatsBaseballFieldObp = playerStatsBaseballFieldObp;
    this.playerStatsBaseballFieldSlg = playerStatsBaseballFieldSlg;
    this.playerStatsBaseballFieldOps = playerStatsBaseballFieldOps;
    this.playerStatsBaseballFieldSb = playerStatsBaseballFieldSb;
    this.playerStatsBaseballFieldCs = playerStatsBaseballFieldCs;
    this.playerStatsBaseballFieldSo = playerStatsBaseballFieldSo;
    this.playerStatsBaseballFieldBb = playerStatsBaseballFieldBb;
    this.playerStatsBaseballField1b = playerStatsBaseballField1b;
    this.playerStatsBaseballField2b = playerStatsBaseballField2b;
    this.playerStatsBaseballField3b = playerStatsBaseballField3b;
    this.playerStatsBaseballFieldAbhr = playerStatsBaseballFieldAbhr;
    this.playerStatsBaseballFieldTb = playerStatsBaseballFieldTb;
    this.playerStatsBaseballFieldXbh = playerStatsBaseballFieldXbh;
    this.playerStatsBaseballFieldRc = playerStatsBaseballFieldRc;
    this.playerStatsBaseballFieldIbb = playerStatsBaseballFieldIbb;
    this.playerStatsBaseballFieldHbp = playerStatsBaseballFieldHbp;
    this.playerStatsBaseballFieldBbk = playerStatsBaseballFieldBbk;
    this.playerStatsBaseballFieldBnt = playerStatsBaseballFieldBnt;
    this.playerStatsBaseballFieldSh = playerStatsBaseballFieldSh;
    this.playerStatsBaseballFieldSf = playerStatsBaseballFieldSf;
    this.playerStatsBaseballFieldGidp = playerStatsBaseballFieldGidp;
    this.playerStatsBaseballFieldPa = playerStatsBaseballFieldPa;
    this.playerStatsBaseballFieldPpa = playerStatsBaseballFieldPpa;
    this.playerStatsBaseballFieldBbpa = playerStatsBaseballFieldBbpa;
    this.playerStatsBaseballFieldGb = playerStatsBaseballFieldGb;
    this.playerStatsBaseballFieldGbratio = playerStatsBaseballFieldGbratio;
    this.playerStatsBaseballFieldFb = playerStatsBaseballFieldFb;
    this.playerStatsBaseballFieldFbratio = playerStatsBaseballFieldFbratio;
    this.playerStatsBaseballFieldGf = playerStatsBaseballFieldGf;
    this.playerStatsBaseballFieldGp = playerStatsBaseballFieldGp;
  }

  /**
   * Returns the LinearLayout root so a caller can place or display the layout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerStatsBaseballHittingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with attachToParent false, so the three-argument method never touches the null
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerStatsBaseballHittingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to LayoutInflater: with attachToRoot true it would return the parent
    // instead of the layout root, and bind would then search for the 36 IDs from the wrong view.
    // Passing parent still lets the root get LayoutParams suited to it.
    View root = inflater.inflate(R.layout.player_stats_baseball_hitting, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerStatsBaseballHittingBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that the code after the block can read it when
    // building the error message.
    int id;
    // A failed lookup breaks out with id still naming that view, so the error reports the first
    // missing view in this order.
    missingId: {
      // First of the 36 lookups; because bind stops at the first failure, a layout lacking both
      // field_ab and field_gp is reported as missing field_ab only.
      id = R.id.player_stats_baseball_field_ab;
      // findChildViewById searches the descendants of rootView, and the assignment casts its
      // result to TextView, so giving this ID to a view of another type throws ClassCastException
      // rather than the NullPointerException below.
      TextView playerStatsBaseballFieldAb = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsBaseballFieldAb == null) {
        break missingId;
      }

      id = R.id.player_stats_baseball_field_r;
      TextView playerStatsBaseballFieldR = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsBaseballFieldR == null) {
        break missingId;
      }

      id = R.id.player_stats_baseball_field_h;
      TextView playerStatsBaseballFieldH = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsBaseballFieldH == null) {
        break missingId;
      }

      id = R.id.player_stats_baseball_field_hr;
      TextView playerStatsBaseballFieldHr = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsBaseballFieldHr == null) {
        break missingId;
      }

      id = R.id.player_stats_baseball_field_rbi;
      TextView playerStatsBaseballFieldRbi = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsBaseballFieldRbi == null) {
        break missingId;
      }

      // Worked case: if the five lookups before this one succeed and this view is absent, bind
      // breaks with id set to R.id.player_stats_baseball_field_avg, and the five views already
      // found are dropped, not returned.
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

      id = R.id.player_stats_baseball_field_ops;
      TextView playerStatsBaseballFieldOps = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsBaseballFieldOps == null) {
        break missingId;
      }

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

      // Each block calls findChildViewById anew, so the tree under rootView is searched once per
      // view, 36 searches in all for a successful bind.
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

      // This ID has no underscore before the digit, unlike field_bb above, and the layout must
      // declare it exactly so; the same holds for the next two lookups.
      id = R.id.player_stats_baseball_field1b;
      TextView playerStatsBaseballField1b = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsBaseballField1b == null) {
        break missingId;
      }

      id = R.id.player_stats_baseball_field2b;
      TextView playerStatsBaseballField2b = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsBaseballField2b == null) {
        break missingId;
      }

      id = R.id.player_stats_baseball_field3b;
      TextView playerStatsBaseballField3b = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsBaseballField3b == null) {
        break missingId;
      }

      // Seventeenth lookup; sixteen views are held in locals by now, and all of them are discarded
      // if this or any later lookup fails.
      id = R.id.player_stats_baseball_field_abhr;
      TextView playerStatsBaseballFieldAbhr = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsBaseballFieldAbhr == null) {
        break missingId;
      }

      id = R.id.player_stats_baseball_field_tb;
      TextView playerStatsBaseballFieldTb = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsBaseballFieldTb == null) {
        break missingId;
      }

      id = R.id.player_stats_baseball_field_xbh;
      TextView playerStatsBaseballFieldXbh = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsBaseballFieldXbh == null) {
        break missingId;
      }

      id = R.id.player_stats_baseball_field_rc;
      TextView playerStatsBaseballFieldRc = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsBaseballFieldRc == null) {
        break missingId;
      }

      // The pattern stays the same throughout: assign id, search, break on null. A new view
      // follows the same three steps, with id assigned before the search so the error can name it.
      id = R.id.player_stats_baseball_field_ibb;
      TextView playerStatsBaseballFieldIbb = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsBaseballFieldIbb == null) {
        break missingId;
      }

      id = R.id.player_stats_baseball_field_hbp;
      TextView playerStatsBaseballFieldHbp = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsBaseballFieldHbp == null) {
        break missingId;
      }

      id = R.id.player_stats_baseball_field_bbk;
      TextView playerStatsBaseballFieldBbk = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsBaseballFieldBbk == null) {
        break missingId;
      }

      id = R.id.player_stats_baseball_field_bnt;
      TextView playerStatsBaseballFieldBnt = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsBaseballFieldBnt == null) {
        break missingId;
      }

      id = R.id.player_stats_baseball_field_sh;
      TextView playerStatsBaseballFieldSh = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsBaseballFieldSh == null) {
        break missingId;
      }

      id = R.id.player_stats_baseball_field_sf;
      TextView playerStatsBaseballFieldSf = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsBaseballFieldSf == null) {
        break missingId;
      }

      // A view that is missing this late still produces the same kind of error as the first
      // lookup; only the ID in the message differs, so the message alone tells which view the
      // layout lacks.
      id = R.id.player_stats_baseball_field_gidp;
      TextView playerStatsBaseballFieldGidp = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsBaseballFieldGidp == null) {
        break missingId;
      }

      id = R.id.player_stats_baseball_field_pa;
      TextView playerStatsBaseballFieldPa = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsBaseballFieldPa == null) {
        break missingId;
      }

      id = R.id.player_stats_baseball_field_ppa;
      TextView playerStatsBaseballFieldPpa = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsBaseballFieldPpa == null) {
        break missingId;
      }

      id = R.id.player_stats_baseball_field_bbpa;
      TextView playerStatsBaseballFieldBbpa = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsBaseballFieldBbpa == null) {
        break missingId;
      }

      id = R.id.player_stats_baseball_field_gb;
      TextView playerStatsBaseballFieldGb = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsBaseballFieldGb == null) {
        break missingId;
      }

      // Moving a lookup block only changes which missing ID is reported first, since the
      // constructor call refers to these locals by name; moving an argument in that call does swap
      // views between fields.
      id = R.id.player_stats_baseball_field_gbratio;
      TextView playerStatsBaseballFieldGbratio = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsBaseballFieldGbratio == null) {
        break missingId;
      }

      id = R.id.player_stats_baseball_field_fb;
      TextView playerStatsBaseballFieldFb = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsBaseballFieldFb == null) {
        break missingId;
      }

      id = R.id.player_stats_baseball_field_fbratio;
      TextView playerStatsBaseballFieldFbratio = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsBaseballFieldFbratio == null) {
        break missingId;
      }

      id = R.id.player_stats_baseball_field_gf;
      TextView playerStatsBaseballFieldGf = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsBaseballFieldGf == null) {
        break missingId;
      }

      // Last lookup; only when it succeeds does control reach the root cast and the constructor,
      // so no binding is made with a view missing.
      id = R.id.player_stats_baseball_field_gp;
      TextView playerStatsBaseballFieldGp = ViewBindings.findChildViewById(rootView, id);
      if (playerStatsBaseballFieldGp == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new PlayerStatsBaseballHittingBinding((LinearLayout) rootView,
          playerStatsBaseballFieldAb, playerStatsBaseballFieldR, playerStatsBaseballFieldH,
          playerStatsBaseballFieldHr, playerStatsBaseballFieldRbi, playerStatsBaseballFieldAvg,
          playerStatsBaseballFieldObp, playerStatsBaseballFieldSlg, playerStatsBaseballFieldOps,
          playerStatsBaseballFieldSb, playerStatsBaseballFieldCs, playerStatsBaseballFieldSo,
          playerStatsBaseballFieldBb, playerStatsBaseballField1b, playerStatsBaseballField2b,
          playerStatsBaseballField3b, playerStatsBaseballFieldAbhr, playerStatsBaseballFieldTb,
          playerStatsBaseballFieldXbh, playerStatsBaseballFieldRc, playerStatsBaseballFieldIbb,
          playerStatsBaseballFieldHbp, playerStatsBaseballFieldBbk, playerStatsBaseballFieldBnt,
          playerStatsBaseballFieldSh, playerStatsBaseballFieldSf, playerStatsBaseballFieldGidp,
          playerStatsBaseballFieldPa, playerStatsBaseballFieldPpa, playerStatsBaseballFieldBbpa,
          playerStatsBaseballFieldGb, playerStatsBaseballFieldGbratio, playerStatsBaseballFieldFb,
          playerStatsBaseballFieldFbratio, playerStatsBaseballFieldGf, playerStatsBaseballFieldGp);
    }
    // getResourceName turns the int ID into its full package:id/entry resource name, so for a
    // missing field_gp the message ends in id/player_stats_baseball_field_gp. It throws
    // Resources.NotFoundException if the ID is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException carrying that text, thrown from bind and, through it,
    // from both inflate methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
