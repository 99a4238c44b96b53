/*
 * Inflates and binds a header row: a LinearLayout root with ten TextViews whose IDs parallel those
 * of the standings row binding. bind finds each child by ID in order and stops at the first
 * missing one with an exception naming it. It casts the root only after every lookup succeeds.
 * Both inflate overloads end in bind.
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

public final class StandingsCbkHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView headerConferenceLoss;

  @NonNull
  public final TextView headerConferencePct;

  @NonNull
  public final TextView headerConferenceWin;

  @NonNull
  public final TextView headerHome;

  @NonNull
  public final TextView headerOverallLoss;

  @NonNull
  public final TextView headerOverallPct;

  @NonNull
  public final TextView headerOverallWin;

  @NonNull
  public final TextView headerRoad;

  @NonNull
  public final TextView headerStreak;

  @NonNull
  public final TextView headerTop25;

  private StandingsCbkHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView headerConferenceLoss, @NonNull TextView headerConferencePct,
      @NonNull TextView headerConferenceWin, @NonNull TextView headerHome,
      @NonNull TextView headerOverallLoss, @NonNull TextView headerOverallPct,
      @NonNull TextView headerOverallWin, @NonNull TextView headerRoad,
      @NonNull TextView headerStreak, @NonNull TextView headerTop25) {
    this.rootView = rootView;
    this.headerConferenceLoss = headerConferenceLoss;
    this.headerConferencePct = headerConferencePct;
    this.headerConferenceWin = headerConferenceWin;
    this.headerHome = headerHome;
    this.headerOverallLoss = headerOverallLoss;
    this.headerOverallPct = headerOverallPct;
    this.headerOverallWin = headerOverallWin;
    this.headerRoad = headerRoad;
    this.headerStreak = headerStreak;
    this.headerTop25 = headerTop25;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StandingsCbkHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no container layout params and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StandingsCbkHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only, and attaching is done by addView below. attachToParent
    // true therefore needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.standings_cbk_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StandingsCbkHeaderBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup jump straight to the error code with id still
    // set. For example, if header_streak is missing, the first eight views were found,
    // header_streak is reported, and header_top25 is never checked.
    missingId: {
      id = R.id.header_conference_loss;
      // Lookups search the root's children rather than the root itself, so each ID must belong to
      // a descendant. A view of another class under a matching ID would fail with
      // ClassCastException at the assignment.
      TextView headerConferenceLoss = ViewBindings.findChildViewById(rootView, id);
      if (headerConferenceLoss == null) {
        break missingId;
      }

      id = R.id.header_conference_pct;
      TextView headerConferencePct = ViewBindings.findChildViewById(rootView, id);
      if (headerConferencePct == null) {
        break missingId;
      }

      id = R.id.header_conference_win;
      TextView headerConferenceWin = ViewBindings.findChildViewById(rootView, id);
      if (headerConferenceWin == null) {
        break missingId;
      }

      id = R.id.header_home;
      TextView headerHome = ViewBindings.findChildViewById(rootView, id);
      if (headerHome == null) {
        break missingId;
      }

      id = R.id.header_overall_loss;
      TextView headerOverallLoss = ViewBindings.findChildViewById(rootView, id);
      if (headerOverallLoss == null) {
        break missingId;
      }

      id = R.id.header_overall_pct;
      TextView headerOverallPct = ViewBindings.findChildViewById(rootView, id);
      if (headerOverallPct == null) {
        break missingId;
      }

      id = R.id.header_overall_win;
      TextView headerOverallWin = ViewBindings.findChildViewById(rootView, id);
      if (headerOverallWin == null) {
        break missingId;
      }

      id = R.id.header_road;
      TextView headerRoad = ViewBindings.findChildViewById(rootView, id);
      if (headerRoad == null) {
        break missingId;
      }

      id = R.id.header_streak;
      TextView headerStreak = ViewBindings.findChildViewById(rootView, id);
      if (headerStreak == null) {
        break missingId;
      }

      id = R.id.header_top25;
      TextView headerTop25 = ViewBindings.findChildViewById(rootView, id);
      if (headerTop25 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all ten children are found. A wrong root
      // type therefore surfaces as ClassCastException, not as a missing-ID error.
      return new StandingsCbkHeaderBinding((LinearLayout) rootView, headerConferenceLoss,
          headerConferencePct, headerConferenceWin, headerHome, headerOverallLoss,
          headerOverallPct, headerOverallWin, headerRoad, headerStreak, headerTop25);
    }
    // getResourceName converts the failed numeric ID into its full resource name for the message,
    // and this path never returns a binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
