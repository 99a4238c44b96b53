/*
 * Binds a LinearLayout header with eleven TextView columns to final fields, so callers reach each
 * column without searching the tree again. Both inflate overloads end in bind, which finds every
 * child by id and only then calls the private constructor, so an instance exists only when all
 * eleven views were found. The object holds nothing but these view references.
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

public final class StandingsSoccerHeaderBinding implements ViewBinding {
  /**
   * The header root; bind casts it to LinearLayout, so a root of another type fails there with a
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView headerAway;

  @NonNull
  public final TextView headerDraw;

  @NonNull
  public final TextView headerForm;

  @NonNull
  public final TextView headerGa;

  @NonNull
  public final TextView headerGd;

  @NonNull
  public final TextView headerGf;

  @NonNull
  public final TextView headerGp;

  @NonNull
  public final TextView headerHome;

  @NonNull
  public final TextView headerLoss;

  @NonNull
  public final TextView headerPts;

  @NonNull
  public final TextView headerWin;

  /**
   * Private, so every instance comes from bind after each argument has been checked for null.
   */
  private StandingsSoccerHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView headerAway, @NonNull TextView headerDraw, @NonNull TextView headerForm,
      @NonNull TextView headerGa, @NonNull TextView headerGd, @NonNull TextView headerGf,
      @NonNull TextView headerGp, @NonNull TextView headerHome, @NonNull TextView headerLoss,
      @NonNull TextView headerPts, @NonNull TextView headerWin) {
    this.rootView = rootView;
    this.headerAway = headerAway;
    this.headerDraw = headerDraw;
    this.headerForm = headerForm;
    this.headerGa = headerGa;
    this.headerGd = headerGd;
    this.headerGf = headerGf;
    this.headerGp = headerGp;
    this.headerHome = headerHome;
    this.headerLoss = headerLoss;
    this.headerPts = headerPts;
    this.headerWin = headerWin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StandingsSoccerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, since the root is added with
   * parent.addView and a null parent throws NullPointerException.
   */
  @NonNull
  public static StandingsSoccerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed so the inflater returns the header root rather than parent; parent
    // still supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.standings_soccer_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the eleven ids in the order away, draw, form, ga, gd, gf, gp, home, loss, pts, win.
   * Example: with header_gd and header_pts both absent, the block breaks at header_gd, so only
   * that name reaches the exception.
   */
  @NonNull
  public static StandingsSoccerHeaderBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id left in `id`.
    int id;
    missingId: {
      id = R.id.header_away;
      TextView headerAway = ViewBindings.findChildViewById(rootView, id);
      if (headerAway == null) {
        break missingId;
      }

      id = R.id.header_draw;
      TextView headerDraw = ViewBindings.findChildViewById(rootView, id);
      if (headerDraw == null) {
        break missingId;
      }

      id = R.id.header_form;
      TextView headerForm = ViewBindings.findChildViewById(rootView, id);
      if (headerForm == null) {
        break missingId;
      }

      id = R.id.header_ga;
      TextView headerGa = ViewBindings.findChildViewById(rootView, id);
      if (headerGa == null) {
        break missingId;
      }

      id = R.id.header_gd;
      TextView headerGd = ViewBindings.findChildViewById(rootView, id);
      if (headerGd == null) {
        break missingId;
      }

      id = R.id.header_gf;
      TextView headerGf = ViewBindings.findChildViewById(rootView, id);
      if (headerGf == null) {
        break missingId;
      }

      id = R.id.header_gp;
      TextView headerGp = ViewBindings.findChildViewById(rootView, id);
      if (headerGp == null) {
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

      id = R.id.header_pts;
      TextView headerPts = ViewBindings.findChildViewById(rootView, id);
      if (headerPts == null) {
        break missingId;
      }

      id = R.id.header_win;
      TextView headerWin = ViewBindings.findChildViewById(rootView, id);
      if (headerWin == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all lookups succeed, so a missing child is reported
      // before a wrong root type.
      return new StandingsSoccerHeaderBinding((LinearLayout) rootView, headerAway, headerDraw,
          headerForm, headerGa, headerGd, headerGf, headerGp, headerHome, headerLoss, headerPts,
          headerWin);
    }
    // Reached only through a break; turns the stored id into its full package:type/entry resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
