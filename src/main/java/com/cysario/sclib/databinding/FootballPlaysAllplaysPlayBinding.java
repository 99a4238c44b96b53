/*
 * Holds typed references to the four views of the all-plays play layout, rooted in a
 * ConstraintLayout. inflate creates the layout, optionally adds it to a parent and passes its root
 * to bind; bind looks up each view by id in a fixed order and throws, naming the first missing id,
 * unless every view is found.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class FootballPlaysAllplaysPlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView allplaysPlayDescription;

  @NonNull
  public final TextView allplaysPlayDownAndDistanceInfo;

  /**
   * Typed as plain View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View allplaysPlayOffenseLine;

  @NonNull
  public final TextView allplaysPlayResult;

  /**
   * Private; bind calls it only after all four lookups succeed.
   */
  private FootballPlaysAllplaysPlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView allplaysPlayDescription,
      @NonNull TextView allplaysPlayDownAndDistanceInfo, @NonNull View allplaysPlayOffenseLine,
      @NonNull TextView allplaysPlayResult) {
    this.rootView = rootView;
    this.allplaysPlayDescription = allplaysPlayDescription;
    this.allplaysPlayDownAndDistanceInfo = allplaysPlayDownAndDistanceInfo;
    this.allplaysPlayOffenseLine = allplaysPlayOffenseLine;
    this.allplaysPlayResult = allplaysPlayResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FootballPlaysAllplaysPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FootballPlaysAllplaysPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; the parent only lends layout params, and attaching happens through
    // addView when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.football_plays_allplays_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FootballPlaysAllplaysPlayBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    // Only the first missing view is reported, since the first null breaks out before the later
    // lookups run.
    missingId: {
      id = R.id.allplays_play_description;
      TextView allplaysPlayDescription = ViewBindings.findChildViewById(rootView, id);
      if (allplaysPlayDescription == null) {
        break missingId;
      }

      id = R.id.allplays_play_down_and_distance_info;
      TextView allplaysPlayDownAndDistanceInfo = ViewBindings.findChildViewById(rootView, id);
      if (allplaysPlayDownAndDistanceInfo == null) {
        break missingId;
      }

      id = R.id.allplays_play_offense_line;
      View allplaysPlayOffenseLine = ViewBindings.findChildViewById(rootView, id);
      if (allplaysPlayOffenseLine == null) {
        break missingId;
      }

      id = R.id.allplays_play_result;
      TextView allplaysPlayResult = ViewBindings.findChildViewById(rootView, id);
      if (allplaysPlayResult == null) {
        break missingId;
      }

      // Casting fails with ClassCastException if rootView is not a ConstraintLayout.
      return new FootballPlaysAllplaysPlayBinding((ConstraintLayout) rootView,
          allplaysPlayDescription, allplaysPlayDownAndDistanceInfo, allplaysPlayOffenseLine,
          allplaysPlayResult);
    }
    // E.g. a missing result view gives a message ending in id/allplays_play_result.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
