/*
 * Wraps the home_top_story_league_row layout, holding its age text, live animation, live container
 * and label, logo and name views. It is bound either on its own through inflate, or by the hero
 * and list item bindings, which pass the included row's view straight to bind. Either way bind
 * needs all six children present and a ConstraintLayout root.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.cysario.sclib.R;

/**
 * Holds six views found beneath one ConstraintLayout root and keeps no further state.
 */
public final class HomeTopStoryLeagueRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView topStoryLeagueAge;

  /**
   * The view at this id must be a LottieAnimationView, since the generic lookup's result is cast
   * on assignment.
   */
  @NonNull
  public final LottieAnimationView topStoryLeagueLiveAnimation;

  @NonNull
  public final LinearLayout topStoryLeagueLiveContainer;

  @NonNull
  public final TextView topStoryLeagueLiveLabel;

  @NonNull
  public final ImageView topStoryLeagueLogo;

  @NonNull
  public final TextView topStoryLeagueName;

  private HomeTopStoryLeagueRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView topStoryLeagueAge, @NonNull LottieAnimationView topStoryLeagueLiveAnimation,
      @NonNull LinearLayout topStoryLeagueLiveContainer, @NonNull TextView topStoryLeagueLiveLabel,
      @NonNull ImageView topStoryLeagueLogo, @NonNull TextView topStoryLeagueName) {
    this.rootView = rootView;
    this.topStoryLeagueAge = topStoryLeagueAge;
    this.topStoryLeagueLiveAnimation = topStoryLeagueLiveAnimation;
    this.topStoryLeagueLiveContainer = topStoryLeagueLiveContainer;
    this.topStoryLeagueLiveLabel = topStoryLeagueLiveLabel;
    this.topStoryLeagueLogo = topStoryLeagueLogo;
    this.topStoryLeagueName = topStoryLeagueName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Detached inflate; callers add getRoot to a container themselves.
   */
  @NonNull
  public static HomeTopStoryLeagueRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeTopStoryLeagueRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent only for layout params; attaching is done separately below.
    View root = inflater.inflate(R.layout.home_top_story_league_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeTopStoryLeagueRowBinding bind(@NonNull View rootView) {
    int id;
    // A break from any lookup jumps past the return to the throw, with id naming the missing view.
    missingId: {
      // When bound from a host binding, rootView is the included row, so these lookups only search
      // inside that row.
      id = R.id.top_story_league_age;
      TextView topStoryLeagueAge = ViewBindings.findChildViewById(rootView, id);
      if (topStoryLeagueAge == null) {
        break missingId;
      }

      id = R.id.top_story_league_live_animation;
      LottieAnimationView topStoryLeagueLiveAnimation = ViewBindings.findChildViewById(rootView, id);
      if (topStoryLeagueLiveAnimation == null) {
        break missingId;
      }

      id = R.id.top_story_league_live_container;
      LinearLayout topStoryLeagueLiveContainer = ViewBindings.findChildViewById(rootView, id);
      if (topStoryLeagueLiveContainer == null) {
        break missingId;
      }

      id = R.id.top_story_league_live_label;
      TextView topStoryLeagueLiveLabel = ViewBindings.findChildViewById(rootView, id);
      if (topStoryLeagueLiveLabel == null) {
        break missingId;
      }

      id = R.id.top_story_league_logo;
      ImageView topStoryLeagueLogo = ViewBindings.findChildViewById(rootView, id);
      if (topStoryLeagueLogo == null) {
        break missingId;
      }

      id = R.id.top_story_league_name;
      TextView topStoryLeagueName = ViewBindings.findChildViewById(rootView, id);
      if (topStoryLeagueName == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast fails with ClassCastException if the
      // row root is another layout type.
      return new HomeTopStoryLeagueRowBinding((ConstraintLayout) rootView, topStoryLeagueAge,
          topStoryLeagueLiveAnimation, topStoryLeagueLiveContainer, topStoryLeagueLiveLabel,
          topStoryLeagueLogo, topStoryLeagueName);
    }
    // Resolves the id held at the break into its resource name; if only top_story_league_logo is
    // absent, four lookups succeed and that view's name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
