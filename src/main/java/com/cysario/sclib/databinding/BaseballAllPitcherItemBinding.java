/*
 * Wraps the baseball_all_pitcher_item layout: a RelativeLayout root holding three ImageViews
 * (baseballAllBallOutine plus top and bottom line segments) and a pitcher description TextView.
 * Both inflate overloads produce the tree and pass it to bind. bind checks the four ids in the
 * order the fields are declared, then either builds the binding or throws naming the first id it
 * could not find.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class BaseballAllPitcherItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView baseballAllBallOutine;

  @NonNull
  public final ImageView baseballAllBottomLineSegment;

  @NonNull
  public final TextView baseballAllPitcherDescription;

  @NonNull
  public final ImageView baseballAllTopLineSegment;

  /**
   * Arguments follow the field order; bind passes the same four views it found, each non-null.
   */
  private BaseballAllPitcherItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView baseballAllBallOutine, @NonNull ImageView baseballAllBottomLineSegment,
      @NonNull TextView baseballAllPitcherDescription,
      @NonNull ImageView baseballAllTopLineSegment) {
    this.rootView = rootView;
    this.baseballAllBallOutine = baseballAllBallOutine;
    this.baseballAllBottomLineSegment = baseballAllBottomLineSegment;
    this.baseballAllPitcherDescription = baseballAllPitcherDescription;
    this.baseballAllTopLineSegment = baseballAllTopLineSegment;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseballAllPitcherItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root is detached and carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseballAllPitcherItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from adding the root to parent; the optional attach step below does
    // that, and throws if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.baseball_all_pitcher_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseballAllPitcherItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // If this first view is absent, bind fails at once with id set to baseball_all_ball_outine,
      // without looking for the other three.
      id = R.id.baseball_all_ball_outine;
      ImageView baseballAllBallOutine = ViewBindings.findChildViewById(rootView, id);
      if (baseballAllBallOutine == null) {
        break missingId;
      }

      id = R.id.baseball_all_bottom_line_segment;
      ImageView baseballAllBottomLineSegment = ViewBindings.findChildViewById(rootView, id);
      if (baseballAllBottomLineSegment == null) {
        break missingId;
      }

      id = R.id.baseball_all_pitcher_description;
      TextView baseballAllPitcherDescription = ViewBindings.findChildViewById(rootView, id);
      if (baseballAllPitcherDescription == null) {
        break missingId;
      }

      id = R.id.baseball_all_top_line_segment;
      ImageView baseballAllTopLineSegment = ViewBindings.findChildViewById(rootView, id);
      if (baseballAllTopLineSegment == null) {
        break missingId;
      }

      // The cast needs the layout root to be a RelativeLayout, the type getRoot returns.
      return new BaseballAllPitcherItemBinding((RelativeLayout) rootView, baseballAllBallOutine,
          baseballAllBottomLineSegment, baseballAllPitcherDescription, baseballAllTopLineSegment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
