/*
 * Binds the fight_stats_significant_strikes_overview layout. Either inflate method builds the tree
 * and passes it to bind, which finds seven child views by id, in a fixed order. bind then hands
 * them, with the ConstraintLayout root, to the private constructor. Every field is final and set
 * once. bind throws rather than return a binding with any view absent.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.eventdetails.v2.mma.fight.stats.ui.customview.SignificantStrikesPercentageCircle;
import com.cysario.sclib.R;

public final class FightStatsSignificantStrikesOverviewBinding implements ViewBinding {
  /**
   * Private root, exposed through getRoot. bind's cast to ConstraintLayout fails with
   * ClassCastException for any other root type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView leftFighterFraction;

  @NonNull
  public final TextView leftFighterPercent;

  /**
   * Typed as SignificantStrikesPercentageCircle. If a view of another class sits under this id,
   * bind's assignment throws ClassCastException, not the missing-view error.
   */
  @NonNull
  public final SignificantStrikesPercentageCircle leftFighterSignificantStrikesCircle;

  @NonNull
  public final TextView rightFighterFraction;

  @NonNull
  public final TextView rightFighterPercent;

  @NonNull
  public final SignificantStrikesPercentageCircle rightFighterSignificantStrikesCircle;

  /**
   * The last lookup in bind, so it is reported as missing only when the six fighter views all
   * exist.
   */
  @NonNull
  public final TextView significantStrikes;

  /**
   * Private, so instances come only from bind, after every argument has passed its null check. The
   * argument order at bind's return must match this parameter order.
   */
  private FightStatsSignificantStrikesOverviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView leftFighterFraction, @NonNull TextView leftFighterPercent,
      @NonNull SignificantStrikesPercentageCircle leftFighterSignificantStrikesCircle,
      @NonNull TextView rightFighterFraction, @NonNull TextView rightFighterPercent,
      @NonNull SignificantStrikesPercentageCircle rightFighterSignificantStrikesCircle,
      @NonNull TextView significantStrikes) {
    this.rootView = rootView;
    this.leftFighterFraction = leftFighterFraction;
    this.leftFighterPercent = leftFighterPercent;
    this.leftFighterSignificantStrikesCircle = leftFighterSignificantStrikesCircle;
    this.rightFighterFraction = rightFighterFraction;
    this.rightFighterPercent = rightFighterPercent;
    this.rightFighterSignificantStrikesCircle = rightFighterSignificantStrikesCircle;
    this.significantStrikes = significantStrikes;
  }

  /**
   * Returns the root that bind received, typed as ConstraintLayout so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no parent layout parameters and stays detached.
   */
  @NonNull
  public static FightStatsSignificantStrikesOverviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and passes parent only so the root gets layout parameters suited to
   * it. It then adds the root itself when asked, so that inflate returns the layout root.
   * attachToParent true with a null parent fails at addView with NullPointerException.
   */
  @NonNull
  public static FightStatsSignificantStrikesOverviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fight_stats_significant_strikes_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first id that has no matching view; id still holds that id at the break. Example:
   * with right_fighter_fraction absent, three lookups succeed and the exception message names
   * right_fighter_fraction.
   */
  @NonNull
  public static FightStatsSignificantStrikesOverviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Setting id before each lookup is what lets the error code below report the exact view that
      // failed.
      id = R.id.left_fighter_fraction;
      TextView leftFighterFraction = ViewBindings.findChildViewById(rootView, id);
      if (leftFighterFraction == null) {
        break missingId;
      }

      id = R.id.left_fighter_percent;
      TextView leftFighterPercent = ViewBindings.findChildViewById(rootView, id);
      if (leftFighterPercent == null) {
        break missingId;
      }

      id = R.id.left_fighter_significant_strikes_circle;
      SignificantStrikesPercentageCircle leftFighterSignificantStrikesCircle =
          ViewBindings.findChildViewById(rootView, id);
      if (leftFighterSignificantStrikesCircle == null) {
        break missingId;
      }

      id = R.id.right_fighter_fraction;
      TextView rightFighterFraction = ViewBindings.findChildViewById(rootView, id);
      if (rightFighterFraction == null) {
        break missingId;
      }

      id = R.id.right_fighter_percent;
      TextView rightFighterPercent = ViewBindings.findChildViewById(rootView, id);
      if (rightFighterPercent == null) {
        break missingId;
      }

      id = R.id.right_fighter_significant_strikes_circle;
      SignificantStrikesPercentageCircle rightFighterSignificantStrikesCircle =
          ViewBindings.findChildViewById(rootView, id);
      if (rightFighterSignificantStrikesCircle == null) {
        break missingId;
      }

      id = R.id.significant_strikes;
      TextView significantStrikes = ViewBindings.findChildViewById(rootView, id);
      if (significantStrikes == null) {
        break missingId;
      }

      // Reached only when all seven views were found. The cast requires the layout root to be a
      // ConstraintLayout.
      return new FightStatsSignificantStrikesOverviewBinding((ConstraintLayout) rootView,
          leftFighterFraction, leftFighterPercent, leftFighterSignificantStrikesCircle,
          rightFighterFraction, rightFighterPercent, rightFighterSignificantStrikesCircle,
          significantStrikes);
    }
    // getResourceName converts the failing integer id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
