/*
 * Inflates or wraps the scorecard_round_total_score layout and holds its root and the TextView
 * scorecard_round_total_score. Both inflate overloads end in bind. bind finds the child by id, and
 * when the child is not found it throws an exception naming the missing id, so a binding never
 * holds a null view.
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
 * Binding for R.layout.scorecard_round_total_score, whose root must be a LinearLayout.
 */
public final class ScorecardRoundTotalScoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView scorecardRoundTotalScore;

  private ScorecardRoundTotalScoreBinding(@NonNull LinearLayout rootView,
      @NonNull TextView scorecardRoundTotalScore) {
    this.rootView = rootView;
    this.scorecardRoundTotalScore = scorecardRoundTotalScore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScorecardRoundTotalScoreBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout gets no parent layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScorecardRoundTotalScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which is what bind expects;
    // the parent, if any, only supplies layout params.
    View root = inflater.inflate(R.layout.scorecard_round_total_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScorecardRoundTotalScoreBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives a single failure path: break skips the return, and id still names
    // the view that was not found.
    missingId: {
      id = R.id.scorecard_round_total_score;
      TextView scorecardRoundTotalScore = ViewBindings.findChildViewById(rootView, id);
      if (scorecardRoundTotalScore == null) {
        break missingId;
      }

      return new ScorecardRoundTotalScoreBinding((LinearLayout) rootView, scorecardRoundTotalScore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
