/*
 * Binds the eight TextViews of the leaderboard_mid_event_in_progress_round_info layout to final
 * fields, and does every id lookup once. Both inflate methods end in bind, which finds each child
 * by id and passes the results to the private constructor. A caller that already has an inflated
 * view can call bind directly. The object holds no state beyond these view references.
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

import com.cysario.sclib.R;

public final class LeaderboardMidEventInProgressRoundInfoBinding implements ViewBinding {
  /**
   * bind casts its argument to ConstraintLayout, so a layout whose root is another type fails
   * there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field and the seven TextView fields below it are never null, because bind throws before
   * the constructor runs if any one of them is absent.
   */
  @NonNull
  public final TextView leaderboardInProgressR1;

  @NonNull
  public final TextView leaderboardInProgressR2;

  @NonNull
  public final TextView leaderboardInProgressR3;

  @NonNull
  public final TextView leaderboardInProgressR4;

  @NonNull
  public final TextView leaderboardInProgressThru;

  @NonNull
  public final TextView leaderboardInProgressToPar;

  @NonNull
  public final TextView leaderboardInProgressToday;

  @NonNull
  public final TextView leaderboardInProgressTotal;

  private LeaderboardMidEventInProgressRoundInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView leaderboardInProgressR1, @NonNull TextView leaderboardInProgressR2,
      @NonNull TextView leaderboardInProgressR3, @NonNull TextView leaderboardInProgressR4,
      @NonNull TextView leaderboardInProgressThru, @NonNull TextView leaderboardInProgressToPar,
      @NonNull TextView leaderboardInProgressToday, @NonNull TextView leaderboardInProgressTotal) {
    this.rootView = rootView;
    this.leaderboardInProgressR1 = leaderboardInProgressR1;
    this.leaderboardInProgressR2 = leaderboardInProgressR2;
    this.leaderboardInProgressR3 = leaderboardInProgressR3;
    this.leaderboardInProgressR4 = leaderboardInProgressR4;
    this.leaderboardInProgressThru = leaderboardInProgressThru;
    this.leaderboardInProgressToPar = leaderboardInProgressToPar;
    this.leaderboardInProgressToday = leaderboardInProgressToday;
    this.leaderboardInProgressTotal = leaderboardInProgressTotal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeaderboardMidEventInProgressRoundInfoBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeaderboardMidEventInProgressRoundInfoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so that inflate returns the layout's own root rather than the
    // parent, which is the view bind needs to search. The parent still supplies layout params, and
    // attachment happens below.
    View root = inflater.inflate(R.layout.leaderboard_mid_event_in_progress_round_info, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeaderboardMidEventInProgressRoundInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves id naming the first view that was not found,
    // and the lookups after it never run. For example, if r1 and r2 are found but r3 is not, the
    // block breaks with id set to leaderboard_in_progress_r3, and thru, to_par, today and total
    // are never searched.
    missingId: {
      id = R.id.leaderboard_in_progress_r1;
      TextView leaderboardInProgressR1 = ViewBindings.findChildViewById(rootView, id);
      if (leaderboardInProgressR1 == null) {
        break missingId;
      }

      id = R.id.leaderboard_in_progress_r2;
      TextView leaderboardInProgressR2 = ViewBindings.findChildViewById(rootView, id);
      if (leaderboardInProgressR2 == null) {
        break missingId;
      }

      id = R.id.leaderboard_in_progress_r3;
      TextView leaderboardInProgressR3 = ViewBindings.findChildViewById(rootView, id);
      if (leaderboardInProgressR3 == null) {
        break missingId;
      }

      id = R.id.leaderboard_in_progress_r4;
      TextView leaderboardInProgressR4 = ViewBindings.findChildViewById(rootView, id);
      if (leaderboardInProgressR4 == null) {
        break missingId;
      }

      id = R.id.leaderboard_in_progress_thru;
      TextView leaderboardInProgressThru = ViewBindings.findChildViewById(rootView, id);
      if (leaderboardInProgressThru == null) {
        break missingId;
      }

      id = R.id.leaderboard_in_progress_to_par;
      TextView leaderboardInProgressToPar = ViewBindings.findChildViewById(rootView, id);
      if (leaderboardInProgressToPar == null) {
        break missingId;
      }

      id = R.id.leaderboard_in_progress_today;
      TextView leaderboardInProgressToday = ViewBindings.findChildViewById(rootView, id);
      if (leaderboardInProgressToday == null) {
        break missingId;
      }

      id = R.id.leaderboard_in_progress_total;
      TextView leaderboardInProgressTotal = ViewBindings.findChildViewById(rootView, id);
      if (leaderboardInProgressTotal == null) {
        break missingId;
      }

      return new LeaderboardMidEventInProgressRoundInfoBinding((ConstraintLayout) rootView,
          leaderboardInProgressR1, leaderboardInProgressR2, leaderboardInProgressR3,
          leaderboardInProgressR4, leaderboardInProgressThru, leaderboardInProgressToPar,
          leaderboardInProgressToday, leaderboardInProgressTotal);
    }
    // This line is reached only through a break. getResourceName turns the int id into a readable
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
