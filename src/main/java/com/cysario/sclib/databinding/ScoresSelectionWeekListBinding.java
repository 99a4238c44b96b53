/*
 * Holds typed references to the week selection layout: a RelativeLayout root with a header
 * divider, a league TextView and a RecyclerView. Both inflate overloads end in bind, which looks
 * up the three children by ID. bind throws a NullPointerException naming the first missing child,
 * so any instance has every field set.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class ScoresSelectionWeekListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View scoresWeekSelectionHeaderDivider;

  @NonNull
  public final TextView scoresWeekSelectionLeague;

  @NonNull
  public final RecyclerView scoresWeekSelectionRecyclerview;

  private ScoresSelectionWeekListBinding(@NonNull RelativeLayout rootView,
      @NonNull View scoresWeekSelectionHeaderDivider, @NonNull TextView scoresWeekSelectionLeague,
      @NonNull RecyclerView scoresWeekSelectionRecyclerview) {
    this.rootView = rootView;
    this.scoresWeekSelectionHeaderDivider = scoresWeekSelectionHeaderDivider;
    this.scoresWeekSelectionLeague = scoresWeekSelectionLeague;
    this.scoresWeekSelectionRecyclerview = scoresWeekSelectionRecyclerview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScoresSelectionWeekListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScoresSelectionWeekListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only supplies layout parameters. When attachToParent
    // is true the view is added by hand, so parent must not be null.
    View root = inflater.inflate(R.layout.scores_selection_week_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScoresSelectionWeekListBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so a break leaves the failing ID in it. For example, with
    // the divider and league text present but the RecyclerView absent, the third check breaks and
    // the message names scores_week_selection_recyclerview.
    missingId: {
      id = R.id.scores_week_selection_header_divider;
      View scoresWeekSelectionHeaderDivider = ViewBindings.findChildViewById(rootView, id);
      if (scoresWeekSelectionHeaderDivider == null) {
        break missingId;
      }

      id = R.id.scores_week_selection_league;
      TextView scoresWeekSelectionLeague = ViewBindings.findChildViewById(rootView, id);
      if (scoresWeekSelectionLeague == null) {
        break missingId;
      }

      id = R.id.scores_week_selection_recyclerview;
      RecyclerView scoresWeekSelectionRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (scoresWeekSelectionRecyclerview == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, even though all
      // three children were found.
      return new ScoresSelectionWeekListBinding((RelativeLayout) rootView,
          scoresWeekSelectionHeaderDivider, scoresWeekSelectionLeague,
          scoresWeekSelectionRecyclerview);
    }
    // Reached only through a break above. The label and this local share a name legally, because
    // Java keeps labels apart from variables.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
