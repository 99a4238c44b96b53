/*
 * Binds a bottom bar whose views are added into an existing parent: five arrow images, an action
 * label and details text, a container and a secondary color view. Unlike the other bindings here
 * it has no unattached inflate; inflate adds the layout's views straight into the given parent and
 * then binds from that parent. bind looks up each of the nine views by id in a fixed order and
 * throws on the first one absent, so a constructed binding has every field set.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class ScoreboardDraftBottomBarIncludeBinding implements ViewBinding {
  /**
   * Typed as a plain View because, after inflate, it is the caller's parent rather than a view
   * from this layout; getRoot returns that parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView arrowFive;

  @NonNull
  public final ImageView arrowFour;

  @NonNull
  public final ImageView arrowOne;

  @NonNull
  public final ImageView arrowThree;

  @NonNull
  public final ImageView arrowTwo;

  @NonNull
  public final TextView bottomBarActionDetails;

  @NonNull
  public final TextView bottomBarActionLabel;

  @NonNull
  public final ConstraintLayout bottomBarContainer;

  @NonNull
  public final View bottomBarSecondaryColor;

  private ScoreboardDraftBottomBarIncludeBinding(@NonNull View rootView,
      @NonNull ImageView arrowFive, @NonNull ImageView arrowFour, @NonNull ImageView arrowOne,
      @NonNull ImageView arrowThree, @NonNull ImageView arrowTwo,
      @NonNull TextView bottomBarActionDetails, @NonNull TextView bottomBarActionLabel,
      @NonNull ConstraintLayout bottomBarContainer, @NonNull View bottomBarSecondaryColor) {
    this.rootView = rootView;
    this.arrowFive = arrowFive;
    this.arrowFour = arrowFour;
    this.arrowOne = arrowOne;
    this.arrowThree = arrowThree;
    this.arrowTwo = arrowTwo;
    this.bottomBarActionDetails = bottomBarActionDetails;
    this.bottomBarActionLabel = bottomBarActionLabel;
    this.bottomBarContainer = bottomBarContainer;
    this.bottomBarSecondaryColor = bottomBarSecondaryColor;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent is required because the layout is always inflated into it, so a null parent is rejected
   * up front with a named exception.
   */
  @NonNull
  public static ScoreboardDraftBottomBarIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, and bind then searches
    // parent for them, so the binding's root is parent itself.
    inflater.inflate(R.layout.scoreboard_draft_bottom_bar_include, parent);
    return bind(parent);
  }

  @NonNull
  public static ScoreboardDraftBottomBarIncludeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookup order sets which id is reported: with both arrow_two and bottom_bar_container absent,
    // the break happens at arrow_two because it is checked first.
    missingId: {
      id = R.id.arrow_five;
      ImageView arrowFive = ViewBindings.findChildViewById(rootView, id);
      if (arrowFive == null) {
        break missingId;
      }

      id = R.id.arrow_four;
      ImageView arrowFour = ViewBindings.findChildViewById(rootView, id);
      if (arrowFour == null) {
        break missingId;
      }

      id = R.id.arrow_one;
      ImageView arrowOne = ViewBindings.findChildViewById(rootView, id);
      if (arrowOne == null) {
        break missingId;
      }

      id = R.id.arrow_three;
      ImageView arrowThree = ViewBindings.findChildViewById(rootView, id);
      if (arrowThree == null) {
        break missingId;
      }

      id = R.id.arrow_two;
      ImageView arrowTwo = ViewBindings.findChildViewById(rootView, id);
      if (arrowTwo == null) {
        break missingId;
      }

      id = R.id.bottom_bar_action_details;
      TextView bottomBarActionDetails = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarActionDetails == null) {
        break missingId;
      }

      id = R.id.bottom_bar_action_label;
      TextView bottomBarActionLabel = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarActionLabel == null) {
        break missingId;
      }

      id = R.id.bottom_bar_container;
      ConstraintLayout bottomBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarContainer == null) {
        break missingId;
      }

      id = R.id.bottom_bar_secondary_color;
      View bottomBarSecondaryColor = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarSecondaryColor == null) {
        break missingId;
      }

      // rootView is passed uncast because it may be any View, matching the plain View type that
      // getRoot returns.
      return new ScoreboardDraftBottomBarIncludeBinding(rootView, arrowFive, arrowFour, arrowOne,
          arrowThree, arrowTwo, bottomBarActionDetails, bottomBarActionLabel, bottomBarContainer,
          bottomBarSecondaryColor);
    }
    // Resolves the numeric id left in id to its resource name so the exception names the missing
    // view instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
