/*
 * Binds the expert_picks_count_header layout, a LinearLayout root with a single required label.
 * The inflate overloads hand the tree to bind, which finds the label and builds the binding. If
 * the label is missing, bind throws with its resource name.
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

public final class ExpertPicksCountHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The text view with ID expert_picks_count_header_label, the only child bind requires.
   */
  @NonNull
  public final TextView expertPicksCountHeaderLabel;

  private ExpertPicksCountHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView expertPicksCountHeaderLabel) {
    this.rootView = rootView;
    this.expertPicksCountHeaderLabel = expertPicksCountHeaderLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpertPicksCountHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpertPicksCountHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters; the root is attached by addView when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.expert_picks_count_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpertPicksCountHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With one lookup, the missing-ID path can only report expert_picks_count_header_label.
      id = R.id.expert_picks_count_header_label;
      TextView expertPicksCountHeaderLabel = ViewBindings.findChildViewById(rootView, id);
      if (expertPicksCountHeaderLabel == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; another view type throws
      // ClassCastException here.
      return new ExpertPicksCountHeaderBinding((LinearLayout) rootView,
          expertPicksCountHeaderLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
