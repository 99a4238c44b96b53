/*
 * Binds the root LinearLayout of the standings_nfl_header layout and sixteen TextView children
 * looked up by header_* ids, the same sixteen names StandingsNflBinding uses without the prefix. A
 * caller either inflates the layout through inflate, which ends in bind, or calls bind on an
 * existing tree. bind walks the ids in a fixed order inside a labeled block. It returns through
 * the private constructor only when every view was found, and otherwise throws a
 * NullPointerException built from the last id tried.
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

public final class StandingsNflHeaderBinding implements ViewBinding {
  /**
   * Final and reachable only through getRoot, so the root stays the view that bind was given.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The public TextView fields are final, and each refers to the child bind found under the
   * matching header_* id, for example headerOtherConf for R.id.header_other_conf.
   */
  @NonNull
  public final TextView headerConf;

  @NonNull
  public final TextView headerDiv;

  @NonNull
  public final TextView headerGb;

  @NonNull
  public final TextView headerHome;

  @NonNull
  public final TextView headerLoss;

  @NonNull
  public final TextView headerOtherConf;

  @NonNull
  public final TextView headerPa;

  @NonNull
  public final TextView headerPct;

  @NonNull
  public final TextView headerPf;

  @NonNull
  public final TextView headerProjectedDivision;

  @NonNull
  public final TextView headerProjectedPostseason;

  @NonNull
  public final TextView headerProjectedWin;

  @NonNull
  public final TextView headerRoad;

  @NonNull
  public final TextView headerStreak;

  @NonNull
  public final TextView headerTie;

  @NonNull
  public final TextView headerWin;

  /**
   * Private: the null checks live in bind, and this constructor only stores what bind passes in.
   */
  private StandingsNflHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView headerConf,
      @NonNull TextView headerDiv, @NonNull TextView headerGb, @NonNull TextView headerHome,
      @NonNull TextView headerLoss, @NonNull TextView headerOtherConf, @NonNull TextView headerPa,
      @NonNull TextView headerPct, @NonNull TextView headerPf,
      @NonNull TextView headerProjectedDivision, @NonNull TextView headerProjectedPostseason,
      @NonNull TextView headerProjectedWin, @NonNull TextView headerRoad,
      @NonNull TextView headerStreak, @NonNull TextView headerTie, @NonNull TextView headerWin) {
    this.rootView = rootView;
    this.headerConf = headerConf;
    this.headerDiv = headerDiv;
    this.headerGb = headerGb;
    this.headerHome = headerHome;
    this.headerLoss = headerLoss;
    this.headerOtherConf = headerOtherConf;
    this.headerPa = headerPa;
    this.headerPct = headerPct;
    this.headerPf = headerPf;
    this.headerProjectedDivision = headerProjectedDivision;
    this.headerProjectedPostseason = headerProjectedPostseason;
    this.headerProjectedWin = headerProjectedWin;
    this.headerRoad = headerRoad;
    this.headerStreak = headerStreak;
    this.headerTie = headerTie;
    this.headerWin = headerWin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StandingsNflHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout attributes are not applied as layout params
    // and the view is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StandingsNflHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false. When attachToParent is set, the addView below attaches
    // the root instead, so it is added exactly once.
    View root = inflater.inflate(R.layout.standings_nfl_header, parent, false);
    // parent must be non-null whenever attachToParent is true, since it is dereferenced only here.
    if (attachToParent) {
      parent.addView(root);
    }
    // When attachToParent is true, bind runs after the root was added, so a bind failure leaves
    // the view already inside parent.
    return bind(root);
  }

  @NonNull
  public static StandingsNflHeaderBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup and read after the block, so it names whichever view ended
    // the search.
    int id;
    // Control leaves this block without returning only through a break, because its last statement
    // is a return.
    missingId: {
      // Checked first, so a layout missing both header_conf and header_tie reports header_conf and
      // stops without searching the other fifteen ids.
      id = R.id.header_conf;
      TextView headerConf = ViewBindings.findChildViewById(rootView, id);
      if (headerConf == null) {
        break missingId;
      }

      id = R.id.header_div;
      TextView headerDiv = ViewBindings.findChildViewById(rootView, id);
      if (headerDiv == null) {
        break missingId;
      }

      id = R.id.header_gb;
      TextView headerGb = ViewBindings.findChildViewById(rootView, id);
      if (headerGb == null) {
        break missingId;
      }

      id = R.id.header_home;
      TextView headerHome = ViewBindings.findChildViewById(rootView, id);
      if (headerHome == null) {
        break missingId;
      }

      id = R.id.header_loss;
      TextView headerLoss = ViewBindings.findChildViewById(rootView, id);
      if (headerLoss == null) {
        break missingId;
      }

      id = R.id.header_other_conf;
      TextView headerOtherConf = ViewBindings.findChildViewById(rootView, id);
      if (headerOtherConf == null) {
        break missingId;
      }

      id = R.id.header_pa;
      TextView headerPa = ViewBindings.findChildViewById(rootView, id);
      if (headerPa == null) {
        break missingId;
      }

      id = R.id.header_pct;
      TextView headerPct = ViewBindings.findChildViewById(rootView, id);
      if (headerPct == null) {
        break missingId;
      }

      id = R.id.header_pf;
      TextView headerPf = ViewBindings.findChildViewById(rootView, id);
      if (headerPf == null) {
        break missingId;
      }

      id = R.id.header_projected_division;
      TextView headerProjectedDivision = ViewBindings.findChildViewById(rootView, id);
      if (headerProjectedDivision == null) {
        break missingId;
      }

      id = R.id.header_projected_postseason;
      TextView headerProjectedPostseason = ViewBindings.findChildViewById(rootView, id);
      if (headerProjectedPostseason == null) {
        break missingId;
      }

      id = R.id.header_projected_win;
      TextView headerProjectedWin = ViewBindings.findChildViewById(rootView, id);
      if (headerProjectedWin == null) {
        break missingId;
      }

      id = R.id.header_road;
      TextView headerRoad = ViewBindings.findChildViewById(rootView, id);
      if (headerRoad == null) {
        break missingId;
      }

      id = R.id.header_streak;
      TextView headerStreak = ViewBindings.findChildViewById(rootView, id);
      if (headerStreak == null) {
        break missingId;
      }

      id = R.id.header_tie;
      TextView headerTie = ViewBindings.findChildViewById(rootView, id);
      if (headerTie == null) {
        break missingId;
      }

      id = R.id.header_win;
      TextView headerWin = ViewBindings.findChildViewById(rootView, id);
      if (headerWin == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout. Any other root type throws ClassCastException
      // here, after all lookups have succeeded.
      return new StandingsNflHeaderBinding((LinearLayout) rootView, headerConf, headerDiv,
          headerGb, headerHome, headerLoss, headerOtherConf, headerPa, headerPct, headerPf,
          headerProjectedDivision, headerProjectedPostseason, headerProjectedWin, headerRoad,
          headerStreak, headerTie, headerWin);
    }
    // getResourceName expands the int id to a package:id/entry string, so the header_conf case
    // above produces a message ending in id/header_conf.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
