/*
 * Binds the judge round score item: a ConstraintLayout row holding a title and one score text each
 * for the blue and red corners. inflate creates the root unattached, optionally adds it to a
 * parent and passes it to bind. bind finds the three texts in order and throws naming the first
 * missing id.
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

public final class JudgeRoundScoreItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView blueCornerScore;

  @NonNull
  public final TextView redCornerScore;

  /**
   * Found through the plain title id. The search covers only views under this root, so a title
   * elsewhere in an enclosing hierarchy is not picked up.
   */
  @NonNull
  public final TextView title;

  private JudgeRoundScoreItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView blueCornerScore, @NonNull TextView redCornerScore, @NonNull TextView title) {
    this.rootView = rootView;
    this.blueCornerScore = blueCornerScore;
    this.redCornerScore = redCornerScore;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JudgeRoundScoreItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row gets no parent-derived layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JudgeRoundScoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps root as the layout's own view. Attaching with a null parent would
    // throw at addView.
    View root = inflater.inflate(R.layout.judge_round_score_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JudgeRoundScoreItemBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be named in the exception.
    int id;
    // The order blue, red, title decides which id is reported: with red and title both missing,
    // the message names red.
    missingId: {
      id = R.id.blue_corner_score;
      TextView blueCornerScore = ViewBindings.findChildViewById(rootView, id);
      if (blueCornerScore == null) {
        break missingId;
      }

      id = R.id.red_corner_score;
      TextView redCornerScore = ViewBindings.findChildViewById(rootView, id);
      if (redCornerScore == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast comes last, so a root of another class with all three texts present throws
      // ClassCastException.
      return new JudgeRoundScoreItemBinding((ConstraintLayout) rootView, blueCornerScore,
          redCornerScore, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
