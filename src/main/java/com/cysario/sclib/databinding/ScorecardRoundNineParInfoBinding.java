/*
 * Wraps the scorecard_round_nine_par_info layout and exposes its LinearLayout root and ten
 * required TextViews: nine for the numbered par entries and one named scorecardRoundNineParTotal.
 * Callers get an instance from either inflate overload, which inflates and then delegates to bind,
 * or by calling bind directly on a root they already hold. bind checks views in field order and
 * stops at the first missing one, so a returned binding always has every field set.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

/**
 * Binding for R.layout.scorecard_round_nine_par_info, whose root must be a LinearLayout.
 */
public final class ScorecardRoundNineParInfoBinding implements ViewBinding {
  /**
   * Returned by getRoot; the cast in bind is what guarantees the LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView scorecardRoundNineParFirst;

  @NonNull
  public final TextView scorecardRoundNineParSecond;

  @NonNull
  public final TextView scorecardRoundNineParThird;

  @NonNull
  public final TextView scorecardRoundNineParFourth;

  @NonNull
  public final TextView scorecardRoundNineParFifth;

  @NonNull
  public final TextView scorecardRoundNineParSixth;

  @NonNull
  public final TextView scorecardRoundNineParSeventh;

  @NonNull
  public final TextView scorecardRoundNineParEighth;

  @NonNull
  public final TextView scorecardRoundNineParNineth;

  /**
   * Last of the ten lookups in bind, so its absence is reported only when all nine numbered par
   * views were found.
   */
  @NonNull
  public final TextView scorecardRoundNineParTotal;

  /**
   * Reachable only from bind in this class; arguments arrive in the same order the lookups ran.
   */
  private ScorecardRoundNineParInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView scorecardRoundNineParFirst, @NonNull TextView scorecardRoundNineParSecond,
      @NonNull TextView scorecardRoundNineParThird, @NonNull TextView scorecardRoundNineParFourth,
      @NonNull TextView scorecardRoundNineParFifth, @NonNull TextView scorecardRoundNineParSixth,
      @NonNull TextView scorecardRoundNineParSeventh, @NonNull TextView scorecardRoundNineParEighth,
      @NonNull TextView scorecardRoundNineParNineth, @NonNull TextView scorecardRoundNineParTotal) {
    this.rootView = rootView;
    this.scorecardRoundNineParFirst = scorecardRoundNineParFirst;
    this.scorecardRoundNineParSecond = scorecardRoundNineParSecond;
    this.scorecardRoundNineParThird = scorecardRoundNineParThird;
    this.scorecardRoundNineParFourth = scorecardRoundNineParFourth;
    this.scorecardRoundNineParFifth = scorecardRoundNineParFifth;
    this.scorecardRoundNineParSixth = scorecardRoundNineParSixth;
    this.scorecardRoundNineParSeventh = scorecardRoundNineParSeventh;
    this.scorecardRoundNineParEighth = scorecardRoundNineParEighth;
    this.scorecardRoundNineParNineth = scorecardRoundNineParNineth;
    this.scorecardRoundNineParTotal = scorecardRoundNineParTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScorecardRoundNineParInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): there is no parent to take LayoutParams from
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScorecardRoundNineParInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is fixed at false here so the value handed to bind is the layout's own root and not
    // parent; any attachment is done by the addView below.
    View root = inflater.inflate(R.layout.scorecard_round_nine_par_info, parent, false);
    // With attachToParent true, a null parent makes addView throw NullPointerException, so true
    // must be paired with a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any exception from bind happens after addView, leaving the root attached to parent.
    return bind(root);
  }

  @NonNull
  public static ScorecardRoundNineParInfoBinding bind(@NonNull View rootView) {
    // Read only after the labeled block, where it names the lookup that returned null.
    int id;
    // A failed lookup breaks out with id still naming that view, so the error reports the first
    // missing view in this order.
    missingId: {
      // findChildViewById is generic, so a view found under this id that is not a TextView fails
      // with ClassCastException at this assignment.
      id = R.id.scorecard_round_nine_par_first;
      TextView scorecardRoundNineParFirst = ViewBindings.findChildViewById(rootView, id);
      if (scorecardRoundNineParFirst == null) {
        break missingId;
      }

      id = R.id.scorecard_round_nine_par_second;
      TextView scorecardRoundNineParSecond = ViewBindings.findChildViewById(rootView, id);
      if (scorecardRoundNineParSecond == null) {
        break missingId;
      }

      id = R.id.scorecard_round_nine_par_third;
      TextView scorecardRoundNineParThird = ViewBindings.findChildViewById(rootView, id);
      if (scorecardRoundNineParThird == null) {
        break missingId;
      }

      id = R.id.scorecard_round_nine_par_fourth;
      TextView scorecardRoundNineParFourth = ViewBindings.findChildViewById(rootView, id);
      if (scorecardRoundNineParFourth == null) {
        break missingId;
      }

      id = R.id.scorecard_round_nine_par_fifth;
      TextView scorecardRoundNineParFifth = ViewBindings.findChildViewById(rootView, id);
      if (scorecardRoundNineParFifth == null) {
        break missingId;
      }

      id = R.id.scorecard_round_nine_par_sixth;
      TextView scorecardRoundNineParSixth = ViewBindings.findChildViewById(rootView, id);
      if (scorecardRoundNineParSixth == null) {
        break missingId;
      }

      id = R.id.scorecard_round_nine_par_seventh;
      TextView scorecardRoundNineParSeventh = ViewBindings.findChildViewById(rootView, id);
      if (scorecardRoundNineParSeventh == null) {
        break missingId;
      }

      id = R.id.scorecard_round_nine_par_eighth;
      TextView scorecardRoundNineParEighth = ViewBindings.findChildViewById(rootView, id);
      if (scorecardRoundNineParEighth == null) {
        break missingId;
      }

      id = R.id.scorecard_round_nine_par_nineth;
      TextView scorecardRoundNineParNineth = ViewBindings.findChildViewById(rootView, id);
      if (scorecardRoundNineParNineth == null) {
        break missingId;
      }

      id = R.id.scorecard_round_nine_par_total;
      TextView scorecardRoundNineParTotal = ViewBindings.findChildViewById(rootView, id);
      if (scorecardRoundNineParTotal == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ScorecardRoundNineParInfoBinding((LinearLayout) rootView,
          scorecardRoundNineParFirst, scorecardRoundNineParSecond, scorecardRoundNineParThird,
          scorecardRoundNineParFourth, scorecardRoundNineParFifth, scorecardRoundNineParSixth,
          scorecardRoundNineParSeventh, scorecardRoundNineParEighth, scorecardRoundNineParNineth,
          scorecardRoundNineParTotal);
    }
    // Example: if only scorecard_round_nine_par_total is missing, nine lookups succeed, the tenth
    // breaks out with id equal to R.id.scorecard_round_nine_par_total, and that name is resolved
    // here.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no binding is ever created with a null field, matching the @NonNull
    // markings on every public view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
