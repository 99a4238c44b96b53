/*
 * Exposes the standings header layout, a LinearLayout root holding a league logo ImageView and a
 * title TextView. inflate creates the layout and passes the root to bind. bind looks up the logo
 * and then the title, and returns a binding only when both are found. Otherwise it throws with the
 * missing id's resource name.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class SoccerStandingsHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView leagueLogo;

  @NonNull
  public final TextView title;

  private SoccerStandingsHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView leagueLogo, @NonNull TextView title) {
    this.rootView = rootView;
    this.leagueLogo = leagueLogo;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SoccerStandingsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attach false, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoccerStandingsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the addView below does any attaching and needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.soccer_standings_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoccerStandingsHeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still set.
    int id;
    missingId: {
      // Checked before title, so if both are missing, the error names league_logo.
      id = R.id.league_logo;
      ImageView leagueLogo = ViewBindings.findChildViewById(rootView, id);
      if (leagueLogo == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast without a lookup; a root of another type throws ClassCastException here.
      return new SoccerStandingsHeaderBinding((LinearLayout) rootView, leagueLogo, title);
    }
    // id still holds the constant whose lookup returned null, which getResourceName turns into a
    // readable package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
