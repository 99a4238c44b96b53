/*
 * Binds a single bracket game cell. It has a core of required views: two team sides, each with
 * logo, name and score, a status text, and the mid-game and post-game Groups. Other views may or
 * may not be present. bind resolves each id in turn, stores a missing optional view as null and
 * throws on the first missing required view. inflate adds the layout into a caller's parent and
 * binds that parent.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.widget.CircleImageView;
import com.cysario.sclib.R;

public final class KnockoutBracketGameBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @Nullable
  public final TextView date;

  @Nullable
  public final Guideline gameVerticalCenterGuide;

  @NonNull
  public final CircleImageView leftTeamLogo;

  @Nullable
  public final View leftTeamLogoGradient;

  @NonNull
  public final TextView leftTeamName;

  @NonNull
  public final TextView leftTeamScore;

  /**
   * midGameViews and postGameViews are ConstraintLayout Groups, and setting a Group's visibility
   * applies to the views it references. preGameViews, by contrast, may be absent.
   */
  @NonNull
  public final Group midGameViews;

  @Nullable
  public final TextView penaltyResult;

  @NonNull
  public final Group postGameViews;

  @Nullable
  public final Group preGameViews;

  @NonNull
  public final CircleImageView rightTeamLogo;

  @Nullable
  public final View rightTeamLogoGradient;

  @NonNull
  public final TextView rightTeamName;

  @NonNull
  public final TextView rightTeamScore;

  @Nullable
  public final View separator;

  @NonNull
  public final TextView status;

  @Nullable
  public final TextView time;

  private KnockoutBracketGameBinding(@NonNull View rootView, @Nullable TextView date,
      @Nullable Guideline gameVerticalCenterGuide, @NonNull CircleImageView leftTeamLogo,
      @Nullable View leftTeamLogoGradient, @NonNull TextView leftTeamName,
      @NonNull TextView leftTeamScore, @NonNull Group midGameViews, @Nullable TextView penaltyResult,
      @NonNull Group postGameViews, @Nullable Group preGameViews,
      @NonNull CircleImageView rightTeamLogo, @Nullable View rightTeamLogoGradient,
      @NonNull TextView rightTeamName, @NonNull TextView rightTeamScore, @Nullable View separator,
      @NonNull TextView status, @Nullable TextView time) {
    this.rootView = rootView;
    this.date = date;
    this.gameVerticalCenterGuide = gameVerticalCenterGuide;
    this.leftTeamLogo = leftTeamLogo;
    this.leftTeamLogoGradient = leftTeamLogoGradient;
    this.leftTeamName = leftTeamName;
    this.leftTeamScore = leftTeamScore;
    this.midGameViews = midGameViews;
    this.penaltyResult = penaltyResult;
    this.postGameViews = postGameViews;
    this.preGameViews = preGameViews;
    this.rightTeamLogo = rightTeamLogo;
    this.rightTeamLogoGradient = rightTeamLogoGradient;
    this.rightTeamName = rightTeamName;
    this.rightTeamScore = rightTeamScore;
    this.separator = separator;
    this.status = status;
    this.time = time;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the view handed to bind, which is the caller's parent when the binding was made
    // through inflate.
    return rootView;
  }

  /**
   * Same contract as KnockoutBracketConstraintLayoutBinding.inflate: the two-argument inflate
   * attaches into parent and returns it, so parent becomes the root and must not be null.
   */
  @NonNull
  public static KnockoutBracketGameBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.knockout_bracket_game, parent);
    return bind(parent);
  }

  @NonNull
  public static KnockoutBracketGameBinding bind(@NonNull View rootView) {
    // Views without a null check are optional in some layout variants.
    int id;
    // id is reassigned before the optional lookups as well, but a break only follows a required
    // check, so at the throw id always names a required view. For example, if separator and status
    // are both missing, separator becomes null and the message names status.
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);

      id = R.id.game_vertical_center_guide;
      Guideline gameVerticalCenterGuide = ViewBindings.findChildViewById(rootView, id);

      id = R.id.left_team_logo;
      CircleImageView leftTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (leftTeamLogo == null) {
        break missingId;
      }

      id = R.id.left_team_logo_gradient;
      View leftTeamLogoGradient = ViewBindings.findChildViewById(rootView, id);

      id = R.id.left_team_name;
      TextView leftTeamName = ViewBindings.findChildViewById(rootView, id);
      if (leftTeamName == null) {
        break missingId;
      }

      id = R.id.left_team_score;
      TextView leftTeamScore = ViewBindings.findChildViewById(rootView, id);
      if (leftTeamScore == null) {
        break missingId;
      }

      id = R.id.mid_game_views;
      Group midGameViews = ViewBindings.findChildViewById(rootView, id);
      if (midGameViews == null) {
        break missingId;
      }

      id = R.id.penalty_result;
      // penaltyResult sits between required checks. Its absence neither stops binding nor changes
      // which id a later failure reports.
      TextView penaltyResult = ViewBindings.findChildViewById(rootView, id);

      id = R.id.post_game_views;
      Group postGameViews = ViewBindings.findChildViewById(rootView, id);
      if (postGameViews == null) {
        break missingId;
      }

      id = R.id.pre_game_views;
      Group preGameViews = ViewBindings.findChildViewById(rootView, id);

      id = R.id.right_team_logo;
      CircleImageView rightTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (rightTeamLogo == null) {
        break missingId;
      }

      id = R.id.right_team_logo_gradient;
      View rightTeamLogoGradient = ViewBindings.findChildViewById(rootView, id);

      id = R.id.right_team_name;
      TextView rightTeamName = ViewBindings.findChildViewById(rootView, id);
      if (rightTeamName == null) {
        break missingId;
      }

      id = R.id.right_team_score;
      TextView rightTeamScore = ViewBindings.findChildViewById(rootView, id);
      if (rightTeamScore == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);

      // The nullable lookups are passed through unchanged, so the constructor may receive null for
      // any @Nullable parameter but receives a found view for every @NonNull one.
      return new KnockoutBracketGameBinding(rootView, date, gameVerticalCenterGuide, leftTeamLogo,
          leftTeamLogoGradient, leftTeamName, leftTeamScore, midGameViews, penaltyResult,
          postGameViews, preGameViews, rightTeamLogo, rightTeamLogoGradient, rightTeamName,
          rightTeamScore, separator, status, time);
    }
    // Reached only after a break, so the message always names one of the nine required ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
