/*
 * Binds R.layout.team_stats_line_last_row: a ConstraintLayout root with one StatRankingLineView
 * child found by ID. inflate creates the tree without attaching it, optionally adds it to the
 * parent, and passes it to bind. bind returns the binding or throws naming the missing ID.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.eventdetails.v2.common.ui.StatRankingLineView;
import com.cysario.sclib.R;

public final class TeamStatsLineLastRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final StatRankingLineView statLineView;

  private TeamStatsLineLastRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull StatRankingLineView statLineView) {
    this.rootView = rootView;
    this.statLineView = statLineView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamStatsLineLastRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeamStatsLineLastRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent for addView. With false, the caller attaches
    // getRoot() itself, if at all.
    View root = inflater.inflate(R.layout.team_stats_line_last_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamStatsLineLastRowBinding bind(@NonNull View rootView) {
    int id;
    // Even with a single lookup, the labeled block sends failure to the shared exception below. A
    // root that is not a ConstraintLayout fails at the cast with ClassCastException instead.
    missingId: {
      id = R.id.stat_line_view;
      StatRankingLineView statLineView = ViewBindings.findChildViewById(rootView, id);
      if (statLineView == null) {
        break missingId;
      }

      return new TeamStatsLineLastRowBinding((ConstraintLayout) rootView, statLineView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
