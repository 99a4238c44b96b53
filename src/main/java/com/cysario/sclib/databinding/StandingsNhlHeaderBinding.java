/*
 * Binds the standings_nhl_header layout by finding three FrameLayouts under a LinearLayout root
 * and keeping them in final public fields. As in the other bindings, inflate() inflates the layout
 * detached, adds the root to parent only on request, and passes it to bind(). bind() either builds
 * the holder from every found view or throws with the name of the first ID it could not find.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

/**
 * Binding for R.layout.standings_nhl_header, whose root must be a LinearLayout.
 */
public final class StandingsNhlHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each field holds the FrameLayout whose layout ID is its name in snake case, for example
   * R.id.nhl_header_projected_postseason.
   */
  @NonNull
  public final FrameLayout nhlHeaderProjectedPostseason;

  @NonNull
  public final FrameLayout nhlHeaderProjectedWin;

  @NonNull
  public final FrameLayout nhlHeaderProjectedDivision;

  /**
   * Private, so bind() is the only way to get an instance, and bind() supplies only views it has
   * already found.
   */
  private StandingsNhlHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout nhlHeaderProjectedPostseason, @NonNull FrameLayout nhlHeaderProjectedWin,
      @NonNull FrameLayout nhlHeaderProjectedDivision) {
    this.rootView = rootView;
    this.nhlHeaderProjectedPostseason = nhlHeaderProjectedPostseason;
    this.nhlHeaderProjectedWin = nhlHeaderProjectedWin;
    this.nhlHeaderProjectedDivision = nhlHeaderProjectedDivision;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StandingsNhlHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StandingsNhlHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent while attachToRoot is false gives the root layout params that match parent,
    // and the view is attached separately below.
    View root = inflater.inflate(R.layout.standings_nhl_header, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StandingsNhlHeaderBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming that view, so the error reports the first
    // missing view in this order.
    missingId: {
      id = R.id.nhl_header_projected_postseason;
      // The postseason header is checked first, so if all three headers are missing, the message
      // names nhl_header_projected_postseason.
      FrameLayout nhlHeaderProjectedPostseason = ViewBindings.findChildViewById(rootView, id);
      if (nhlHeaderProjectedPostseason == null) {
        break missingId;
      }

      id = R.id.nhl_header_projected_win;
      FrameLayout nhlHeaderProjectedWin = ViewBindings.findChildViewById(rootView, id);
      if (nhlHeaderProjectedWin == null) {
        break missingId;
      }

      id = R.id.nhl_header_projected_division;
      FrameLayout nhlHeaderProjectedDivision = ViewBindings.findChildViewById(rootView, id);
      if (nhlHeaderProjectedDivision == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new StandingsNhlHeaderBinding((LinearLayout) rootView, nhlHeaderProjectedPostseason,
          nhlHeaderProjectedWin, nhlHeaderProjectedDivision);
    }
    // getResourceName expands the int ID into a package:type/entry string, so the message can name
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
