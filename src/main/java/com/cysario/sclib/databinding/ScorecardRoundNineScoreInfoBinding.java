/*
 * Wraps the scorecard_round_nine_score_info layout and exposes its LinearLayout root along with
 * nineteen required child views. For each of nine numbered entries there is a TextView and a
 * companion ImageView whose field name ends in Result, plus a final TextView named
 * scorecardRoundNineScoreTotal. The inflate overloads inflate the layout, optionally attach it,
 * and hand the root to bind. bind resolves views in field order, alternating text and image
 * lookups, and either passes all of them to the private constructor or throws naming the first id
 * it could not find. The binding holds references only and never changes after construction.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

/**
 * Binding for R.layout.scorecard_round_nine_score_info, whose root must be a LinearLayout.
 */
public final class ScorecardRoundNineScoreInfoBinding implements ViewBinding {
  /**
   * The inflated root, exposed through getRoot with its concrete LinearLayout type so callers need
   * no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields come in pairs, each numbered TextView directly followed by its Result ImageView, and
   * bind looks them up in that same interleaved order.
   */
  @NonNull
  public final TextView scorecardRoundNineScoreFirst;

  /**
   * Typed ImageView rather than TextView, so bind's lookup under the matching _result id fails
   * with ClassCastException if the layout puts another view class there.
   */
  @NonNull
  public final ImageView scorecardRoundNineScoreFirstResult;

  @NonNull
  public final TextView scorecardRoundNineScoreSecond;

  @NonNull
  public final ImageView scorecardRoundNineScoreSecondResult;

  @NonNull
  public final TextView scorecardRoundNineScoreThird;

  @NonNull
  public final ImageView scorecardRoundNineScoreThirdResult;

  @NonNull
  public final TextView scorecardRoundNineScoreFourth;

  @NonNull
  public final ImageView scorecardRoundNineScoreFourthResult;

  @NonNull
  public final TextView scorecardRoundNineScoreFifth;

  @NonNull
  public final ImageView scorecardRoundNineScoreFifthResult;

  @NonNull
  public final TextView scorecardRoundNineScoreSixth;

  @NonNull
  public final ImageView scorecardRoundNineScoreSixthResult;

  @NonNull
  public final TextView scorecardRoundNineScoreSeventh;

  @NonNull
  public final ImageView scorecardRoundNineScoreSeventhResult;

  @NonNull
  public final TextView scorecardRoundNineScoreEighth;

  @NonNull
  public final ImageView scorecardRoundNineScoreEighthResult;

  @NonNull
  public final TextView scorecardRoundNineScoreNineth;

  @NonNull
  public final ImageView scorecardRoundNineScoreNinethResult;

  /**
   * The only unpaired view and the nineteenth lookup, with no ImageView counterpart.
   */
  @NonNull
  public final TextView scorecardRoundNineScoreTotal;

  /**
   * Takes twenty arguments: the root, then the nineteen views in pair order. bind passes them by
   * position, so reordering parameters without reordering the call would swap fields of the same
   * type without any error.
   */
  private ScorecardRoundNineScoreInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView scorecardRoundNineScoreFirst,
      @NonNull ImageView scorecardRoundNineScoreFirstResult,
      @NonNull TextView scorecardRoundNineScoreSecond,
      @NonNull ImageView scorecardRoundNineScoreSecondResult,
      @NonNull TextView scorecardRoundNineScoreThird,
      @NonNull ImageView scorecardRoundNineScoreThirdResult,
      @NonNull TextView scorecardRoundNineScoreFourth,
      @NonNull ImageView scorecardRoundNineScoreFourthResult,
      @NonNull TextView scorecardRoundNineScoreFifth,
      @NonNull ImageView scorecardRoundNineScoreFifthResult,
      @NonNull TextView scorecardRoundNineScoreSixth,
      @NonNull ImageView scorecardRoundNineScoreSixthResult,
      @NonNull TextView scorecardRoundNineScoreSeventh,
      @NonNull ImageView scorecardRoundNineScoreSeventhResult,
      @NonNull TextView scorecardRoundNineScoreEighth,
      @NonNull ImageView scorecardRoundNineScoreEighthResult,
      @NonNull TextView scorecardRoundNineScoreNineth,
      @NonNull ImageView scorecardRoundNineScoreNinethResult,
      @NonNull TextView scorecardRoundNineScoreTotal) {
    this.rootView = rootView;
    this.scorecardRoundNineScoreFirst = scorecardRoundNineScoreFirst;
    this.scorecardRoundNineScoreFirstResult = scorecardRoundNineScoreFirstResult;
    this.scorecardRoundNineScoreSecond = scorecardRoundNineScoreSecond;
    this.scorecardRoundNineScoreSecondResult = scorecardRoundNineScoreSecondResult;
    this.scorecardRoundNineScoreThird = scorecardRoundNineScoreThird;
    this.scorecardRoundNineScoreThirdResult = scorecardRoundNineScoreThirdResult;
    this.scorecardRoundNineScoreFourth = scorecardRoundNineScoreFourth;
    this.scorecardRoundNineScoreFourthResult = scorecardRoundNineScoreFourthResult;
    this.scorecardRoundNineScoreFifth = scorecardRoundNineScoreFifth;
    this.scorecardRoundNineScoreFifthResult = scorecardRoundNineScoreFifthResult;
    this.scorecardRoundNineScoreSixth = scorecardRoundNineScoreSixth;
    this.scorecardRoundNineScoreSixthResult = scorecardRoundNineScoreSixthResult;
    this.scorecardRoundNineScoreSeventh = scorecardRoundNineScoreSeventh;
    this.scorecardRoundNineScoreSeventhResult = scorecardRoundNineScoreSeventhResult;
    this.scorecardRoundNineScoreEighth = scorecardRoundNineScoreEighth;
    this.scorecardRoundNineScoreEighthResult = scorecardRoundNineScoreEighthResult;
    this.scorecardRoundNineScoreNineth = scorecardRoundNineScoreNineth;
    this.scorecardRoundNineScoreNinethResult = scorecardRoundNineScoreNinethResult;
    this.scorecardRoundNineScoreTotal = scorecardRoundNineScoreTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Always the same object that bind received and cast, never parent, even when the layout was
    // attached to one.
    return rootView;
  }

  @NonNull
  public static ScorecardRoundNineScoreInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching; the caller places getRoot into
    // a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScorecardRoundNineScoreInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false here so the inflater returns the layout's own root rather than parent,
    // which is what bind must receive; parent is still passed to provide LayoutParams.
    View root = inflater.inflate(R.layout.scorecard_round_nine_score_info, parent, false);
    // addView is called on parent directly, so attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attachment, so if bind throws, the root has already been added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static ScorecardRoundNineScoreInfoBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so that, after a break out of the labeled block, it
    // names the missing view.
    int id;
    // A failed lookup breaks out with id still naming that view, so the error reports the first
    // missing view in this order.
    missingId: {
      // Each findChildViewById call infers its return type from the variable it is assigned to,
      // here TextView, so a wrongly typed view under this id throws ClassCastException instead of
      // breaking out.
      id = R.id.scorecard_round_nine_score_first;
      TextView scorecardRoundNineScoreFirst = ViewBindings.findChildViewById(rootView, id);
      if (scorecardRoundNineScoreFirst == null) {
        break missingId;
      }

      // The Result image is checked right after its TextView, so a missing first_result is
      // reported even when every later view is present.
      id = R.id.scorecard_round_nine_score_first_result;
      ImageView scorecardRoundNineScoreFirstResult = ViewBindings.findChildViewById(rootView, id);
      if (scorecardRoundNineScoreFirstResult == null) {
        break missingId;
      }

      // From here on each pair repeats the same two-step pattern; the lookups share only the id
      // variable and rootView.
      id = R.id.scorecard_round_nine_score_second;
      TextView scorecardRoundNineScoreSecond = ViewBindings.findChildViewById(rootView, id);
      if (scorecardRoundNineScoreSecond == null) {
        break missingId;
      }

      id = R.id.scorecard_round_nine_score_second_result;
      ImageView scorecardRoundNineScoreSecondResult = ViewBindings.findChildViewById(rootView, id);
      if (scorecardRoundNineScoreSecondResult == null) {
        break missingId;
      }

      id = R.id.scorecard_round_nine_score_third;
      TextView scorecardRoundNineScoreThird = ViewBindings.findChildViewById(rootView, id);
      if (scorecardRoundNineScoreThird == null) {
        break missingId;
      }

      id = R.id.scorecard_round_nine_score_third_result;
      ImageView scorecardRoundNineScoreThirdResult = ViewBindings.findChildViewById(rootView, id);
      if (scorecardRoundNineScoreThirdResult == null) {
        break missingId;
      }

      id = R.id.scorecard_round_nine_score_fourth;
      TextView scorecardRoundNineScoreFourth = ViewBindings.findChildViewById(rootView, id);
      if (scorecardRoundNineScoreFourth == null) {
        break missingId;
      }

      id = R.id.scorecard_round_nine_score_fourth_result;
      ImageView scorecardRoundNineScoreFourthResult = ViewBindings.findChildViewById(rootView, id);
      if (scorecardRoundNineScoreFourthResult == null) {
        break missingId;
      }

      id = R.id.scorecard_round_nine_score_fifth;
      TextView scorecardRoundNineScoreFifth = ViewBindings.findChildViewById(rootView, id);
      if (scorecardRoundNineScoreFifth == null) {
        break missingId;
      }

      id = R.id.scorecard_round_nine_score_fifth_result;
      ImageView scorecardRoundNineScoreFifthResult = ViewBindings.findChildViewById(rootView, id);
      if (scorecardRoundNineScoreFifthResult == null) {
        break missingId;
      }

      id = R.id.scorecard_round_nine_score_sixth;
      TextView scorecardRoundNineScoreSixth = ViewBindings.findChildViewById(rootView, id);
      if (scorecardRoundNineScoreSixth == null) {
        break missingId;
      }

      id = R.id.scorecard_round_nine_score_sixth_result;
      ImageView scorecardRoundNineScoreSixthResult = ViewBindings.findChildViewById(rootView, id);
      if (scorecardRoundNineScoreSixthResult == null) {
        break missingId;
      }

      id = R.id.scorecard_round_nine_score_seventh;
      TextView scorecardRoundNineScoreSeventh = ViewBindings.findChildViewById(rootView, id);
      if (scorecardRoundNineScoreSeventh == null) {
        break missingId;
      }

      id = R.id.scorecard_round_nine_score_seventh_result;
      ImageView scorecardRoundNineScoreSeventhResult = ViewBindings.findChildViewById(rootView, id);
      if (scorecardRoundNineScoreSeventhResult == null) {
        break missingId;
      }

      id = R.id.scorecard_round_nine_score_eighth;
      TextView scorecardRoundNineScoreEighth = ViewBindings.findChildViewById(rootView, id);
      if (scorecardRoundNineScoreEighth == null) {
        break missingId;
      }

      id = R.id.scorecard_round_nine_score_eighth_result;
      ImageView scorecardRoundNineScoreEighthResult = ViewBindings.findChildViewById(rootView, id);
      if (scorecardRoundNineScoreEighthResult == null) {
        break missingId;
      }

      id = R.id.scorecard_round_nine_score_nineth;
      TextView scorecardRoundNineScoreNineth = ViewBindings.findChildViewById(rootView, id);
      if (scorecardRoundNineScoreNineth == null) {
        break missingId;
      }

      id = R.id.scorecard_round_nine_score_nineth_result;
      ImageView scorecardRoundNineScoreNinethResult = ViewBindings.findChildViewById(rootView, id);
      if (scorecardRoundNineScoreNinethResult == null) {
        break missingId;
      }

      // Reached only when all eighteen paired lookups have succeeded; a missing total still aborts
      // the whole bind.
      id = R.id.scorecard_round_nine_score_total;
      TextView scorecardRoundNineScoreTotal = ViewBindings.findChildViewById(rootView, id);
      if (scorecardRoundNineScoreTotal == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ScorecardRoundNineScoreInfoBinding((LinearLayout) rootView,
          scorecardRoundNineScoreFirst, scorecardRoundNineScoreFirstResult,
          scorecardRoundNineScoreSecond, scorecardRoundNineScoreSecondResult,
          scorecardRoundNineScoreThird, scorecardRoundNineScoreThirdResult,
          scorecardRoundNineScoreFourth, scorecardRoundNineScoreFourthResult,
          scorecardRoundNineScoreFifth, scorecardRoundNineScoreFifthResult,
          scorecardRoundNineScoreSixth, scorecardRoundNineScoreSixthResult,
          scorecardRoundNineScoreSeventh, scorecardRoundNineScoreSeventhResult,
          scorecardRoundNineScoreEighth, scorecardRoundNineScoreEighthResult,
          scorecardRoundNineScoreNineth, scorecardRoundNineScoreNinethResult,
          scorecardRoundNineScoreTotal);
    }
    // Worked case: if scorecard_round_nine_score_second_result is missing, the lookups for first,
    // first_result and second succeed. The fourth lookup breaks out with id set to
    // R.id.scorecard_round_nine_score_second_result, and that name is resolved here for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // concat builds the text "Missing required view with ID:" followed by the resource name. The
    // exception takes the place of a return, so no binding with a null field escapes bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
