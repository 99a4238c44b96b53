/*
 * Wraps the home-side lineup row layout in typed fields and follows the same steps as the away
 * row. inflate creates the layout and passes the root to bind. bind finds the description label,
 * headshot container, name label and guideline in that order, wraps the container in a
 * SoccerFieldPlayerHeadshotBinding, and uses the root itself as the row view. Any missing child
 * stops the lookups and raises a NullPointerException that names that child's id.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class SoccerPlayerLineupHomeViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView homePlayerDescriptionLabel;

  /**
   * Holds a nested binding built over the container view, not the raw view; callers reach the
   * headshot through it.
   */
  @NonNull
  public final SoccerFieldPlayerHeadshotBinding homePlayerHeadshotContainer;

  @NonNull
  public final TextView homePlayerNameLabel;

  /**
   * Holds the same instance as the root from getRoot, because bind uses the root directly rather
   * than a looked-up child.
   */
  @NonNull
  public final ConstraintLayout homePlayerRowView;

  @NonNull
  public final Guideline horizontalGuide;

  private SoccerPlayerLineupHomeViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView homePlayerDescriptionLabel,
      @NonNull SoccerFieldPlayerHeadshotBinding homePlayerHeadshotContainer,
      @NonNull TextView homePlayerNameLabel, @NonNull ConstraintLayout homePlayerRowView,
      @NonNull Guideline horizontalGuide) {
    this.rootView = rootView;
    this.homePlayerDescriptionLabel = homePlayerDescriptionLabel;
    this.homePlayerHeadshotContainer = homePlayerHeadshotContainer;
    this.homePlayerNameLabel = homePlayerNameLabel;
    this.homePlayerRowView = homePlayerRowView;
    this.horizontalGuide = horizontalGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SoccerPlayerLineupHomeViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attach false, so the root is returned unattached and
    // without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoccerPlayerLineupHomeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so the inflater only borrows parent for layout params. The addView
    // below attaches when requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.soccer_player_lineup_home_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoccerPlayerLineupHomeViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still set.
    int id;
    missingId: {
      id = R.id.home_player_description_label;
      TextView homePlayerDescriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (homePlayerDescriptionLabel == null) {
        break missingId;
      }

      id = R.id.home_player_headshot_container;
      View homePlayerHeadshotContainer = ViewBindings.findChildViewById(rootView, id);
      if (homePlayerHeadshotContainer == null) {
        break missingId;
      }
      // Runs as soon as the container is found, ahead of the name label and guideline lookups.
      SoccerFieldPlayerHeadshotBinding binding_homePlayerHeadshotContainer = SoccerFieldPlayerHeadshotBinding.bind(homePlayerHeadshotContainer);

      id = R.id.home_player_name_label;
      TextView homePlayerNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (homePlayerNameLabel == null) {
        break missingId;
      }

      // Cast without an id lookup; a root of another type throws ClassCastException here, before
      // the guideline is checked.
      ConstraintLayout homePlayerRowView = (ConstraintLayout) rootView;

      id = R.id.horizontal_guide;
      Guideline horizontalGuide = ViewBindings.findChildViewById(rootView, id);
      if (horizontalGuide == null) {
        break missingId;
      }

      return new SoccerPlayerLineupHomeViewBinding((ConstraintLayout) rootView,
          homePlayerDescriptionLabel, binding_homePlayerHeadshotContainer, homePlayerNameLabel,
          homePlayerRowView, horizontalGuide);
    }
    // For example, a layout missing horizontal_guide leaves id at that constant, giving a message
    // ending in a name of the form package:id/horizontal_guide.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
