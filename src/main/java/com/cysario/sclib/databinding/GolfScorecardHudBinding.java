/*
 * Wraps the inflated golf scorecard HUD layout so callers get typed references to its player name,
 * picture, country, position and score views and its two separators. Both inflate paths build the
 * view tree from the layout resource and hand it to bind. bind looks up each required child by id
 * in a fixed order and constructs the binding only when every one of them is present. If any
 * lookup returns null, bind stops at that view and throws with its resource name, so a layout edit
 * that drops or renames an id fails at bind time rather than later.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.widget.CircleImageView;
import com.cysario.sclib.R;

/**
 * Holds references only; every field is final and is set once in the private constructor, which
 * only bind calls.
 */
public final class GolfScorecardHudBinding implements ViewBinding {
  /**
   * The same object as scorecardHudRoot; getRoot returns it typed as ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  public final TextView scorecardHudPlayerCountry;

  public final TextView scorecardHudPlayerCountryLabel;

  public final ImageView scorecardHudPlayerCountryPicture;

  public final TextView scorecardHudPlayerName;

  public final CircleImageView scorecardHudPlayerPicture;

  public final TextView scorecardHudPlayerPosition;

  public final TextView scorecardHudPlayerPositionLabel;

  public final TextView scorecardHudPlayerScore;

  public final TextView scorecardHudPlayerScoreLabel;

  /**
   * Not looked up by id: bind casts the root view itself, so this field and rootView refer to one
   * view.
   */
  public final ConstraintLayout scorecardHudRoot;

  /**
   * Plain View because bind stores the separators without a cast, so any view type with these ids
   * is accepted.
   */
  public final View scorecardHudSeparatorLeft;

  public final View scorecardHudSeparatorRight;

  private GolfScorecardHudBinding(final ConstraintLayout rootView,
      final TextView scorecardHudPlayerCountry,
      final TextView scorecardHudPlayerCountryLabel,
      final ImageView scorecardHudPlayerCountryPicture,
      final TextView scorecardHudPlayerName,
      final CircleImageView scorecardHudPlayerPicture,
      final TextView scorecardHudPlayerPosition,
      final TextView scorecardHudPlayerPositionLabel,
      final TextView scorecardHudPlayerScore,
      final TextView scorecardHudPlayerScoreLabel,
      final ConstraintLayout scorecardHudRoot, final View scorecardHudSeparatorLeft,
      final View scorecardHudSeparatorRight) {
    this.rootView = rootView;
    this.scorecardHudPlayerCountry = scorecardHudPlayerCountry;
    this.scorecardHudPlayerCountryLabel = scorecardHudPlayerCountryLabel;
    this.scorecardHudPlayerCountryPicture = scorecardHudPlayerCountryPicture;
    this.scorecardHudPlayerName = scorecardHudPlayerName;
    this.scorecardHudPlayerPicture = scorecardHudPlayerPicture;
    this.scorecardHudPlayerPosition = scorecardHudPlayerPosition;
    this.scorecardHudPlayerPositionLabel = scorecardHudPlayerPositionLabel;
    this.scorecardHudPlayerScore = scorecardHudPlayerScore;
    this.scorecardHudPlayerScoreLabel = scorecardHudPlayerScoreLabel;
    this.scorecardHudRoot = scorecardHudRoot;
    this.scorecardHudSeparatorLeft = scorecardHudSeparatorLeft;
    this.scorecardHudSeparatorRight = scorecardHudSeparatorRight;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new view hierarchy from the specified xml resource without attaching it to a
   * parent.
   */
  public static GolfScorecardHudBinding inflate(final LayoutInflater inflater) {
    // Null parent with attachToParent false, so the root gets no layout params from a parent and
    // stays detached.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new view hierarchy from the specified xml resource. Throws {@link
   * NullPointerException} if {@code attachToParent} is true and {@code parent} is null.
   */
  public static GolfScorecardHudBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build layout params for that
    // parent without adding the view; attaching is then done by hand below.
    final View root = inflater.inflate(R.layout.golf_scorecard_hud, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so a missing child throws with the view already added
    // to the parent.
    return bind(root);
  }

  /**
   * Binds the given {@code View} to a new instance of {@link GolfScorecardHudBinding}. Throws
   * {@link NullPointerException} if a required child view is missing.
   */
  public static GolfScorecardHudBinding bind(final View rootView) {
    // Holds the id of the lookup in progress; when a lookup fails it still names that view, which
    // the error message after the block relies on.
    int id;
    // Each nested if is entered only when the previous view was found; a null at any step skips
    // the remaining lookups and falls out of this block. Example: if the position label is
    // missing, id ends as R.id.scorecard_hud_player_position_label and the score lookups never
    // run.
    missingId: {
      id = R.id.scorecard_hud_player_country;
      // The cast throws ClassCastException if the view with this id is not a TextView, which is
      // separate from the missing-view error below.
      final TextView scorecardHudPlayerCountry = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (scorecardHudPlayerCountry != null) {
        id = R.id.scorecard_hud_player_country_label;
        final TextView scorecardHudPlayerCountryLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (scorecardHudPlayerCountryLabel != null) {
          id = R.id.scorecard_hud_player_country_picture;
          final ImageView scorecardHudPlayerCountryPicture = (ImageView) ViewBindings.findChildViewById(rootView, id);
          if (scorecardHudPlayerCountryPicture != null) {
            id = R.id.scorecard_hud_player_name;
            final TextView scorecardHudPlayerName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (scorecardHudPlayerName != null) {
              id = R.id.scorecard_hud_player_picture;
              final CircleImageView scorecardHudPlayerPicture = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
              if (scorecardHudPlayerPicture != null) {
                id = R.id.scorecard_hud_player_position;
                final TextView scorecardHudPlayerPosition = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (scorecardHudPlayerPosition != null) {
                  id = R.id.scorecard_hud_player_position_label;
                  final TextView scorecardHudPlayerPositionLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
                  if (scorecardHudPlayerPositionLabel != null) {
                    id = R.id.scorecard_hud_player_score;
                    final TextView scorecardHudPlayerScore = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (scorecardHudPlayerScore != null) {
                      id = R.id.scorecard_hud_player_score_label;
                      final TextView scorecardHudPlayerScoreLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
                      if (scorecardHudPlayerScoreLabel != null) {
                        // Cast only after the nine typed children are found; a root that is not a
                        // ConstraintLayout throws here before the separator lookups run.
                        final ConstraintLayout scorecardHudRoot = (ConstraintLayout) rootView;
                        id = R.id.scorecard_hud_separator_left;
                        final View scorecardHudSeparatorLeft = ViewBindings.findChildViewById(rootView, id);
                        if (scorecardHudSeparatorLeft != null) {
                          id = R.id.scorecard_hud_separator_right;
                          final View scorecardHudSeparatorRight = ViewBindings.findChildViewById(rootView, id);
                          if (scorecardHudSeparatorRight != null) {
                            // Reached only when all eleven lookups returned non-null, which is the
                            // only path that returns a binding.
                            return new GolfScorecardHudBinding((ConstraintLayout) rootView, scorecardHudPlayerCountry, scorecardHudPlayerCountryLabel, scorecardHudPlayerCountryPicture, scorecardHudPlayerName, scorecardHudPlayerPicture, scorecardHudPlayerPosition, scorecardHudPlayerPositionLabel, scorecardHudPlayerScore, scorecardHudPlayerScoreLabel, scorecardHudRoot, scorecardHudSeparatorLeft, scorecardHudSeparatorRight);
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Turns the numeric id into its resource name so the message says which view is missing; only
    // the first missing one is reported.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
