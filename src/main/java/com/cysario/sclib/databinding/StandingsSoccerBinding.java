/*
 * Binds the standings_soccer layout by finding eleven TextViews under a LinearLayout root and
 * keeping them in final public fields. Either inflate() overload inflates the layout without
 * attaching it, adds it to parent only on request, and then calls bind(). bind() checks the IDs in
 * declaration order and passes the found views to the private constructor. It throws before any
 * instance exists if one is missing, so every field of a returned binding refers to a real view.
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
 * Binding for R.layout.standings_soccer, whose root must be a LinearLayout.
 */
public final class StandingsSoccerBinding implements ViewBinding {
  /**
   * Exposed through getRoot(), which returns it typed as LinearLayout rather than View.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public TextView field holds the view whose layout ID is its name in snake case, for
   * example soccerGp from R.id.soccer_gp.
   */
  @NonNull
  public final TextView soccerGp;

  @NonNull
  public final TextView soccerWin;

  @NonNull
  public final TextView soccerDraw;

  @NonNull
  public final TextView soccerLoss;

  @NonNull
  public final TextView soccerPts;

  @NonNull
  public final TextView soccerGf;

  @NonNull
  public final TextView soccerGa;

  @NonNull
  public final TextView soccerGd;

  @NonNull
  public final TextView soccerHome;

  @NonNull
  public final TextView soccerAway;

  @NonNull
  public final TextView soccerForm;

  /**
   * Reached only from bind(), after all eleven lookups have succeeded, so the arguments are never
   * null in the shown code.
   */
  private StandingsSoccerBinding(@NonNull LinearLayout rootView, @NonNull TextView soccerGp,
      @NonNull TextView soccerWin, @NonNull TextView soccerDraw, @NonNull TextView soccerLoss,
      @NonNull TextView soccerPts, @NonNull TextView soccerGf, @NonNull TextView soccerGa,
      @NonNull TextView soccerGd, @NonNull TextView soccerHome, @NonNull TextView soccerAway,
      @NonNull TextView soccerForm) {
    this.rootView = rootView;
    this.soccerGp = soccerGp;
    this.soccerWin = soccerWin;
    this.soccerDraw = soccerDraw;
    this.soccerLoss = soccerLoss;
    this.soccerPts = soccerPts;
    this.soccerGf = soccerGf;
    this.soccerGa = soccerGa;
    this.soccerGd = soccerGd;
    this.soccerHome = soccerHome;
    this.soccerAway = soccerAway;
    this.soccerForm = soccerForm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StandingsSoccerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no layout params from a container and leaves it detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StandingsSoccerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the inflater uses parent only to build
    // layout params and the addView below does the attaching.
    View root = inflater.inflate(R.layout.standings_soccer, parent, false);
    if (attachToParent) {
      // parent must be non-null on this branch, because addView is called on it.
      parent.addView(root);
    }
    // bind() runs after attaching, so a layout with a missing ID throws while its root is already
    // inside parent.
    return bind(root);
  }

  @NonNull
  public static StandingsSoccerBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming that view, so the error reports the first
    // missing view in this order.
    missingId: {
      id = R.id.soccer_gp;
      // The generic return is assigned to TextView, so a view with this ID but another class
      // throws ClassCastException rather than giving null.
      TextView soccerGp = ViewBindings.findChildViewById(rootView, id);
      if (soccerGp == null) {
        break missingId;
      }

      id = R.id.soccer_win;
      TextView soccerWin = ViewBindings.findChildViewById(rootView, id);
      if (soccerWin == null) {
        break missingId;
      }

      id = R.id.soccer_draw;
      TextView soccerDraw = ViewBindings.findChildViewById(rootView, id);
      if (soccerDraw == null) {
        break missingId;
      }

      id = R.id.soccer_loss;
      TextView soccerLoss = ViewBindings.findChildViewById(rootView, id);
      if (soccerLoss == null) {
        break missingId;
      }

      id = R.id.soccer_pts;
      TextView soccerPts = ViewBindings.findChildViewById(rootView, id);
      if (soccerPts == null) {
        break missingId;
      }

      id = R.id.soccer_gf;
      TextView soccerGf = ViewBindings.findChildViewById(rootView, id);
      if (soccerGf == null) {
        break missingId;
      }

      id = R.id.soccer_ga;
      TextView soccerGa = ViewBindings.findChildViewById(rootView, id);
      if (soccerGa == null) {
        break missingId;
      }

      id = R.id.soccer_gd;
      TextView soccerGd = ViewBindings.findChildViewById(rootView, id);
      if (soccerGd == null) {
        break missingId;
      }

      id = R.id.soccer_home;
      TextView soccerHome = ViewBindings.findChildViewById(rootView, id);
      if (soccerHome == null) {
        break missingId;
      }

      id = R.id.soccer_away;
      TextView soccerAway = ViewBindings.findChildViewById(rootView, id);
      if (soccerAway == null) {
        break missingId;
      }

      id = R.id.soccer_form;
      // Checked last, so a missing soccer_form is reported only after all ten earlier IDs have
      // been found.
      TextView soccerForm = ViewBindings.findChildViewById(rootView, id);
      if (soccerForm == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new StandingsSoccerBinding((LinearLayout) rootView, soccerGp, soccerWin, soccerDraw,
          soccerLoss, soccerPts, soccerGf, soccerGa, soccerGd, soccerHome, soccerAway, soccerForm);
    }
    // For example, if soccer_draw and soccer_form are both missing, id is still R.id.soccer_draw
    // when the block is left, so only soccer_draw is named.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps the non-null promise on every field, because no instance is built with a
    // gap.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
