/*
 * Gives typed handles to the opm_make_picks_status_bar layout: a LinearLayout root with four
 * TextViews, one ImageView, two FrameLayouts and one plain View. inflate creates the tree and
 * hands it to bind, which looks up eight ids one after another and throws on the first that is
 * absent. Only when all eight resolve does it build the binding. The field list, the constructor
 * parameters and the lookup sequence all follow the same order, one to one.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

/**
 * Binding for R.layout.opm_make_picks_status_bar, whose root must be a LinearLayout.
 */
public final class OpmMakePicksStatusBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView makePicksStatusBoxMulligans;

  @NonNull
  public final ImageView makePicksStatusBoxSurvivorTeamLogo;

  @NonNull
  public final TextView makePicksStatusBoxSurvivor;

  @NonNull
  public final TextView makePicksStatusBoxPercentage;

  @NonNull
  public final TextView makePicksStatusBoxAction;

  @NonNull
  public final FrameLayout makePicksStatusBarGroup;

  @NonNull
  public final FrameLayout makePicksStatusBarSurvivorGroup;

  /**
   * Declared as plain View, so the lookup for this id accepts any widget class, and callers get
   * only View methods such as visibility and layout.
   */
  @NonNull
  public final View makePicksStatusBarMain;

  /**
   * Takes the root and then the eight views in field order. Nothing here checks for null, which
   * relies on bind being the only caller.
   */
  private OpmMakePicksStatusBarBinding(@NonNull LinearLayout rootView,
      @NonNull TextView makePicksStatusBoxMulligans,
      @NonNull ImageView makePicksStatusBoxSurvivorTeamLogo,
      @NonNull TextView makePicksStatusBoxSurvivor,
      @NonNull TextView makePicksStatusBoxPercentage,
      @NonNull TextView makePicksStatusBoxAction, @NonNull FrameLayout makePicksStatusBarGroup,
      @NonNull FrameLayout makePicksStatusBarSurvivorGroup, @NonNull View makePicksStatusBarMain) {
    this.rootView = rootView;
    this.makePicksStatusBoxMulligans = makePicksStatusBoxMulligans;
    this.makePicksStatusBoxSurvivorTeamLogo = makePicksStatusBoxSurvivorTeamLogo;
    this.makePicksStatusBoxSurvivor = makePicksStatusBoxSurvivor;
    this.makePicksStatusBoxPercentage = makePicksStatusBoxPercentage;
    this.makePicksStatusBoxAction = makePicksStatusBoxAction;
    this.makePicksStatusBarGroup = makePicksStatusBarGroup;
    this.makePicksStatusBarSurvivorGroup = makePicksStatusBarSurvivorGroup;
    this.makePicksStatusBarMain = makePicksStatusBarMain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpmMakePicksStatusBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root inflated with no parent, so its XML layout_ attributes have no
    // params to land in until it is added elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpmMakePicksStatusBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the inflater size the root for parent while
    // still returning the root itself. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.opm_make_picks_status_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpmMakePicksStatusBarBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming that view, so the error reports the first
    // missing view in this order.
    missingId: {
      id = R.id.make_picks_status_box_mulligans;
      // The eight lookups run in field order. If both make_picks_status_box_percentage and
      // make_picks_status_bar_main are missing, the exception names
      // make_picks_status_box_percentage, because it is checked fourth and the break happens
      // there.
      TextView makePicksStatusBoxMulligans = ViewBindings.findChildViewById(rootView, id);
      if (makePicksStatusBoxMulligans == null) {
        break missingId;
      }

      id = R.id.make_picks_status_box_survivor_team_logo;
      // Assigned as ImageView, so a view with this id but of another class throws
      // ClassCastException here rather than at the point of use.
      ImageView makePicksStatusBoxSurvivorTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (makePicksStatusBoxSurvivorTeamLogo == null) {
        break missingId;
      }

      id = R.id.make_picks_status_box_survivor;
      TextView makePicksStatusBoxSurvivor = ViewBindings.findChildViewById(rootView, id);
      if (makePicksStatusBoxSurvivor == null) {
        break missingId;
      }

      id = R.id.make_picks_status_box_percentage;
      TextView makePicksStatusBoxPercentage = ViewBindings.findChildViewById(rootView, id);
      if (makePicksStatusBoxPercentage == null) {
        break missingId;
      }

      id = R.id.make_picks_status_box_action;
      TextView makePicksStatusBoxAction = ViewBindings.findChildViewById(rootView, id);
      if (makePicksStatusBoxAction == null) {
        break missingId;
      }

      id = R.id.make_picks_status_bar_group;
      FrameLayout makePicksStatusBarGroup = ViewBindings.findChildViewById(rootView, id);
      if (makePicksStatusBarGroup == null) {
        break missingId;
      }

      id = R.id.make_picks_status_bar_survivor_group;
      FrameLayout makePicksStatusBarSurvivorGroup = ViewBindings.findChildViewById(rootView, id);
      if (makePicksStatusBarSurvivorGroup == null) {
        break missingId;
      }

      id = R.id.make_picks_status_bar_main;
      View makePicksStatusBarMain = ViewBindings.findChildViewById(rootView, id);
      if (makePicksStatusBarMain == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new OpmMakePicksStatusBarBinding((LinearLayout) rootView, makePicksStatusBoxMulligans,
          makePicksStatusBoxSurvivorTeamLogo, makePicksStatusBoxSurvivor,
          makePicksStatusBoxPercentage, makePicksStatusBoxAction, makePicksStatusBarGroup,
          makePicksStatusBarSurvivorGroup, makePicksStatusBarMain);
    }
    // getResourceName renders id as "<package>:id/<entry>", so the message names the XML id to
    // restore. The NullPointerException propagates to whoever called bind or inflate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
