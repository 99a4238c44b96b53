/*
 * Binds the player_profile_keystats layout to typed fields. inflate builds the view tree from the
 * layout resource, optionally adds it to a parent, then hands it to bind. bind looks up each
 * required child by id and returns a binding only when every one is found. The root is a
 * ConstraintLayout exposed both through getRoot and as golfKeystatsRoot. The children are three
 * label/value TextView pairs, two separator views and two Guidelines, all held in final fields set
 * once. A missing child ends bind with a NullPointerException naming the first id not found.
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

/**
 * Holds references to the layout elements in player_profile_keystats.xml
 */
public final class PlayerProfileKeystatsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView currentSeason;

  @NonNull
  public final ConstraintLayout golfKeystatsRoot;

  @NonNull
  public final TextView keystatsPlayerLeftLabel;

  @NonNull
  public final TextView keystatsPlayerMiddleLabel;

  @NonNull
  public final TextView keystatsPlayerRightLabel;

  @NonNull
  public final TextView keystatsPlayerStatLeft;

  @NonNull
  public final TextView keystatsPlayerStatMiddle;

  @NonNull
  public final TextView keystatsPlayerStatRight;

  @NonNull
  public final View keystatsSeparatorLeft;

  @NonNull
  public final View keystatsSeparatorRight;

  @NonNull
  public final Guideline leftSeparatorGuide;

  @NonNull
  public final Guideline rightSeparatorGuide;

  /**
   * Private, so instances come only from bind, after every argument has been checked for null.
   */
  private PlayerProfileKeystatsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView currentSeason, @NonNull ConstraintLayout golfKeystatsRoot,
      @NonNull TextView keystatsPlayerLeftLabel, @NonNull TextView keystatsPlayerMiddleLabel,
      @NonNull TextView keystatsPlayerRightLabel, @NonNull TextView keystatsPlayerStatLeft,
      @NonNull TextView keystatsPlayerStatMiddle, @NonNull TextView keystatsPlayerStatRight,
      @NonNull View keystatsSeparatorLeft, @NonNull View keystatsSeparatorRight,
      @NonNull Guideline leftSeparatorGuide, @NonNull Guideline rightSeparatorGuide) {
    this.rootView = rootView;
    this.currentSeason = currentSeason;
    this.golfKeystatsRoot = golfKeystatsRoot;
    this.keystatsPlayerLeftLabel = keystatsPlayerLeftLabel;
    this.keystatsPlayerMiddleLabel = keystatsPlayerMiddleLabel;
    this.keystatsPlayerRightLabel = keystatsPlayerRightLabel;
    this.keystatsPlayerStatLeft = keystatsPlayerStatLeft;
    this.keystatsPlayerStatMiddle = keystatsPlayerStatMiddle;
    this.keystatsPlayerStatRight = keystatsPlayerStatRight;
    this.keystatsSeparatorLeft = keystatsSeparatorLeft;
    this.keystatsSeparatorRight = keystatsSeparatorRight;
    this.leftSeparatorGuide = leftSeparatorGuide;
    this.rightSeparatorGuide = rightSeparatorGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerProfileKeystatsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerProfileKeystatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the inflater can create layout params for the root, but always inflates
    // detached; the root is added by hand below only when attachToParent is true, and then parent
    // must not be null.
    View root = inflater.inflate(R.layout.player_profile_keystats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerProfileKeystatsBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; when a lookup fails, this value names the missing
    // view in the exception.
    int id;
    // Any break jumps past the return to the error path below; the lookups run in a fixed order,
    // so only the first missing id is reported.
    missingId: {
      id = R.id.current_season;
      TextView currentSeason = ViewBindings.findChildViewById(rootView, id);
      if (currentSeason == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout; the same cast is repeated
      // in the constructor call below.
      ConstraintLayout golfKeystatsRoot = (ConstraintLayout) rootView;

      id = R.id.keystats_player_left_label;
      TextView keystatsPlayerLeftLabel = ViewBindings.findChildViewById(rootView, id);
      if (keystatsPlayerLeftLabel == null) {
        break missingId;
      }

      id = R.id.keystats_player_middle_label;
      TextView keystatsPlayerMiddleLabel = ViewBindings.findChildViewById(rootView, id);
      if (keystatsPlayerMiddleLabel == null) {
        break missingId;
      }

      id = R.id.keystats_player_right_label;
      TextView keystatsPlayerRightLabel = ViewBindings.findChildViewById(rootView, id);
      if (keystatsPlayerRightLabel == null) {
        break missingId;
      }

      id = R.id.keystats_player_stat_left;
      TextView keystatsPlayerStatLeft = ViewBindings.findChildViewById(rootView, id);
      if (keystatsPlayerStatLeft == null) {
        break missingId;
      }

      id = R.id.keystats_player_stat_middle;
      TextView keystatsPlayerStatMiddle = ViewBindings.findChildViewById(rootView, id);
      if (keystatsPlayerStatMiddle == null) {
        break missingId;
      }

      id = R.id.keystats_player_stat_right;
      TextView keystatsPlayerStatRight = ViewBindings.findChildViewById(rootView, id);
      if (keystatsPlayerStatRight == null) {
        break missingId;
      }

      id = R.id.keystats_separator_left;
      View keystatsSeparatorLeft = ViewBindings.findChildViewById(rootView, id);
      if (keystatsSeparatorLeft == null) {
        break missingId;
      }

      id = R.id.keystats_separator_right;
      View keystatsSeparatorRight = ViewBindings.findChildViewById(rootView, id);
      if (keystatsSeparatorRight == null) {
        break missingId;
      }

      id = R.id.left_separator_guide;
      Guideline leftSeparatorGuide = ViewBindings.findChildViewById(rootView, id);
      if (leftSeparatorGuide == null) {
        break missingId;
      }

      id = R.id.right_separator_guide;
      Guideline rightSeparatorGuide = ViewBindings.findChildViewById(rootView, id);
      if (rightSeparatorGuide == null) {
        break missingId;
      }

      return new PlayerProfileKeystatsBinding((ConstraintLayout) rootView, currentSeason,
          golfKeystatsRoot, keystatsPlayerLeftLabel, keystatsPlayerMiddleLabel,
          keystatsPlayerRightLabel, keystatsPlayerStatLeft, keystatsPlayerStatMiddle,
          keystatsPlayerStatRight, keystatsSeparatorLeft, keystatsSeparatorRight, leftSeparatorGuide,
          rightSeparatorGuide);
    }
    // getResourceName gives the full package:type/entry name, so if keystats_separator_left is the
    // first absent view the message ends with ":id/keystats_separator_left".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
