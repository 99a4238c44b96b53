/*
 * Binds the rules layout by inflating it straight into a caller's parent, so that parent becomes
 * the root. It exposes typed references to the password, max-brackets, tiebreaker and
 * official-rules views, plus a scoring table of six rounds. The inflate method adds the layout's
 * children to parent and then calls bind on parent. bind looks up every required child by id in
 * one fixed sequence and builds the binding only if all 44 are found; the first id that cannot be
 * found stops the sequence and is reported in the thrown exception. Each reference is final and
 * set once in the private constructor.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

/**
 * Every field is non-null once constructed, since bind creates an instance only after all of its
 * lookups succeed. Nothing in this class changes a view's state.
 */
public final class CommonUneditableRulesBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever view was passed in: the parent from inflate, or the
   * argument to bind. It is not a view created by this layout.
   */
  @NonNull
  private final View rootView;

  /**
   * A ConstraintLayout Group applies visibility and elevation to all the views it references at
   * once. Which views those are is defined in the layout, not resolved here.
   */
  @NonNull
  public final Group groupPassword;

  /**
   * Divider fields are typed View, so only View methods can be called on them without a cast.
   */
  @NonNull
  public final View poolMaxBracketsDivider;

  @NonNull
  public final TextView poolMaxBracketsLabel;

  @NonNull
  public final TextView poolMaxBracketsValue;

  @NonNull
  public final View poolMaxBracketsValueDivider;

  @NonNull
  public final View poolNameValueDivider;

  @NonNull
  public final TextView poolOfficialRules;

  @NonNull
  public final View poolPasswordDivider;

  @NonNull
  public final TextView poolPasswordLabel;

  @NonNull
  public final TextView poolPasswordValue;

  @NonNull
  public final View poolPasswordValueDivider;

  @NonNull
  public final ImageView poolRulesInfoIcon;

  @NonNull
  public final TextView poolScoringBonusesLabel;

  @NonNull
  public final TextView poolScoringPointsLabel;

  @NonNull
  public final TextView poolScoringRoundLabel;

  @NonNull
  public final TextView poolScoringRulesLabel;

  @NonNull
  public final View poolTiebreakerDivider;

  @NonNull
  public final TextView poolTiebreakerLabel;

  @NonNull
  public final TextView poolTiebreakerValue;

  @NonNull
  public final View poolTiebreakerValueDivider;

  /**
   * Rounds 1 to 6 each get the same four fields: bonuses, divider, label and points. They are
   * separate fields rather than an array, so code that picks a round by number must map that
   * number to the fields itself.
   */
  @NonNull
  public final TextView round1Bonuses;

  @NonNull
  public final View round1Divider;

  @NonNull
  public final TextView round1Label;

  @NonNull
  public final TextView round1Points;

  @NonNull
  public final TextView round2Bonuses;

  @NonNull
  public final View round2Divider;

  @NonNull
  public final TextView round2Label;

  @NonNull
  public final TextView round2Points;

  @NonNull
  public final TextView round3Bonuses;

  @NonNull
  public final View round3Divider;

  @NonNull
  public final TextView round3Label;

  @NonNull
  public final TextView round3Points;

  @NonNull
  public final TextView round4Bonuses;

  @NonNull
  public final View round4Divider;

  @NonNull
  public final TextView round4Label;

  @NonNull
  public final TextView round4Points;

  @NonNull
  public final TextView round5Bonuses;

  @NonNull
  public final View round5Divider;

  @NonNull
  public final TextView round5Label;

  @NonNull
  public final TextView round5Points;

  @NonNull
  public final TextView round6Bonuses;

  @NonNull
  public final View round6Divider;

  @NonNull
  public final TextView round6Label;

  @NonNull
  public final TextView round6Points;

  /**
   * Private, so bind is the only way to get an instance. Many parameters share a type, so a call
   * with arguments out of order still compiles yet stores views in the wrong fields. The argument
   * list in bind must follow this parameter order exactly.
   */
  private CommonUneditableRulesBinding(@NonNull View rootView, @NonNull Group groupPassword,
      @NonNull View poolMaxBracketsDivider, @NonNull TextView poolMaxBracketsLabel,
      @NonNull TextView poolMaxBracketsValue, @NonNull View poolMaxBracketsValueDivider,
      @NonNull View poolNameValueDivider, @NonNull TextView poolOfficialRules,
      @NonNull View poolPasswordDivider, @NonNull TextView poolPasswordLabel,
      @NonNull TextView poolPasswordValue, @NonNull View poolPasswordValueDivider,
      @NonNull ImageView poolRulesInfoIcon, @NonNull TextView poolScoringBonusesLabel,
      @NonNull TextView poolScoringPointsLabel, @NonNull TextView poolScoringRoundLabel,
      @NonNull TextView poolScoringRulesLabel, @NonNull View poolTiebreakerDivider,
      @NonNull TextView poolTiebreakerLabel, @NonNull TextView poolTiebreakerValue,
      @NonNull View poolTiebreakerValueDivider, @NonNull TextView round1Bonuses,
      @NonNull View round1Divider, @NonNull TextView round1Label, @NonNull TextView round1Points,
      @NonNull TextView round2Bonuses, @NonNull View round2Divider, @NonNull TextView round2Label,
      @NonNull TextView round2Points, @NonNull TextView round3Bonuses, @NonNull View round3Divider,
      @NonNull TextView round3Label, @NonNull TextView round3Points, @NonNull TextView round4Bonuses,
      @NonNull View round4Divider, @NonNull TextView round4Label, @NonNull TextView round4Points,
      @NonNull TextView round5Bonuses, @NonNull View round5Divider, @NonNull TextView round5Label,
      @NonNull TextView round5Points, @NonNull TextView round6Bonuses, @NonNull View round6Divider,
      @NonNull TextView round6Label, @NonNull TextView round6Points) {
    // Stores the root plus 44 child references, which stay unchanged for the object's lifetime.
    this.rootView = rootView;
    this.groupPassword = groupPassword;
    this.poolMaxBracketsDivider = poolMaxBracketsDivider;
    this.poolMaxBracketsLabel = poolMaxBracketsLabel;
    this.poolMaxBracketsValue = poolMaxBracketsValue;
    this.poolMaxBracketsValueDivider = poolMaxBracketsValueDivider;
    this.poolNameValueDivider = poolNameValueDivider;
    this.poolOfficialRules = poolOfficialRules;
    this.poolPasswordDivider = poolPasswordDivider;
    this.poolPasswordLabel = poolPasswordLabel;
    this.poolPasswordValue = poolPasswordValue;
    this.poolPasswordValueDivider = poolPasswordValueDivider;
    this.poolRulesInfoIcon = poolRulesInfoIcon;
    this.poolScoringBonusesLabel = poolScoringBonusesLabel;
    this.poolScoringPointsLabel = poolScoringPointsLabel;
    this.poolScoringRoundLabel = poolScoringRoundLabel;
    this.poolScoringRulesLabel = poolScoringRulesLabel;
    this.poolTiebreakerDivider = poolTiebreakerDivider;
    this.poolTiebreakerLabel = poolTiebreakerLabel;
    this.poolTiebreakerValue = poolTiebreakerValue;
    this.poolTiebreakerValueDivider = poolTiebreakerValueDivider;
    this.round1Bonuses = round1Bonuses;
    this.round1Divider = round1Divider;
    this.round1Label = round1Label;
    this.round1Points = round1Points;
    this.round2Bonuses = round2Bonuses;
    this.round2Divider = round2Divider;
    this.round2Label = round2Label;
    this.round2Points = round2Points;
    this.round3Bonuses = round3Bonuses;
    this.round3Divider = round3Divider;
    this.round3Label = round3Label;
    this.round3Points = round3Points;
    this.round4Bonuses = round4Bonuses;
    this.round4Divider = round4Divider;
    this.round4Label = round4Label;
    this.round4Points = round4Points;
    this.round5Bonuses = round5Bonuses;
    this.round5Divider = round5Divider;
    this.round5Label = round5Label;
    this.round5Points = round5Points;
    this.round6Bonuses = round6Bonuses;
    this.round6Divider = round6Divider;
    this.round6Label = round6Label;
    this.round6Points = round6Points;
  }

  /**
   * Returns the parent passed to inflate or the view passed to bind. A caller that detaches this
   * root therefore detaches the whole parent, not just this layout's views.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Unlike bindings that take an attach flag, this one always attaches: the parent is required,
   * and there is no overload without it.
   */
  @NonNull
  public static CommonUneditableRulesBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails at once with an exception named for the parameter. Inflating against a null root would
    // attach nothing and leave no parent to search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater attaches the inflated views to
    // parent and returns parent itself, so the return value adds nothing and is dropped.
    inflater.inflate(R.layout.common_uneditable_rules, parent);
    // Binds against parent, because the new views now sit inside it rather than under a root of
    // their own.
    return bind(parent);
  }

  @NonNull
  public static CommonUneditableRulesBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the id that
    // failed and can be named in the error.
    int id;
    // Each failed lookup breaks out of this block and skips the return at its end. When several
    // views are missing, only the first in this sequence is reported, so fixing one may reveal the
    // next on the following run.
    missingId: {
      // The group is checked first, so a root that lacks every id reports group_password.
      id = R.id.group_password;
      // The lookup's return type is inferred from the variable. A view that has the id but a
      // different class throws ClassCastException here instead of taking the missing-view path.
      Group groupPassword = ViewBindings.findChildViewById(rootView, id);
      if (groupPassword == null) {
        break missingId;
      }

      // Dividers are looked up as View, so a view of any class with this id satisfies the lookup;
      // only a missing id fails.
      id = R.id.pool_max_brackets_divider;
      View poolMaxBracketsDivider = ViewBindings.findChildViewById(rootView, id);
      if (poolMaxBracketsDivider == null) {
        break missingId;
      }

      id = R.id.pool_max_brackets_label;
      // Label and value views must be a TextView or a subclass to pass their lookup.
      TextView poolMaxBracketsLabel = ViewBindings.findChildViewById(rootView, id);
      if (poolMaxBracketsLabel == null) {
        break missingId;
      }

      id = R.id.pool_max_brackets_value;
      TextView poolMaxBracketsValue = ViewBindings.findChildViewById(rootView, id);
      if (poolMaxBracketsValue == null) {
        break missingId;
      }

      id = R.id.pool_max_brackets_value_divider;
      View poolMaxBracketsValueDivider = ViewBindings.findChildViewById(rootView, id);
      if (poolMaxBracketsValueDivider == null) {
        break missingId;
      }

      id = R.id.pool_name_value_divider;
      View poolNameValueDivider = ViewBindings.findChildViewById(rootView, id);
      if (poolNameValueDivider == null) {
        break missingId;
      }

      id = R.id.pool_official_rules;
      TextView poolOfficialRules = ViewBindings.findChildViewById(rootView, id);
      if (poolOfficialRules == null) {
        break missingId;
      }

      id = R.id.pool_password_divider;
      View poolPasswordDivider = ViewBindings.findChildViewById(rootView, id);
      if (poolPasswordDivider == null) {
        break missingId;
      }

      id = R.id.pool_password_label;
      TextView poolPasswordLabel = ViewBindings.findChildViewById(rootView, id);
      if (poolPasswordLabel == null) {
        break missingId;
      }

      id = R.id.pool_password_value;
      TextView poolPasswordValue = ViewBindings.findChildViewById(rootView, id);
      if (poolPasswordValue == null) {
        break missingId;
      }

      id = R.id.pool_password_value_divider;
      View poolPasswordValueDivider = ViewBindings.findChildViewById(rootView, id);
      if (poolPasswordValueDivider == null) {
        break missingId;
      }

      id = R.id.pool_rules_info_icon;
      // Must be an ImageView or a subclass. The same id on another view class fails with
      // ClassCastException rather than the missing-view message.
      ImageView poolRulesInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (poolRulesInfoIcon == null) {
        break missingId;
      }

      id = R.id.pool_scoring_bonuses_label;
      TextView poolScoringBonusesLabel = ViewBindings.findChildViewById(rootView, id);
      if (poolScoringBonusesLabel == null) {
        break missingId;
      }

      id = R.id.pool_scoring_points_label;
      TextView poolScoringPointsLabel = ViewBindings.findChildViewById(rootView, id);
      if (poolScoringPointsLabel == null) {
        break missingId;
      }

      id = R.id.pool_scoring_round_label;
      TextView poolScoringRoundLabel = ViewBindings.findChildViewById(rootView, id);
      if (poolScoringRoundLabel == null) {
        break missingId;
      }

      id = R.id.pool_scoring_rules_label;
      TextView poolScoringRulesLabel = ViewBindings.findChildViewById(rootView, id);
      if (poolScoringRulesLabel == null) {
        break missingId;
      }

      id = R.id.pool_tiebreaker_divider;
      View poolTiebreakerDivider = ViewBindings.findChildViewById(rootView, id);
      if (poolTiebreakerDivider == null) {
        break missingId;
      }

      id = R.id.pool_tiebreaker_label;
      TextView poolTiebreakerLabel = ViewBindings.findChildViewById(rootView, id);
      if (poolTiebreakerLabel == null) {
        break missingId;
      }

      id = R.id.pool_tiebreaker_value;
      TextView poolTiebreakerValue = ViewBindings.findChildViewById(rootView, id);
      if (poolTiebreakerValue == null) {
        break missingId;
      }

      id = R.id.pool_tiebreaker_value_divider;
      View poolTiebreakerValueDivider = ViewBindings.findChildViewById(rootView, id);
      if (poolTiebreakerValueDivider == null) {
        break missingId;
      }

      // Round lookups run in round order, and within each round as bonuses, divider, label,
      // points. This order decides which id is reported when several in one round are missing.
      id = R.id.round_1_bonuses;
      TextView round1Bonuses = ViewBindings.findChildViewById(rootView, id);
      if (round1Bonuses == null) {
        break missingId;
      }

      id = R.id.round_1_divider;
      View round1Divider = ViewBindings.findChildViewById(rootView, id);
      if (round1Divider == null) {
        break missingId;
      }

      id = R.id.round_1_label;
      TextView round1Label = ViewBindings.findChildViewById(rootView, id);
      if (round1Label == null) {
        break missingId;
      }

      id = R.id.round_1_points;
      TextView round1Points = ViewBindings.findChildViewById(rootView, id);
      if (round1Points == null) {
        break missingId;
      }

      id = R.id.round_2_bonuses;
      TextView round2Bonuses = ViewBindings.findChildViewById(rootView, id);
      if (round2Bonuses == null) {
        break missingId;
      }

      id = R.id.round_2_divider;
      View round2Divider = ViewBindings.findChildViewById(rootView, id);
      if (round2Divider == null) {
        break missingId;
      }

      id = R.id.round_2_label;
      TextView round2Label = ViewBindings.findChildViewById(rootView, id);
      if (round2Label == null) {
        break missingId;
      }

      id = R.id.round_2_points;
      TextView round2Points = ViewBindings.findChildViewById(rootView, id);
      if (round2Points == null) {
        break missingId;
      }

      id = R.id.round_3_bonuses;
      TextView round3Bonuses = ViewBindings.findChildViewById(rootView, id);
      if (round3Bonuses == null) {
        break missingId;
      }

      id = R.id.round_3_divider;
      View round3Divider = ViewBindings.findChildViewById(rootView, id);
      if (round3Divider == null) {
        break missingId;
      }

      id = R.id.round_3_label;
      TextView round3Label = ViewBindings.findChildViewById(rootView, id);
      if (round3Label == null) {
        break missingId;
      }

      id = R.id.round_3_points;
      TextView round3Points = ViewBindings.findChildViewById(rootView, id);
      if (round3Points == null) {
        break missingId;
      }

      id = R.id.round_4_bonuses;
      TextView round4Bonuses = ViewBindings.findChildViewById(rootView, id);
      if (round4Bonuses == null) {
        break missingId;
      }

      id = R.id.round_4_divider;
      View round4Divider = ViewBindings.findChildViewById(rootView, id);
      if (round4Divider == null) {
        break missingId;
      }

      id = R.id.round_4_label;
      TextView round4Label = ViewBindings.findChildViewById(rootView, id);
      if (round4Label == null) {
        break missingId;
      }

      id = R.id.round_4_points;
      TextView round4Points = ViewBindings.findChildViewById(rootView, id);
      if (round4Points == null) {
        break missingId;
      }

      id = R.id.round_5_bonuses;
      TextView round5Bonuses = ViewBindings.findChildViewById(rootView, id);
      if (round5Bonuses == null) {
        break missingId;
      }

      id = R.id.round_5_divider;
      View round5Divider = ViewBindings.findChildViewById(rootView, id);
      if (round5Divider == null) {
        break missingId;
      }

      id = R.id.round_5_label;
      TextView round5Label = ViewBindings.findChildViewById(rootView, id);
      if (round5Label == null) {
        break missingId;
      }

      id = R.id.round_5_points;
      TextView round5Points = ViewBindings.findChildViewById(rootView, id);
      if (round5Points == null) {
        break missingId;
      }

      id = R.id.round_6_bonuses;
      TextView round6Bonuses = ViewBindings.findChildViewById(rootView, id);
      if (round6Bonuses == null) {
        break missingId;
      }

      id = R.id.round_6_divider;
      View round6Divider = ViewBindings.findChildViewById(rootView, id);
      if (round6Divider == null) {
        break missingId;
      }

      id = R.id.round_6_label;
      TextView round6Label = ViewBindings.findChildViewById(rootView, id);
      if (round6Label == null) {
        break missingId;
      }

      // This is the last lookup; once it succeeds, all 44 children are known and the binding is
      // built.
      id = R.id.round_6_points;
      TextView round6Points = ViewBindings.findChildViewById(rootView, id);
      if (round6Points == null) {
        break missingId;
      }

      // The root is stored uncast, so a root of any View type is accepted. Bindings that cast the
      // root to a layout class do not accept this.
      return new CommonUneditableRulesBinding(rootView, groupPassword, poolMaxBracketsDivider,
          poolMaxBracketsLabel, poolMaxBracketsValue, poolMaxBracketsValueDivider,
          poolNameValueDivider, poolOfficialRules, poolPasswordDivider, poolPasswordLabel,
          poolPasswordValue, poolPasswordValueDivider, poolRulesInfoIcon,
          poolScoringBonusesLabel, poolScoringPointsLabel, poolScoringRoundLabel,
          poolScoringRulesLabel, poolTiebreakerDivider, poolTiebreakerLabel, poolTiebreakerValue,
          poolTiebreakerValueDivider, round1Bonuses, round1Divider, round1Label, round1Points,
          round2Bonuses, round2Divider, round2Label, round2Points, round3Bonuses, round3Divider,
          round3Label, round3Points, round4Bonuses, round4Divider, round4Label, round4Points,
          round5Bonuses, round5Divider, round5Label, round5Points, round6Bonuses, round6Divider,
          round6Label, round6Points);
    }
    // The error names the entry in package:type/entry form, for example "Missing required view
    // with ID: com.cysario.sclib:id/round_6_points".
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so the message always names an id from the lookup sequence
    // above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
