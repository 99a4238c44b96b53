/*
 * Binds the game flow layout: a ConstraintLayout with a title, away and home team labels, and a
 * GameFlowLineChartView. inflate creates the layout and calls bind. bind resolves the four views
 * by id in order and returns a binding only if all are present; otherwise it throws with the first
 * missing id's name. Callers reach the chart through lineChartView to drive it.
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

import com.cydevia.eventdetails.v2.basketball.plays.ui.gameflowchart.GameFlowLineChartView;
import com.cysario.sclib.R;

/** View binding for the game flow chart with its title and team labels. */
public final class BasketballPlaysGameFlowBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final TextView basketballPlaysGameFlowAwayTeam;

  @NonNull public final TextView basketballPlaysGameFlowHomeTeam;

  @NonNull public final TextView basketballPlaysGameFlowTitle;

  /**
   * The chart view, looked up by R.id.lineChartView. The layout must declare that exact class or a
   * subclass, because the lookup result is cast to it.
   */
  @NonNull public final GameFlowLineChartView lineChartView;

  private BasketballPlaysGameFlowBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView basketballPlaysGameFlowAwayTeam,
      @NonNull TextView basketballPlaysGameFlowHomeTeam,
      @NonNull TextView basketballPlaysGameFlowTitle, @NonNull GameFlowLineChartView lineChartView) {
    this.rootView = rootView;
    this.basketballPlaysGameFlowAwayTeam = basketballPlaysGameFlowAwayTeam;
    this.basketballPlaysGameFlowHomeTeam = basketballPlaysGameFlowHomeTeam;
    this.basketballPlaysGameFlowTitle = basketballPlaysGameFlowTitle;
    this.lineChartView = lineChartView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BasketballPlaysGameFlowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BasketballPlaysGameFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching produces LayoutParams for it. Adding to the parent
    // happens only if requested.
    View root = inflater.inflate(R.layout.basketball_plays_game_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BasketballPlaysGameFlowBinding bind(@NonNull View rootView) {
    // Remembers the id being resolved. A break leaves it pointing at the missing view.
    int id;
    // The first null lookup breaks out of this block, skipping the return. The exception code
    // after it runs only on failure.
    missingId: {
      id = R.id.basketball_plays_game_flow_away_team;
      TextView basketballPlaysGameFlowAwayTeam = ViewBindings.findChildViewById(rootView, id);
      if (basketballPlaysGameFlowAwayTeam == null) {
        break missingId;
      }

      id = R.id.basketball_plays_game_flow_home_team;
      TextView basketballPlaysGameFlowHomeTeam = ViewBindings.findChildViewById(rootView, id);
      if (basketballPlaysGameFlowHomeTeam == null) {
        break missingId;
      }

      id = R.id.basketball_plays_game_flow_title;
      TextView basketballPlaysGameFlowTitle = ViewBindings.findChildViewById(rootView, id);
      if (basketballPlaysGameFlowTitle == null) {
        break missingId;
      }

      id = R.id.lineChartView;
      // The cast on assignment throws ClassCastException if the view with this id is not a
      // GameFlowLineChartView.
      GameFlowLineChartView lineChartView = ViewBindings.findChildViewById(rootView, id);
      if (lineChartView == null) {
        break missingId;
      }

      // Runs only when all four lookups succeed. The root must be a ConstraintLayout, or this cast
      // throws.
      return new BasketballPlaysGameFlowBinding((ConstraintLayout) rootView,
          basketballPlaysGameFlowAwayTeam, basketballPlaysGameFlowHomeTeam,
          basketballPlaysGameFlowTitle, lineChartView);
    }
    // getResourceName turns the numeric id into its package:type/entry name. A missing title, for
    // example, produces a message ending in id/basketball_plays_game_flow_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
