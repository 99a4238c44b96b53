/*
 * Binds the layout_scoredboard_featured_game_cta layout: a RelativeLayout root and one PrimeButton
 * child. inflate creates the tree, optionally adds it to a parent, and passes the root to bind.
 * bind finds the button by id or throws, naming the missing id.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.widget.PrimeButton;
import com.cysario.sclib.R;

public final class LayoutScoredboardFeaturedGameCtaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PrimeButton scoreboardFeaturedGameCtaButton;

  private LayoutScoredboardFeaturedGameCtaBinding(@NonNull RelativeLayout rootView,
      @NonNull PrimeButton scoreboardFeaturedGameCtaButton) {
    this.rootView = rootView;
    this.scoreboardFeaturedGameCtaButton = scoreboardFeaturedGameCtaButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutScoredboardFeaturedGameCtaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutScoredboardFeaturedGameCtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the result is the RelativeLayout root that bind expects; a
    // parent, if given, only supplies layout params.
    View root = inflater.inflate(R.layout.layout_scoredboard_featured_game_cta, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutScoredboardFeaturedGameCtaBinding bind(@NonNull View rootView) {
    // The id is recorded first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.scoreboard_featured_game_cta_button;
      // The lookup is generic, so a view of another class under this id throws ClassCastException
      // at this assignment.
      PrimeButton scoreboardFeaturedGameCtaButton = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardFeaturedGameCtaButton == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException on this cast.
      return new LayoutScoredboardFeaturedGameCtaBinding((RelativeLayout) rootView,
          scoreboardFeaturedGameCtaButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
