/*
 * Binds the expert_info_view layout, which is inflated directly into a parent the caller supplies.
 * inflate adds the layout's views to that parent and then calls bind on the parent itself, so
 * rootView and getRoot() are the parent container. bind finds eight children, including a
 * ConstraintLayout Guideline, a CircleImageView and an ExpertRankPillView. It throws a
 * NullPointerException that names the first missing id.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.common.expertpicks.ui.view.ExpertRankPillView;
import com.cydevia.widget.CircleImageView;
import com.cysario.sclib.R;

public final class ExpertInfoViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView expertChevronRight;

  @NonNull
  public final TextView expertDisplayName;

  @NonNull
  public final ImageView expertFollowed;

  @NonNull
  public final Guideline expertGuide;

  @NonNull
  public final CircleImageView expertHeadshot;

  @NonNull
  public final TextView hottestStreakPill;

  @NonNull
  public final TextView hottestStreakPillLast;

  @NonNull
  public final ExpertRankPillView rankPill;

  private ExpertInfoViewBinding(@NonNull View rootView, @NonNull ImageView expertChevronRight,
      @NonNull TextView expertDisplayName, @NonNull ImageView expertFollowed,
      @NonNull Guideline expertGuide, @NonNull CircleImageView expertHeadshot,
      @NonNull TextView hottestStreakPill, @NonNull TextView hottestStreakPillLast,
      @NonNull ExpertRankPillView rankPill) {
    this.rootView = rootView;
    this.expertChevronRight = expertChevronRight;
    this.expertDisplayName = expertDisplayName;
    this.expertFollowed = expertFollowed;
    this.expertGuide = expertGuide;
    this.expertHeadshot = expertHeadshot;
    this.hottestStreakPill = hottestStreakPill;
    this.hottestStreakPillLast = hottestStreakPillLast;
    this.rankPill = rankPill;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * This is the only inflate overload, and there is no detached form: the views are added to
   * parent.
   */
  @NonNull
  public static ExpertInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check is needed because @NonNull is not enforced at runtime. A null parent
    // fails here at once with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so its return value is not used and parent is
    // bound directly. Lookups then search everything inside parent, including views it held before
    // this call.
    inflater.inflate(R.layout.expert_info_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ExpertInfoViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is set before each lookup. If expert_chevron_right and expert_display_name resolve but
    // expert_followed does not, id is R.id.expert_followed at the break.
    missingId: {
      id = R.id.expert_chevron_right;
      ImageView expertChevronRight = ViewBindings.findChildViewById(rootView, id);
      if (expertChevronRight == null) {
        break missingId;
      }

      id = R.id.expert_display_name;
      TextView expertDisplayName = ViewBindings.findChildViewById(rootView, id);
      if (expertDisplayName == null) {
        break missingId;
      }

      id = R.id.expert_followed;
      ImageView expertFollowed = ViewBindings.findChildViewById(rootView, id);
      if (expertFollowed == null) {
        break missingId;
      }

      id = R.id.expert_guide;
      // A Guideline only positions siblings inside a ConstraintLayout, yet it is still required,
      // so a layout without expert_guide fails bind.
      Guideline expertGuide = ViewBindings.findChildViewById(rootView, id);
      if (expertGuide == null) {
        break missingId;
      }

      id = R.id.expert_headshot;
      CircleImageView expertHeadshot = ViewBindings.findChildViewById(rootView, id);
      if (expertHeadshot == null) {
        break missingId;
      }

      id = R.id.hottest_streak_pill;
      TextView hottestStreakPill = ViewBindings.findChildViewById(rootView, id);
      if (hottestStreakPill == null) {
        break missingId;
      }

      id = R.id.hottest_streak_pill_last;
      TextView hottestStreakPillLast = ViewBindings.findChildViewById(rootView, id);
      if (hottestStreakPillLast == null) {
        break missingId;
      }

      id = R.id.rank_pill;
      ExpertRankPillView rankPill = ViewBindings.findChildViewById(rootView, id);
      if (rankPill == null) {
        break missingId;
      }

      // rootView here is the parent from inflate, so the binding's root is the container and not a
      // view from the layout.
      return new ExpertInfoViewBinding(rootView, expertChevronRight, expertDisplayName,
          expertFollowed, expertGuide, expertHeadshot, hottestStreakPill, hottestStreakPillLast,
          rankPill);
    }
    // Turns the stored id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
