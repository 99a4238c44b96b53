/*
 * Binds the seven TextViews of the leaderboard_post_event_round_info layout (earnings, rounds 1 to
 * 4, to-par and total) to final fields, matching the column set of the post-event header binding.
 * Callers get an instance from an inflate method or by calling bind on an existing view. bind is
 * the single place where views are found and checked for null.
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

public final class LeaderboardPostEventRoundInfoBinding implements ViewBinding {
  /**
   * This is cast from the view passed to bind, which therefore must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is non-null by construction, because bind stops with an exception before
   * construction if the id of this or any other view field is missing.
   */
  @NonNull
  public final TextView postEventRoundEarnings;

  @NonNull
  public final TextView postEventRoundR1;

  @NonNull
  public final TextView postEventRoundR2;

  @NonNull
  public final TextView postEventRoundR3;

  @NonNull
  public final TextView postEventRoundR4;

  @NonNull
  public final TextView postEventRoundToPar;

  @NonNull
  public final TextView postEventRoundTotal;

  private LeaderboardPostEventRoundInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView postEventRoundEarnings, @NonNull TextView postEventRoundR1,
      @NonNull TextView postEventRoundR2, @NonNull TextView postEventRoundR3,
      @NonNull TextView postEventRoundR4, @NonNull TextView postEventRoundToPar,
      @NonNull TextView postEventRoundTotal) {
    this.rootView = rootView;
    this.postEventRoundEarnings = postEventRoundEarnings;
    this.postEventRoundR1 = postEventRoundR1;
    this.postEventRoundR2 = postEventRoundR2;
    this.postEventRoundR3 = postEventRoundR3;
    this.postEventRoundR4 = postEventRoundR4;
    this.postEventRoundToPar = postEventRoundToPar;
    this.postEventRoundTotal = postEventRoundTotal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeaderboardPostEventRoundInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is returned detached, with no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeaderboardPostEventRoundInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the row's root for bind to search. The
    // caller's flag decides attachment below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.leaderboard_post_event_round_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeaderboardPostEventRoundInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes id before its lookup, so a break carries the id of the first missing view.
    // For a layout without post_event_round_total, all six earlier lookups succeed and the
    // exception names that one id.
    missingId: {
      id = R.id.post_event_round_earnings;
      TextView postEventRoundEarnings = ViewBindings.findChildViewById(rootView, id);
      if (postEventRoundEarnings == null) {
        break missingId;
      }

      id = R.id.post_event_round_r1;
      TextView postEventRoundR1 = ViewBindings.findChildViewById(rootView, id);
      if (postEventRoundR1 == null) {
        break missingId;
      }

      id = R.id.post_event_round_r2;
      TextView postEventRoundR2 = ViewBindings.findChildViewById(rootView, id);
      if (postEventRoundR2 == null) {
        break missingId;
      }

      id = R.id.post_event_round_r3;
      TextView postEventRoundR3 = ViewBindings.findChildViewById(rootView, id);
      if (postEventRoundR3 == null) {
        break missingId;
      }

      id = R.id.post_event_round_r4;
      TextView postEventRoundR4 = ViewBindings.findChildViewById(rootView, id);
      if (postEventRoundR4 == null) {
        break missingId;
      }

      id = R.id.post_event_round_to_par;
      TextView postEventRoundToPar = ViewBindings.findChildViewById(rootView, id);
      if (postEventRoundToPar == null) {
        break missingId;
      }

      id = R.id.post_event_round_total;
      TextView postEventRoundTotal = ViewBindings.findChildViewById(rootView, id);
      if (postEventRoundTotal == null) {
        break missingId;
      }

      return new LeaderboardPostEventRoundInfoBinding((ConstraintLayout) rootView,
          postEventRoundEarnings, postEventRoundR1, postEventRoundR2, postEventRoundR3,
          postEventRoundR4, postEventRoundToPar, postEventRoundTotal);
    }
    // getResourceName maps the int id back to its resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
