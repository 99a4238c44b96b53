/*
 * Gives typed access to the views of the league header layout: its league logo, league name and
 * chevron frame. The inflate methods inflate the layout without attaching it, optionally add the
 * root to the parent, then hand the root to bind. bind looks up each view by id, in a fixed order,
 * and builds the binding only when all three are found.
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
 * Binding for R.layout.top_picks_league_header, whose root must be a LinearLayout.
 */
public final class TopPicksLeagueHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView leagueLogo;

  @NonNull
  public final TextView leagueName;

  @NonNull
  public final FrameLayout chevron;

  /**
   * Only bind calls this, so every field is set and non-null.
   */
  private TopPicksLeagueHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView leagueLogo,
      @NonNull TextView leagueName, @NonNull FrameLayout chevron) {
    this.rootView = rootView;
    this.leagueLogo = leagueLogo;
    this.leagueName = leagueName;
    this.chevron = chevron;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopPicksLeagueHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's own layout params are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopPicksLeagueHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation. A true value with a null parent therefore
    // fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.top_picks_league_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopPicksLeagueHeaderBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming that view, so the error reports the first
    // missing view in this order.
    missingId: {
      id = R.id.league_logo;
      // findChildViewById returns null when no view has this id. The generic return is cast on
      // assignment, so a wrong view class fails with ClassCastException instead.
      ImageView leagueLogo = ViewBindings.findChildViewById(rootView, id);
      if (leagueLogo == null) {
        break missingId;
      }

      id = R.id.league_name;
      TextView leagueName = ViewBindings.findChildViewById(rootView, id);
      if (leagueName == null) {
        break missingId;
      }

      id = R.id.chevron;
      FrameLayout chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new TopPicksLeagueHeaderBinding((LinearLayout) rootView, leagueLogo, leagueName,
          chevron);
    }
    // Each lookup set id before it could break out, so this names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
