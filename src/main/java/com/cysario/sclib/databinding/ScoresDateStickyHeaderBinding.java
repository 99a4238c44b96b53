/*
 * Binds the sticky date header layout: a ConstraintLayout root holding a title TextView and a
 * divider. inflate builds the tree, optionally attaches it, and hands it to bind, which resolves
 * both children by ID and throws NullPointerException naming the first ID not found. The divider
 * is typed as a plain View, so its concrete class in the layout does not matter to this binding.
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

public final class ScoresDateStickyHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView scoresDateStickyHeaderTitle;

  @NonNull
  public final View scoresStickyHeaderDivider;

  private ScoresDateStickyHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView scoresDateStickyHeaderTitle, @NonNull View scoresStickyHeaderDivider) {
    this.rootView = rootView;
    this.scoresDateStickyHeaderTitle = scoresDateStickyHeaderTitle;
    this.scoresStickyHeaderDivider = scoresStickyHeaderDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScoresDateStickyHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScoresDateStickyHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but false returns the ConstraintLayout root; with attachToParent true a
    // null parent would make addView throw.
    View root = inflater.inflate(R.layout.scores_date_sticky_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScoresDateStickyHeaderBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block carries the error path: the title is looked up first, then the divider,
    // and id keeps whichever failed; a layout lacking only the divider reports
    // scores_sticky_header_divider.
    missingId: {
      id = R.id.scores_date_sticky_header_title;
      TextView scoresDateStickyHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (scoresDateStickyHeaderTitle == null) {
        break missingId;
      }

      id = R.id.scores_sticky_header_divider;
      View scoresStickyHeaderDivider = ViewBindings.findChildViewById(rootView, id);
      if (scoresStickyHeaderDivider == null) {
        break missingId;
      }

      return new ScoresDateStickyHeaderBinding((ConstraintLayout) rootView, scoresDateStickyHeaderTitle, scoresStickyHeaderDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
