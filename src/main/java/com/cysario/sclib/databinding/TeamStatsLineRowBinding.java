/*
 * Binds R.layout.team_stats_line_row, whose ConstraintLayout root must contain a
 * StatRankingLineView under stat_line_view. Both inflate overloads end in bind, which resolves
 * that child or throws naming its resource.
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

public final class TeamStatsLineRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final StatRankingLineView statLineView;

  private TeamStatsLineRowBinding(@NonNull ConstraintLayout rootView,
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
  public static TeamStatsLineRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeamStatsLineRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with parent only for layout parameters; the explicit addView is the
    // one place the root gets attached. A null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.team_stats_line_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamStatsLineRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The result is assigned to a StatRankingLineView variable. A view of another class under
      // this ID throws ClassCastException at this line, while an absent view yields null and takes
      // the break below.
      id = R.id.stat_line_view;
      StatRankingLineView statLineView = ViewBindings.findChildViewById(rootView, id);
      if (statLineView == null) {
        break missingId;
      }

      return new TeamStatsLineRowBinding((ConstraintLayout) rootView, statLineView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
