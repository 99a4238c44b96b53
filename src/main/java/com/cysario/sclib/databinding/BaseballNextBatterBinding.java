/*
 * Binds the baseball_next_batter layout, holding typed references to a horizontal guideline and to
 * the next batter's hand, headshot, headshot container, label, name and position, and stats.
 * Inflating always ends in bind. bind looks up the seven children in a fixed order and builds the
 * binding only when all are present. Otherwise it throws with the resource name of the first one
 * missing.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.widget.CircleImageView;
import com.cysario.sclib.R;

public final class BaseballNextBatterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Resolved from horizontal_guide, an id BaseballCurrentMatchupBinding also uses. Lookups here
   * are limited to this binding's root.
   */
  @NonNull
  public final Guideline horizontalGuide;

  @NonNull
  public final TextView nextBatterHand;

  @NonNull
  public final CircleImageView nextBatterHeadshot;

  @NonNull
  public final RelativeLayout nextBatterHeadshotContainer;

  @NonNull
  public final TextView nextBatterLabel;

  @NonNull
  public final TextView nextBatterNameAndPosition;

  @NonNull
  public final TextView nextBatterStats;

  private BaseballNextBatterBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline horizontalGuide, @NonNull TextView nextBatterHand,
      @NonNull CircleImageView nextBatterHeadshot,
      @NonNull RelativeLayout nextBatterHeadshotContainer, @NonNull TextView nextBatterLabel,
      @NonNull TextView nextBatterNameAndPosition, @NonNull TextView nextBatterStats) {
    this.rootView = rootView;
    this.horizontalGuide = horizontalGuide;
    this.nextBatterHand = nextBatterHand;
    this.nextBatterHeadshot = nextBatterHeadshot;
    this.nextBatterHeadshotContainer = nextBatterHeadshotContainer;
    this.nextBatterLabel = nextBatterLabel;
    this.nextBatterNameAndPosition = nextBatterNameAndPosition;
    this.nextBatterStats = nextBatterStats;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseballNextBatterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither given parent layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseballNextBatterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent lends layout params without attaching. The addView below needs a non-null
    // parent when attachToParent is true, and it runs before bind.
    View root = inflater.inflate(R.layout.baseball_next_batter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseballNextBatterBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by its resource name.
    int id;
    // Each step assigns id before searching, so breaking out leaves id on the first absent child.
    // For example, if horizontal_guide and next_batter_stats are both missing, only
    // horizontal_guide is reported, because it is checked first.
    missingId: {
      id = R.id.horizontal_guide;
      // Because findChildViewById is generic, a view of the wrong class under this id throws
      // ClassCastException at this assignment.
      Guideline horizontalGuide = ViewBindings.findChildViewById(rootView, id);
      if (horizontalGuide == null) {
        break missingId;
      }

      id = R.id.next_batter_hand;
      TextView nextBatterHand = ViewBindings.findChildViewById(rootView, id);
      if (nextBatterHand == null) {
        break missingId;
      }

      id = R.id.next_batter_headshot;
      CircleImageView nextBatterHeadshot = ViewBindings.findChildViewById(rootView, id);
      if (nextBatterHeadshot == null) {
        break missingId;
      }

      id = R.id.next_batter_headshot_container;
      RelativeLayout nextBatterHeadshotContainer = ViewBindings.findChildViewById(rootView, id);
      if (nextBatterHeadshotContainer == null) {
        break missingId;
      }

      id = R.id.next_batter_label;
      TextView nextBatterLabel = ViewBindings.findChildViewById(rootView, id);
      if (nextBatterLabel == null) {
        break missingId;
      }

      id = R.id.next_batter_name_and_position;
      TextView nextBatterNameAndPosition = ViewBindings.findChildViewById(rootView, id);
      if (nextBatterNameAndPosition == null) {
        break missingId;
      }

      id = R.id.next_batter_stats;
      TextView nextBatterStats = ViewBindings.findChildViewById(rootView, id);
      if (nextBatterStats == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The root must be a ConstraintLayout for
      // this cast.
      return new BaseballNextBatterBinding((ConstraintLayout) rootView, horizontalGuide,
          nextBatterHand, nextBatterHeadshot, nextBatterHeadshotContainer, nextBatterLabel,
          nextBatterNameAndPosition, nextBatterStats);
    }
    // Converts the stored id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
