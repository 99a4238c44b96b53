/*
 * Binds the standings_cfb_header layout, a LinearLayout holding twelve TextViews whose names run
 * parallel to those in StandingsCfbBinding: conference and overall win, loss, pf and pa, plus
 * home, road, streak and top25. Construction always passes through bind, whether the caller starts
 * from inflate or from an existing view. bind resolves each ID in turn and either returns a fully
 * populated binding or throws, so a binding with a null field never exists.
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
 * Every field is final and non-null once constructed, so callers can set header text without null
 * checks.
 */
public final class StandingsCfbHeaderBinding implements ViewBinding {
  /**
   * The header row itself, returned by getRoot for adding to a view hierarchy.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView headerConferenceLoss;

  @NonNull
  public final TextView headerConferencePa;

  @NonNull
  public final TextView headerConferencePf;

  @NonNull
  public final TextView headerConferenceWin;

  @NonNull
  public final TextView headerHome;

  @NonNull
  public final TextView headerOverallLoss;

  @NonNull
  public final TextView headerOverallPa;

  @NonNull
  public final TextView headerOverallPf;

  @NonNull
  public final TextView headerOverallWin;

  @NonNull
  public final TextView headerRoad;

  @NonNull
  public final TextView headerStreak;

  @NonNull
  public final TextView headerTop25;

  /**
   * Private so that the null checks in bind cannot be bypassed.
   */
  private StandingsCfbHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView headerConferenceLoss, @NonNull TextView headerConferencePa,
      @NonNull TextView headerConferencePf, @NonNull TextView headerConferenceWin,
      @NonNull TextView headerHome, @NonNull TextView headerOverallLoss,
      @NonNull TextView headerOverallPa, @NonNull TextView headerOverallPf,
      @NonNull TextView headerOverallWin, @NonNull TextView headerRoad,
      @NonNull TextView headerStreak, @NonNull TextView headerTop25) {
    this.rootView = rootView;
    this.headerConferenceLoss = headerConferenceLoss;
    this.headerConferencePa = headerConferencePa;
    this.headerConferencePf = headerConferencePf;
    this.headerConferenceWin = headerConferenceWin;
    this.headerHome = headerHome;
    this.headerOverallLoss = headerOverallLoss;
    this.headerOverallPa = headerOverallPa;
    this.headerOverallPf = headerOverallPf;
    this.headerOverallWin = headerOverallWin;
    this.headerRoad = headerRoad;
    this.headerStreak = headerStreak;
    this.headerTop25 = headerTop25;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StandingsCfbHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attach, so the returned root
    // carries no parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StandingsCfbHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root LayoutParams matching parent's
    // type, which a later addView on that parent keeps.
    View root = inflater.inflate(R.layout.standings_cfb_header, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it with no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StandingsCfbHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Any lookup that returns null breaks out of this block, jumping past the return to the throw,
    // where id names the view that was missing.
    missingId: {
      id = R.id.header_conference_loss;
      // findChildViewById searches below rootView, so a view with this ID anywhere in the inflated
      // tree satisfies the lookup, not only a direct child.
      TextView headerConferenceLoss = ViewBindings.findChildViewById(rootView, id);
      if (headerConferenceLoss == null) {
        break missingId;
      }

      id = R.id.header_conference_pa;
      TextView headerConferencePa = ViewBindings.findChildViewById(rootView, id);
      if (headerConferencePa == null) {
        break missingId;
      }

      id = R.id.header_conference_pf;
      TextView headerConferencePf = ViewBindings.findChildViewById(rootView, id);
      if (headerConferencePf == null) {
        break missingId;
      }

      // Conference lookups come first, then home, the overall columns, road, streak and top25;
      // this order decides which ID is reported when more than one is absent.
      id = R.id.header_conference_win;
      TextView headerConferenceWin = ViewBindings.findChildViewById(rootView, id);
      if (headerConferenceWin == null) {
        break missingId;
      }

      id = R.id.header_home;
      TextView headerHome = ViewBindings.findChildViewById(rootView, id);
      if (headerHome == null) {
        break missingId;
      }

      id = R.id.header_overall_loss;
      TextView headerOverallLoss = ViewBindings.findChildViewById(rootView, id);
      if (headerOverallLoss == null) {
        break missingId;
      }

      id = R.id.header_overall_pa;
      TextView headerOverallPa = ViewBindings.findChildViewById(rootView, id);
      if (headerOverallPa == null) {
        break missingId;
      }

      id = R.id.header_overall_pf;
      TextView headerOverallPf = ViewBindings.findChildViewById(rootView, id);
      if (headerOverallPf == null) {
        break missingId;
      }

      id = R.id.header_overall_win;
      TextView headerOverallWin = ViewBindings.findChildViewById(rootView, id);
      if (headerOverallWin == null) {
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

      id = R.id.header_top25;
      TextView headerTop25 = ViewBindings.findChildViewById(rootView, id);
      if (headerTop25 == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; a different root type throws
      // ClassCastException here rather than reaching the message below.
      return new StandingsCfbHeaderBinding((LinearLayout) rootView, headerConferenceLoss,
          headerConferencePa, headerConferencePf, headerConferenceWin, headerHome,
          headerOverallLoss, headerOverallPa, headerOverallPf, headerOverallWin, headerRoad,
          headerStreak, headerTop25);
    }
    // Example: a layout lacking header_streak gets through ten lookups, leaves id at
    // R.id.header_streak, and throws a NullPointerException whose message ends in
    // id/header_streak.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
