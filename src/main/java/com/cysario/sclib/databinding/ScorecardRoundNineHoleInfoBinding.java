/*
 * Wraps the scorecard_round_nine_hole_info layout, either by inflating it or by taking an already
 * inflated root, and exposes its LinearLayout root plus ten required TextViews as final fields.
 * Both inflate overloads end in bind. bind looks up every view by id in a fixed order and builds
 * the binding through the private constructor, or throws on the first view it cannot find. An
 * instance never changes after bind returns it, so its fields can be read directly without null
 * checks.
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
 * Binding for R.layout.scorecard_round_nine_hole_info, whose root must be a LinearLayout.
 */
public final class ScorecardRoundNineHoleInfoBinding implements ViewBinding {
  /**
   * Kept private; getRoot returns it typed as LinearLayout, narrowing the View return type that
   * the ViewBinding interface declares.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nine per-hole views follow in First-to-Nineth order and then scorecardRoundNineHoleOut, each
   * filled by bind from the id with the matching snake_case name.
   */
  @NonNull
  public final TextView scorecardRoundNineHoleFirst;

  @NonNull
  public final TextView scorecardRoundNineHoleSecond;

  @NonNull
  public final TextView scorecardRoundNineHoleThird;

  @NonNull
  public final TextView scorecardRoundNineHoleFourth;

  @NonNull
  public final TextView scorecardRoundNineHoleFifth;

  @NonNull
  public final TextView scorecardRoundNineHoleSixth;

  @NonNull
  public final TextView scorecardRoundNineHoleSeventh;

  @NonNull
  public final TextView scorecardRoundNineHoleEighth;

  @NonNull
  public final TextView scorecardRoundNineHoleNineth;

  @NonNull
  public final TextView scorecardRoundNineHoleOut;

  /**
   * Private, so bind is the only caller, and bind reaches it only after all ten lookups returned
   * non-null views.
   */
  private ScorecardRoundNineHoleInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView scorecardRoundNineHoleFirst, @NonNull TextView scorecardRoundNineHoleSecond,
      @NonNull TextView scorecardRoundNineHoleThird, @NonNull TextView scorecardRoundNineHoleFourth,
      @NonNull TextView scorecardRoundNineHoleFifth, @NonNull TextView scorecardRoundNineHoleSixth,
      @NonNull TextView scorecardRoundNineHoleSeventh,
      @NonNull TextView scorecardRoundNineHoleEighth,
      @NonNull TextView scorecardRoundNineHoleNineth, @NonNull TextView scorecardRoundNineHoleOut) {
    this.rootView = rootView;
    this.scorecardRoundNineHoleFirst = scorecardRoundNineHoleFirst;
    this.scorecardRoundNineHoleSecond = scorecardRoundNineHoleSecond;
    this.scorecardRoundNineHoleThird = scorecardRoundNineHoleThird;
    this.scorecardRoundNineHoleFourth = scorecardRoundNineHoleFourth;
    this.scorecardRoundNineHoleFifth = scorecardRoundNineHoleFifth;
    this.scorecardRoundNineHoleSixth = scorecardRoundNineHoleSixth;
    this.scorecardRoundNineHoleSeventh = scorecardRoundNineHoleSeventh;
    this.scorecardRoundNineHoleEighth = scorecardRoundNineHoleEighth;
    this.scorecardRoundNineHoleNineth = scorecardRoundNineHoleNineth;
    this.scorecardRoundNineHoleOut = scorecardRoundNineHoleOut;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScorecardRoundNineHoleInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the returned root stays outside any view hierarchy until
    // the caller adds getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScorecardRoundNineHoleInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. parent is still passed so it can supply LayoutParams for the
    // root, and keeping attach false makes inflate return the layout's own root rather than
    // parent.
    View root = inflater.inflate(R.layout.scorecard_round_nine_hole_info, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is then called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so a layout missing an id throws with its root already
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static ScorecardRoundNineHoleInfoBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; it is read after the labeled block only when a
    // lookup failed.
    int id;
    // A failed lookup breaks out with id still naming that view, so the error reports the first
    // missing view in this order.
    missingId: {
      // The result type is inferred from the local variable, so a view under this id that is not a
      // TextView throws ClassCastException rather than yielding null.
      id = R.id.scorecard_round_nine_hole_first;
      TextView scorecardRoundNineHoleFirst = ViewBindings.findChildViewById(rootView, id);
      if (scorecardRoundNineHoleFirst == null) {
        break missingId;
      }

      id = R.id.scorecard_round_nine_hole_second;
      TextView scorecardRoundNineHoleSecond = ViewBindings.findChildViewById(rootView, id);
      if (scorecardRoundNineHoleSecond == null) {
        break missingId;
      }

      id = R.id.scorecard_round_nine_hole_third;
      TextView scorecardRoundNineHoleThird = ViewBindings.findChildViewById(rootView, id);
      if (scorecardRoundNineHoleThird == null) {
        break missingId;
      }

      id = R.id.scorecard_round_nine_hole_fourth;
      TextView scorecardRoundNineHoleFourth = ViewBindings.findChildViewById(rootView, id);
      if (scorecardRoundNineHoleFourth == null) {
        break missingId;
      }

      id = R.id.scorecard_round_nine_hole_fifth;
      TextView scorecardRoundNineHoleFifth = ViewBindings.findChildViewById(rootView, id);
      if (scorecardRoundNineHoleFifth == null) {
        break missingId;
      }

      id = R.id.scorecard_round_nine_hole_sixth;
      TextView scorecardRoundNineHoleSixth = ViewBindings.findChildViewById(rootView, id);
      if (scorecardRoundNineHoleSixth == null) {
        break missingId;
      }

      id = R.id.scorecard_round_nine_hole_seventh;
      TextView scorecardRoundNineHoleSeventh = ViewBindings.findChildViewById(rootView, id);
      if (scorecardRoundNineHoleSeventh == null) {
        break missingId;
      }

      id = R.id.scorecard_round_nine_hole_eighth;
      TextView scorecardRoundNineHoleEighth = ViewBindings.findChildViewById(rootView, id);
      if (scorecardRoundNineHoleEighth == null) {
        break missingId;
      }

      id = R.id.scorecard_round_nine_hole_nineth;
      TextView scorecardRoundNineHoleNineth = ViewBindings.findChildViewById(rootView, id);
      if (scorecardRoundNineHoleNineth == null) {
        break missingId;
      }

      id = R.id.scorecard_round_nine_hole_out;
      TextView scorecardRoundNineHoleOut = ViewBindings.findChildViewById(rootView, id);
      if (scorecardRoundNineHoleOut == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ScorecardRoundNineHoleInfoBinding((LinearLayout) rootView,
          scorecardRoundNineHoleFirst, scorecardRoundNineHoleSecond, scorecardRoundNineHoleThird,
          scorecardRoundNineHoleFourth, scorecardRoundNineHoleFifth, scorecardRoundNineHoleSixth,
          scorecardRoundNineHoleSeventh, scorecardRoundNineHoleEighth, scorecardRoundNineHoleNineth,
          scorecardRoundNineHoleOut);
    }
    // Worked case: if the layout lacks scorecard_round_nine_hole_fourth, the first three lookups
    // pass, id stays at R.id.scorecard_round_nine_hole_fourth, and its resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
