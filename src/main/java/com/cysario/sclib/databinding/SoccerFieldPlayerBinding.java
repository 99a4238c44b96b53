/*
 * Binds the layout for one player marker on the soccer field, keeping a ConstraintLayout root and
 * the child views that show the player's number, headshot, name, goal counts, card and
 * substitution icons, plus a click area. inflate builds the root unattached and may add it to a
 * parent, then calls bind. bind looks up each child by ID in a fixed order and constructs the
 * binding only when all are present. The first absent child stops the lookup and is reported by
 * resource name in a NullPointerException.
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
 * The ViewBinding for {@code res/layout/soccer_field_player.xml}.
 */
@SuppressWarnings("PMD.UnnecessaryFullyQualifiedName")
public final class SoccerFieldPlayerBinding implements ViewBinding {

  /**
   * Same object getRoot returns; every public view field is a child that bind found beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View clickArea;

  @NonNull
  public final ShadowedLabelView jerseyNumber;

  @NonNull
  public final ImageView playerCard;

  @NonNull
  public final View playerCircle;

  @NonNull
  public final TextView playerGoals;

  @NonNull
  public final CircleImageView playerHeadshot;

  @NonNull
  public final TextView playerName;

  @NonNull
  public final TextView playerOwnGoals;

  @NonNull
  public final ImageView playerSubbedOff;

  private SoccerFieldPlayerBinding(@NonNull ConstraintLayout rootView, @NonNull View clickArea,
                                   @NonNull ShadowedLabelView jerseyNumber,
                                   @NonNull ImageView playerCard, @NonNull View playerCircle,
                                   @NonNull TextView playerGoals,
                                   @NonNull CircleImageView playerHeadshot,
                                   @NonNull TextView playerName, @NonNull TextView playerOwnGoals,
                                   @NonNull ImageView playerSubbedOff) {
    this.rootView = rootView;
    this.clickArea = clickArea;
    this.jerseyNumber = jerseyNumber;
    this.playerCard = playerCard;
    this.playerCircle = playerCircle;
    this.playerGoals = playerGoals;
    this.playerHeadshot = playerHeadshot;
    this.playerName = playerName;
    this.playerOwnGoals = playerOwnGoals;
    this.playerSubbedOff = playerSubbedOff;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SoccerFieldPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the result is detached and the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoccerFieldPlayerBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, not parent; this keeps bind
    // working on the right view. If attachToParent is true, parent must be non-null, or addView
    // fails.
    View root = inflater.inflate(R.layout.soccer_field_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoccerFieldPlayerBinding bind(@NonNull View rootView) {
    // The first required child that is missing is reported by its resource name.
    int id;
    // The lookup order decides which ID is reported: if both player_card and player_name are
    // absent, player_card is checked first, so id still holds it when the block is left.
    missingId: {
      id = R.id.click_area;
      View clickArea = ViewBindings.findChildViewById(rootView, id);
      if (clickArea == null) {
        break missingId;
      }

      id = R.id.jersey_number;
      ShadowedLabelView jerseyNumber = ViewBindings.findChildViewById(rootView, id);
      if (jerseyNumber == null) {
        break missingId;
      }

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

      id = R.id.player_name;
      TextView playerName = ViewBindings.findChildViewById(rootView, id);
      if (playerName == null) {
        break missingId;
      }

      id = R.id.player_own_goals;
      TextView playerOwnGoals = ViewBindings.findChildViewById(rootView, id);
      if (playerOwnGoals == null) {
        break missingId;
      }

      id = R.id.player_subbed_off;
      ImageView playerSubbedOff = ViewBindings.findChildViewById(rootView, id);
      if (playerSubbedOff == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; throws ClassCastException if the root is not
      // a ConstraintLayout.
      return new SoccerFieldPlayerBinding((ConstraintLayout) rootView, clickArea, jerseyNumber,
          playerCard, playerCircle, playerGoals, playerHeadshot, playerName, playerOwnGoals,
          playerSubbedOff);
    }
    // Reached only by a break, so id is the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
