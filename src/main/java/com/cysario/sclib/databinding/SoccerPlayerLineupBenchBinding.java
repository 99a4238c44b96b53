/*
 * Exposes the two-sided bench layout, which has a background, an empty-state label and a
 * LinearLayout player container for each of home and away, with a center guideline between them.
 * inflate creates the layout and hands its root to bind. bind checks all seven child ids in a
 * fixed order: away views first, then the guideline, then home views. It builds the binding only
 * when every one is found. Nothing here adds players or shows or hides the empty labels; the
 * binding only gives callers the views to do that.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class SoccerPlayerLineupBenchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View awayBackground;

  @NonNull
  public final TextView awayEmpty;

  /**
   * Typed as LinearLayout so callers can add rows to it; a view of another type under this id
   * fails with ClassCastException at the lookup in bind.
   */
  @NonNull
  public final LinearLayout awayPlayerContainer;

  @NonNull
  public final Guideline centerGuideline;

  @NonNull
  public final View homeBackground;

  @NonNull
  public final TextView homeEmpty;

  @NonNull
  public final LinearLayout homePlayerContainer;

  /**
   * Private, so bind is the only way to get an instance, and every field it sets has already been
   * checked for null.
   */
  private SoccerPlayerLineupBenchBinding(@NonNull ConstraintLayout rootView,
      @NonNull View awayBackground, @NonNull TextView awayEmpty,
      @NonNull LinearLayout awayPlayerContainer, @NonNull Guideline centerGuideline,
      @NonNull View homeBackground, @NonNull TextView homeEmpty,
      @NonNull LinearLayout homePlayerContainer) {
    this.rootView = rootView;
    this.awayBackground = awayBackground;
    this.awayEmpty = awayEmpty;
    this.awayPlayerContainer = awayPlayerContainer;
    this.centerGuideline = centerGuideline;
    this.homeBackground = homeBackground;
    this.homeEmpty = homeEmpty;
    this.homePlayerContainer = homePlayerContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SoccerPlayerLineupBenchBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoccerPlayerLineupBenchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching happens by the explicit addView,
    // which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.soccer_player_lineup_bench, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoccerPlayerLineupBenchBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still set.
    int id;
    missingId: {
      // Lookup order decides which id is reported. If both away_empty and home_empty are absent,
      // the error names away_empty, because it is checked first.
      id = R.id.away_background;
      View awayBackground = ViewBindings.findChildViewById(rootView, id);
      if (awayBackground == null) {
        break missingId;
      }

      id = R.id.away_empty;
      TextView awayEmpty = ViewBindings.findChildViewById(rootView, id);
      if (awayEmpty == null) {
        break missingId;
      }

      id = R.id.away_player_container;
      LinearLayout awayPlayerContainer = ViewBindings.findChildViewById(rootView, id);
      if (awayPlayerContainer == null) {
        break missingId;
      }

      id = R.id.center_guideline;
      Guideline centerGuideline = ViewBindings.findChildViewById(rootView, id);
      if (centerGuideline == null) {
        break missingId;
      }

      id = R.id.home_background;
      View homeBackground = ViewBindings.findChildViewById(rootView, id);
      if (homeBackground == null) {
        break missingId;
      }

      id = R.id.home_empty;
      TextView homeEmpty = ViewBindings.findChildViewById(rootView, id);
      if (homeEmpty == null) {
        break missingId;
      }

      id = R.id.home_player_container;
      LinearLayout homePlayerContainer = ViewBindings.findChildViewById(rootView, id);
      if (homePlayerContainer == null) {
        break missingId;
      }

      // Unlike the children, the root's type is not checked by any id lookup; this cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new SoccerPlayerLineupBenchBinding((ConstraintLayout) rootView, awayBackground,
          awayEmpty, awayPlayerContainer, centerGuideline, homeBackground, homeEmpty,
          homePlayerContainer);
    }
    // Reached only through a break, so id holds the constant that failed, and getResourceName
    // gives its readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
