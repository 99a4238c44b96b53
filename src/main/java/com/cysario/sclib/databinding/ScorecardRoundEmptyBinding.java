/*
 * Wraps a layout with a LinearLayout root holding a TextView with id
 * scorecard_round_empty_message. Both inflate overloads end in bind, which builds the binding only
 * after finding that TextView and otherwise throws a NullPointerException that names the id.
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
 * Binding for R.layout.scorecard_round_empty, whose root must be a LinearLayout.
 */
public final class ScorecardRoundEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Final and set only by the private constructor, which runs only after the lookup succeeds, so
   * it is never null in a built binding.
   */
  @NonNull
  public final TextView scorecardRoundEmptyMessage;

  private ScorecardRoundEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView scorecardRoundEmptyMessage) {
    this.rootView = rootView;
    this.scorecardRoundEmptyMessage = scorecardRoundEmptyMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScorecardRoundEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach, so the root's XML layout attributes get
    // no parent-generated LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScorecardRoundEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.scorecard_round_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScorecardRoundEmptyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.scorecard_round_empty_message;
      TextView scorecardRoundEmptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (scorecardRoundEmptyMessage == null) {
        break missingId;
      }

      return new ScorecardRoundEmptyBinding((LinearLayout) rootView, scorecardRoundEmptyMessage);
    }
    // getResourceName turns the numeric id into a package:type/entry string, so the message ends
    // with a name ending in id/scorecard_round_empty_message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
