/*
 * Holds the two score TextViews of the judge total score layout, one per corner, plus its
 * LinearLayout root. inflate creates the view and passes it to bind, which looks up
 * red_corner_score and then blue_corner_score and throws before construction if either is absent.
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
 * Binding for R.layout.judge_total_score_item, whose root must be a LinearLayout.
 */
public final class JudgeTotalScoreItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView redCornerScore;

  @NonNull
  public final TextView blueCornerScore;

  /**
   * Only bind calls this, so both score fields are always non-null.
   */
  private JudgeTotalScoreItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView redCornerScore, @NonNull TextView blueCornerScore) {
    this.rootView = rootView;
    this.redCornerScore = redCornerScore;
    this.blueCornerScore = blueCornerScore;
  }

  /**
   * Returns the LinearLayout root, so callers can add it to a container or read its params without
   * casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JudgeTotalScoreItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JudgeTotalScoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root for bind. When
    // attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.judge_total_score_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JudgeTotalScoreItemBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming that view, so the error reports the first
    // missing view in this order.
    missingId: {
      id = R.id.red_corner_score;
      // A view with this id that is not a TextView raises ClassCastException here rather than
      // being treated as missing.
      TextView redCornerScore = ViewBindings.findChildViewById(rootView, id);
      if (redCornerScore == null) {
        break missingId;
      }

      id = R.id.blue_corner_score;
      TextView blueCornerScore = ViewBindings.findChildViewById(rootView, id);
      if (blueCornerScore == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new JudgeTotalScoreItemBinding((LinearLayout) rootView, redCornerScore,
          blueCornerScore);
    }
    // If both score views are absent, the red lookup fails first, so the message names only
    // red_corner_score.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
