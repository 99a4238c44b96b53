/*
 * Binds the preview featured player layout, which mirrors an away side and a home side. Each side
 * has a head shot, its background image, a name, a throwing hand label, a click area and a head
 * shot container, with a center line between the two. inflate turns the layout resource into views
 * and calls bind. bind searches the root for each id in a fixed order and either returns a binding
 * with every field filled or throws, naming the first id it could not find. Callers keep the
 * returned object and read its public fields, so no further lookups are made after bind.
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

import com.cydevia.widget.CircleImageView;
import com.cysario.sclib.R;

/**
 * A ViewBinding over a ConstraintLayout root; each public field is final, so the references stay
 * fixed for the binding's lifetime.
 */
public final class GameDetailsPreviewFeaturedPlayerBinding implements ViewBinding {
  /**
   * Set from the view passed to bind after a cast, so the layout's root element must be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The assignment in bind checks the found view's class, so the view with this id must be a
   * CircleImageView or bind fails with a ClassCastException.
   */
  @NonNull
  public final CircleImageView awayFeaturedPlayerHeadShot;

  @NonNull
  public final ImageView awayFeaturedPlayerHeadShotBg;

  @NonNull
  public final TextView awayFeaturedPlayerName;

  @NonNull
  public final TextView awayFeaturedPlayerThrowingHand;

  @NonNull
  public final View centerLine;

  /**
   * Held as a plain View: bind only requires that some view carries this id, so its concrete type
   * does not matter.
   */
  @NonNull
  public final View gameDetailsAwayFeaturedPlayerClickArea;

  /**
   * Typed as LinearLayout, so the view with this id must be one; the matching home field below
   * follows the same rule.
   */
  @NonNull
  public final LinearLayout gameDetailsAwayFeaturedPlayerHeadShotContainer;

  @NonNull
  public final View gameDetailsHomeFeaturedPlayerClickArea;

  @NonNull
  public final LinearLayout gameDetailsHomeFeaturedPlayerHeadShotContainer;

  @NonNull
  public final CircleImageView homeFeaturedPlayerHeadShot;

  @NonNull
  public final ImageView homeFeaturedPlayerHeadShotBg;

  @NonNull
  public final TextView homeFeaturedPlayerName;

  @NonNull
  public final TextView homeFeaturedPlayerThrowingHand;

  /**
   * Private, so every instance passes through bind's null checks before these references are
   * stored.
   */
  private GameDetailsPreviewFeaturedPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView awayFeaturedPlayerHeadShot,
      @NonNull ImageView awayFeaturedPlayerHeadShotBg, @NonNull TextView awayFeaturedPlayerName,
      @NonNull TextView awayFeaturedPlayerThrowingHand, @NonNull View centerLine,
      @NonNull View gameDetailsAwayFeaturedPlayerClickArea,
      @NonNull LinearLayout gameDetailsAwayFeaturedPlayerHeadShotContainer,
      @NonNull View gameDetailsHomeFeaturedPlayerClickArea,
      @NonNull LinearLayout gameDetailsHomeFeaturedPlayerHeadShotContainer,
      @NonNull CircleImageView homeFeaturedPlayerHeadShot,
      @NonNull ImageView homeFeaturedPlayerHeadShotBg, @NonNull TextView homeFeaturedPlayerName,
      @NonNull TextView homeFeaturedPlayerThrowingHand) {
    this.rootView = rootView;
    this.awayFeaturedPlayerHeadShot = awayFeaturedPlayerHeadShot;
    this.awayFeaturedPlayerHeadShotBg = awayFeaturedPlayerHeadShotBg;
    this.awayFeaturedPlayerName = awayFeaturedPlayerName;
    this.awayFeaturedPlayerThrowingHand = awayFeaturedPlayerThrowingHand;
    this.centerLine = centerLine;
    this.gameDetailsAwayFeaturedPlayerClickArea = gameDetailsAwayFeaturedPlayerClickArea;
    this.gameDetailsAwayFeaturedPlayerHeadShotContainer = gameDetailsAwayFeaturedPlayerHeadShotContainer;
    this.gameDetailsHomeFeaturedPlayerClickArea = gameDetailsHomeFeaturedPlayerClickArea;
    this.gameDetailsHomeFeaturedPlayerHeadShotContainer = gameDetailsHomeFeaturedPlayerHeadShotContainer;
    this.homeFeaturedPlayerHeadShot = homeFeaturedPlayerHeadShot;
    this.homeFeaturedPlayerHeadShotBg = homeFeaturedPlayerHeadShotBg;
    this.homeFeaturedPlayerName = homeFeaturedPlayerName;
    this.homeFeaturedPlayerThrowingHand = homeFeaturedPlayerThrowingHand;
  }

  /**
   * Returns the root that bind received, the view a caller adds to a parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes have no parent to build LayoutParams
   * from.
   */
  @NonNull
  public static GameDetailsPreviewFeaturedPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameDetailsPreviewFeaturedPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for LayoutParams, while false keeps the inflater from attaching,
    // so the call returns the item root.
    View root = inflater.inflate(R.layout.game_details_preview_featured_player, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it before
    // binding.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree holding these ids, whether it came from inflate or elsewhere.
   */
  @NonNull
  public static GameDetailsPreviewFeaturedPlayerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each failed lookup breaks out of this block with id still set, and the block itself can only
    // end by returning.
    missingId: {
      // The away side is checked before the home side. If both head shots are missing, the message
      // names away_featured_player_head_shot.
      id = R.id.away_featured_player_head_shot;
      CircleImageView awayFeaturedPlayerHeadShot = ViewBindings.findChildViewById(rootView, id);
      if (awayFeaturedPlayerHeadShot == null) {
        break missingId;
      }

      id = R.id.away_featured_player_head_shot_bg;
      ImageView awayFeaturedPlayerHeadShotBg = ViewBindings.findChildViewById(rootView, id);
      if (awayFeaturedPlayerHeadShotBg == null) {
        break missingId;
      }

      id = R.id.away_featured_player_name;
      TextView awayFeaturedPlayerName = ViewBindings.findChildViewById(rootView, id);
      if (awayFeaturedPlayerName == null) {
        break missingId;
      }

      id = R.id.away_featured_player_throwing_hand;
      TextView awayFeaturedPlayerThrowingHand = ViewBindings.findChildViewById(rootView, id);
      if (awayFeaturedPlayerThrowingHand == null) {
        break missingId;
      }

      id = R.id.center_line;
      View centerLine = ViewBindings.findChildViewById(rootView, id);
      if (centerLine == null) {
        break missingId;
      }

      // The click area is only required to exist; bind does not look at its type.
      id = R.id.game_details_away_featured_player_click_area;
      View gameDetailsAwayFeaturedPlayerClickArea = ViewBindings.findChildViewById(rootView, id);
      if (gameDetailsAwayFeaturedPlayerClickArea == null) {
        break missingId;
      }

      id = R.id.game_details_away_featured_player_head_shot_container;
      // The assignment to LinearLayout checks the found view's class, so a view of another type
      // with this id fails with a ClassCastException rather than the missing-view message.
      LinearLayout gameDetailsAwayFeaturedPlayerHeadShotContainer = ViewBindings.findChildViewById(rootView, id);
      if (gameDetailsAwayFeaturedPlayerHeadShotContainer == null) {
        break missingId;
      }

      id = R.id.game_details_home_featured_player_click_area;
      View gameDetailsHomeFeaturedPlayerClickArea = ViewBindings.findChildViewById(rootView, id);
      if (gameDetailsHomeFeaturedPlayerClickArea == null) {
        break missingId;
      }

      id = R.id.game_details_home_featured_player_head_shot_container;
      LinearLayout gameDetailsHomeFeaturedPlayerHeadShotContainer = ViewBindings.findChildViewById(rootView, id);
      if (gameDetailsHomeFeaturedPlayerHeadShotContainer == null) {
        break missingId;
      }

      id = R.id.home_featured_player_head_shot;
      CircleImageView homeFeaturedPlayerHeadShot = ViewBindings.findChildViewById(rootView, id);
      if (homeFeaturedPlayerHeadShot == null) {
        break missingId;
      }

      id = R.id.home_featured_player_head_shot_bg;
      ImageView homeFeaturedPlayerHeadShotBg = ViewBindings.findChildViewById(rootView, id);
      if (homeFeaturedPlayerHeadShotBg == null) {
        break missingId;
      }

      id = R.id.home_featured_player_name;
      TextView homeFeaturedPlayerName = ViewBindings.findChildViewById(rootView, id);
      if (homeFeaturedPlayerName == null) {
        break missingId;
      }

      id = R.id.home_featured_player_throwing_hand;
      TextView homeFeaturedPlayerThrowingHand = ViewBindings.findChildViewById(rootView, id);
      if (homeFeaturedPlayerThrowingHand == null) {
        break missingId;
      }

      // Reached only after every lookup found a view; the cast to ConstraintLayout is the last
      // check before the binding is built.
      return new GameDetailsPreviewFeaturedPlayerBinding((ConstraintLayout) rootView,
          awayFeaturedPlayerHeadShot, awayFeaturedPlayerHeadShotBg, awayFeaturedPlayerName,
          awayFeaturedPlayerThrowingHand, centerLine, gameDetailsAwayFeaturedPlayerClickArea,
          gameDetailsAwayFeaturedPlayerHeadShotContainer, gameDetailsHomeFeaturedPlayerClickArea,
          gameDetailsHomeFeaturedPlayerHeadShotContainer, homeFeaturedPlayerHeadShot,
          homeFeaturedPlayerHeadShotBg, homeFeaturedPlayerName, homeFeaturedPlayerThrowingHand);
    }
    // Only reached through a break: getResourceName turns the failed id into a readable name of
    // the form package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown NullPointerException is unchecked, so it surfaces wherever bind is called,
    // including from inside inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
