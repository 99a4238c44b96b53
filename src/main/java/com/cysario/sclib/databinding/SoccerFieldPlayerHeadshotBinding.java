/*
 * Binds the headshot variant of a player marker, with a ConstraintLayout root and children for
 * jersey number, headshot, goal counts, card and substitution icons. Unlike the other bindings,
 * one exposed field, parentContainer, is the root itself rather than a looked-up child. inflate
 * produces the root and optionally attaches it, and bind checks each child by ID in a fixed order.
 * It builds the binding only when all are found, and otherwise throws a NullPointerException
 * naming the first absent ID.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.eventdetails.v2.soccer.common.ui.view.ShadowedLabelView;
import com.cydevia.widget.CircleImageView;
import com.cysario.sclib.R;

/**
 * The ViewBinding for {@code res/layout/soccer_field_player_headshot.xml}.
 */
@SuppressWarnings("PMD.UnnecessaryFullyQualifiedName")
public final class SoccerFieldPlayerHeadshotBinding implements ViewBinding {

  /**
   * Same object getRoot returns and that parentContainer refers to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShadowedLabelView jerseyNumber;

  /**
   * Not looked up by ID: bind sets it by casting the root view, so it is the same object that
   * getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout parentContainer;

  @NonNull
  public final ImageView playerCard;

  @NonNull
  public final View playerCircle;

  @NonNull
  public final TextView playerGoals;

  @NonNull
  public final CircleImageView playerHeadshot;

  @NonNull
  public final TextView playerOwnGoals;

  @NonNull
  public final ImageView playerSubbed;

  private SoccerFieldPlayerHeadshotBinding(@NonNull ConstraintLayout rootView,
                                           @NonNull ShadowedLabelView jerseyNumber,
                                           @NonNull ConstraintLayout parentContainer,
                                           @NonNull ImageView playerCard,
                                           @NonNull View playerCircle, @NonNull TextView playerGoals,
                                           @NonNull CircleImageView playerHeadshot,
                                           @NonNull TextView playerOwnGoals,
                                           @NonNull ImageView playerSubbed) {
    this.rootView = rootView;
    this.jerseyNumber = jerseyNumber;
    this.parentContainer = parentContainer;
    this.playerCard = playerCard;
    this.playerCircle = playerCircle;
    this.playerGoals = playerGoals;
    this.playerHeadshot = playerHeadshot;
    this.playerOwnGoals = playerOwnGoals;
    this.playerSubbed = playerSubbed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SoccerFieldPlayerHeadshotBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the result is detached, so the caller adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoccerFieldPlayerHeadshotBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
    // attachToRoot is false so the layout root is returned for bind; when attachToParent is true,
    // parent must not be null, since addView is then called on it.
    View root = inflater.inflate(R.layout.soccer_field_player_headshot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoccerFieldPlayerHeadshotBinding bind(@NonNull View rootView) {
    // The first required child that is missing is reported by its resource name.
    int id;
    // Lookups run in this order, so the earliest absent child is the one reported; e.g. missing
    // player_goals and player_subbed reports player_goals.
    missingId: {
      id = R.id.jersey_number;
      ShadowedLabelView jerseyNumber = ViewBindings.findChildViewById(rootView, id);
      if (jerseyNumber == null) {
        break missingId;
      }

      // This cast runs after the jersey number check, so a root that is not a ConstraintLayout
      // throws ClassCastException only once jersey_number was found; if that child is absent, the
      // NullPointerException comes first.
      ConstraintLayout parentContainer = (ConstraintLayout) rootView;

      id = R.id.player_card;
      ImageView playerCard = ViewBindings.findChildViewById(rootView, id);
      if (playerCard == null) {
        break missingId;
      }

      id = R.id.player_circle;
      View playerCircle = ViewBindings.findChildViewById(rootView, id);
      if (playerCircle == null) {
        break missingId;
      }

      id = R.id.player_goals;
      TextView playerGoals = ViewBindings.findChildViewById(rootView, id);
      if (playerGoals == null) {
        break missingId;
      }

      id = R.id.player_headshot;
      CircleImageView playerHeadshot = ViewBindings.findChildViewById(rootView, id);
      if (playerHeadshot == null) {
        break missingId;
      }

      id = R.id.player_own_goals;
      TextView playerOwnGoals = ViewBindings.findChildViewById(rootView, id);
      if (playerOwnGoals == null) {
        break missingId;
      }

      id = R.id.player_subbed;
      ImageView playerSubbed = ViewBindings.findChildViewById(rootView, id);
      if (playerSubbed == null) {
        break missingId;
      }

      // Casts the same root again, so the instance's root and parentContainer are one object.
      return new SoccerFieldPlayerHeadshotBinding((ConstraintLayout) rootView, jerseyNumber,
          parentContainer, playerCard, playerCircle, playerGoals, playerHeadshot, playerOwnGoals,
          playerSubbed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
