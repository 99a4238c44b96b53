/*
 * Wraps the away-side lineup row layout in typed fields so callers skip repeated id lookups.
 * Either inflate overload builds the layout and passes its root to bind. bind looks up the
 * description label, headshot container, name label and guideline in that order, wraps the
 * container in its own SoccerFieldPlayerHeadshotBinding, and reuses the root as the row view. A
 * binding exists only when every lookup succeeds; otherwise bind throws, naming the first id it
 * could not find.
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

public final class SoccerPlayerLineupAwayViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView awayPlayerDescriptionLabel;

  /**
   * Holds a nested binding around the container view rather than the container view itself.
   */
  @NonNull
  public final SoccerFieldPlayerHeadshotBinding awayPlayerHeadshotContainer;

  @NonNull
  public final TextView awayPlayerNameLabel;

  /**
   * Holds the same object as the one getRoot returns, because bind casts the root instead of
   * looking up a child.
   */
  @NonNull
  public final ConstraintLayout awayPlayerRowView;

  @NonNull
  public final Guideline horizontalGuide;

  private SoccerPlayerLineupAwayViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView awayPlayerDescriptionLabel,
      @NonNull SoccerFieldPlayerHeadshotBinding awayPlayerHeadshotContainer,
      @NonNull TextView awayPlayerNameLabel, @NonNull ConstraintLayout awayPlayerRowView,
      @NonNull Guideline horizontalGuide) {
    this.rootView = rootView;
    this.awayPlayerDescriptionLabel = awayPlayerDescriptionLabel;
    this.awayPlayerHeadshotContainer = awayPlayerHeadshotContainer;
    this.awayPlayerNameLabel = awayPlayerNameLabel;
    this.awayPlayerRowView = awayPlayerRowView;
    this.horizontalGuide = horizontalGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SoccerPlayerLineupAwayViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoccerPlayerLineupAwayViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false lets the root take layout params from parent
    // without being added to it. The addView below does the attaching, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.soccer_player_lineup_away_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoccerPlayerLineupAwayViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still set.
    int id;
    missingId: {
      id = R.id.away_player_description_label;
      TextView awayPlayerDescriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (awayPlayerDescriptionLabel == null) {
        break missingId;
      }

      id = R.id.away_player_headshot_container;
      View awayPlayerHeadshotContainer = ViewBindings.findChildViewById(rootView, id);
      if (awayPlayerHeadshotContainer == null) {
        break missingId;
      }
      // Built as soon as the container is found, so this nested bind runs before the name label
      // and guideline lookups.
      SoccerFieldPlayerHeadshotBinding binding_awayPlayerHeadshotContainer = SoccerFieldPlayerHeadshotBinding.bind(awayPlayerHeadshotContainer);

      id = R.id.away_player_name_label;
      TextView awayPlayerNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (awayPlayerNameLabel == null) {
        break missingId;
      }

      // Needs no lookup, since it is the root itself; a root that is not a ConstraintLayout fails
      // here with ClassCastException.
      ConstraintLayout awayPlayerRowView = (ConstraintLayout) rootView;

      id = R.id.horizontal_guide;
      Guideline horizontalGuide = ViewBindings.findChildViewById(rootView, id);
      if (horizontalGuide == null) {
        break missingId;
      }

      return new SoccerPlayerLineupAwayViewBinding((ConstraintLayout) rootView,
          awayPlayerDescriptionLabel, binding_awayPlayerHeadshotContainer, awayPlayerNameLabel,
          awayPlayerRowView, horizontalGuide);
    }
    // For example, if the layout lacks away_player_name_label, id still holds that constant, and
    // getResourceName turns it into a name of the form package:id/away_player_name_label for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
