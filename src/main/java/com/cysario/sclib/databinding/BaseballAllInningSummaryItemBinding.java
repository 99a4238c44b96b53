/*
 * Maps the baseball_all_inning_summary_item layout, whose ConstraintLayout root holds four
 * TextViews: away score, description, home score and summary. The inflate overloads produce the
 * view tree and hand it to bind. bind looks the four views up in that order and stops at the first
 * one not found; otherwise it wraps root and children in a binding whose fields are final.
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

public final class BaseballAllInningSummaryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView inningEndAwayScore;

  @NonNull
  public final TextView inningEndDescription;

  @NonNull
  public final TextView inningEndHomeScore;

  @NonNull
  public final TextView inningEndSummary;

  /**
   * Takes the four text views in the same order bind finds them; all must be non-null.
   */
  private BaseballAllInningSummaryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView inningEndAwayScore, @NonNull TextView inningEndDescription,
      @NonNull TextView inningEndHomeScore, @NonNull TextView inningEndSummary) {
    this.rootView = rootView;
    this.inningEndAwayScore = inningEndAwayScore;
    this.inningEndDescription = inningEndDescription;
    this.inningEndHomeScore = inningEndHomeScore;
    this.inningEndSummary = inningEndSummary;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseballAllInningSummaryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseballAllInningSummaryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument means inflation does not attach the root itself; a given parent only
    // supplies its layout params.
    View root = inflater.inflate(R.layout.baseball_all_inning_summary_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseballAllInningSummaryItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each id is written before its lookup. For instance, with the first three views present but
      // inning_end_summary absent, id still holds that summary id at the break and the error names
      // it.
      id = R.id.inning_end_away_score;
      TextView inningEndAwayScore = ViewBindings.findChildViewById(rootView, id);
      if (inningEndAwayScore == null) {
        break missingId;
      }

      id = R.id.inning_end_description;
      TextView inningEndDescription = ViewBindings.findChildViewById(rootView, id);
      if (inningEndDescription == null) {
        break missingId;
      }

      id = R.id.inning_end_home_score;
      TextView inningEndHomeScore = ViewBindings.findChildViewById(rootView, id);
      if (inningEndHomeScore == null) {
        break missingId;
      }

      id = R.id.inning_end_summary;
      TextView inningEndSummary = ViewBindings.findChildViewById(rootView, id);
      if (inningEndSummary == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, matching getRoot's return type; any other root type
      // fails this cast.
      return new BaseballAllInningSummaryItemBinding((ConstraintLayout) rootView, inningEndAwayScore,
          inningEndDescription, inningEndHomeScore, inningEndSummary);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
