/*
 * Binds the layout for one on-court player, a ConstraintLayout holding a head-shot container, a
 * ViewStub for the head shot, three text views and a guideline. inflate creates the layout and
 * passes it to bind. bind looks up the six child views by id in a fixed order. It returns a
 * binding only when all six are found; otherwise it throws, naming the first missing id.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

/** View binding for an on-court player: head shot, name, points and stats. */
public final class BasketballOnCourtPlayerBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final FrameLayout basketballOncourtHeadShotContainer;

  /**
   * Found by bind as a live ViewStub. bind must run before the stub is inflated, because an
   * inflated ViewStub is removed from its parent and this lookup would then fail.
   */
  @NonNull public final ViewStub basketballOncourtHeadShotStub;

  @NonNull public final TextView basketballOncourtName;

  @NonNull public final TextView basketballOncourtPoints;

  @NonNull public final TextView basketballOncourtStats;

  /**
   * A layout helper rather than visible content, yet still required: bind throws if the layout
   * drops it.
   */
  @NonNull public final Guideline horizontalGuide;

  private BasketballOnCourtPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout basketballOncourtHeadShotContainer,
      @NonNull ViewStub basketballOncourtHeadShotStub, @NonNull TextView basketballOncourtName,
      @NonNull TextView basketballOncourtPoints, @NonNull TextView basketballOncourtStats,
      @NonNull Guideline horizontalGuide) {
    this.rootView = rootView;
    this.basketballOncourtHeadShotContainer = basketballOncourtHeadShotContainer;
    this.basketballOncourtHeadShotStub = basketballOncourtHeadShotStub;
    this.basketballOncourtName = basketballOncourtName;
    this.basketballOncourtPoints = basketballOncourtPoints;
    this.basketballOncourtStats = basketballOncourtStats;
    this.horizontalGuide = horizontalGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BasketballOnCourtPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BasketballOnCourtPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root LayoutParams for that parent
    // type. Attaching is done in the next step.
    View root = inflater.inflate(R.layout.basketball_on_court_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BasketballOnCourtPlayerBinding bind(@NonNull View rootView) {
    // Keeps the id currently being resolved, so that after a break it names the view that was
    // absent.
    int id;
    // Each null lookup breaks out of this block, skipping both later lookups and the return.
    // Control reaches the lines after the block only on failure.
    missingId: {
      id = R.id.basketball_oncourt_head_shot_container;
      FrameLayout basketballOncourtHeadShotContainer = ViewBindings.findChildViewById(rootView, id);
      if (basketballOncourtHeadShotContainer == null) {
        break missingId;
      }

      id = R.id.basketball_oncourt_head_shot_stub;
      // Declared as ViewStub, so the assignment's cast fails with ClassCastException if this id
      // belongs to another type, such as the view the stub inflated into.
      ViewStub basketballOncourtHeadShotStub = ViewBindings.findChildViewById(rootView, id);
      if (basketballOncourtHeadShotStub == null) {
        break missingId;
      }

      id = R.id.basketball_oncourt_name;
      TextView basketballOncourtName = ViewBindings.findChildViewById(rootView, id);
      if (basketballOncourtName == null) {
        break missingId;
      }

      id = R.id.basketball_oncourt_points;
      TextView basketballOncourtPoints = ViewBindings.findChildViewById(rootView, id);
      if (basketballOncourtPoints == null) {
        break missingId;
      }

      id = R.id.basketball_oncourt_stats;
      TextView basketballOncourtStats = ViewBindings.findChildViewById(rootView, id);
      if (basketballOncourtStats == null) {
        break missingId;
      }

      id = R.id.horizontal_guide;
      Guideline horizontalGuide = ViewBindings.findChildViewById(rootView, id);
      if (horizontalGuide == null) {
        break missingId;
      }

      // Reached only with all six views present. The root must be a ConstraintLayout, or the cast
      // throws.
      return new BasketballOnCourtPlayerBinding((ConstraintLayout) rootView,
          basketballOncourtHeadShotContainer, basketballOncourtHeadShotStub, basketballOncourtName,
          basketballOncourtPoints, basketballOncourtStats, horizontalGuide);
    }
    // The id becomes a package:type/entry name; a missing horizontal_guide, for example, yields a
    // message ending in id/horizontal_guide.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
