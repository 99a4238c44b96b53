/*
 * Binds the live batter layout, whose ConstraintLayout root is both the binding root and the
 * exposed mlbPbpAllItem field. Both inflate paths end in bind, which finds four required children
 * in a fixed order, among them a LiveBatterGrid, and throws naming the first missing id.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.eventdetails.v2.baseball.plays.ui.LiveBatterGrid;
import com.cysario.sclib.R;

public final class LiveBatterViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LiveBatterGrid batterGrid;

  @NonNull
  public final ImageView batterStanceLeft;

  @NonNull
  public final ImageView batterStanceRight;

  @NonNull
  public final ImageView battersBox;

  /**
   * Same object as rootView: the layout root, which bind takes by cast instead of by id lookup.
   */
  @NonNull
  public final ConstraintLayout mlbPbpAllItem;

  private LiveBatterViewBinding(@NonNull ConstraintLayout rootView, @NonNull LiveBatterGrid batterGrid,
      @NonNull ImageView batterStanceLeft, @NonNull ImageView batterStanceRight,
      @NonNull ImageView battersBox, @NonNull ConstraintLayout mlbPbpAllItem) {
    this.rootView = rootView;
    this.batterGrid = batterGrid;
    this.batterStanceLeft = batterStanceLeft;
    this.batterStanceRight = batterStanceRight;
    this.battersBox = battersBox;
    this.mlbPbpAllItem = mlbPbpAllItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveBatterViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveBatterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params; attaching is the addView below, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.live_batter_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveBatterViewBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it is the missing one; with
    // batters_box absent, for example, it ends as R.id.batters_box after three successful lookups.
    int id;
    missingId: {
      id = R.id.batter_grid;
      LiveBatterGrid batterGrid = ViewBindings.findChildViewById(rootView, id);
      if (batterGrid == null) {
        break missingId;
      }

      id = R.id.batter_stance_left;
      ImageView batterStanceLeft = ViewBindings.findChildViewById(rootView, id);
      if (batterStanceLeft == null) {
        break missingId;
      }

      id = R.id.batter_stance_right;
      ImageView batterStanceRight = ViewBindings.findChildViewById(rootView, id);
      if (batterStanceRight == null) {
        break missingId;
      }

      id = R.id.batters_box;
      ImageView battersBox = ViewBindings.findChildViewById(rootView, id);
      if (battersBox == null) {
        break missingId;
      }

      // No lookup for the root, because findChildViewById searches only below rootView; the cast
      // throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout mlbPbpAllItem = (ConstraintLayout) rootView;

      return new LiveBatterViewBinding((ConstraintLayout) rootView, batterGrid, batterStanceLeft,
          batterStanceRight, battersBox, mlbPbpAllItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
