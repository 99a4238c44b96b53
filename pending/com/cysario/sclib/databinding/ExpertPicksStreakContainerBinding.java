/*
 * Binds the views of expert_picks_streak_container, which are inflated directly into a parent the
 * caller supplies. inflate requires a non-null parent, inflates into it, then binds that parent,
 * so getRoot returns the caller's own view. bind looks up three ExpertStreakPillView children and
 * a Flow by id in order and throws, naming the first absent id.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.eventdetails.v2.game.expertpicks.ui.view.ExpertStreakPillView;
import com.cysario.sclib.R;

public final class ExpertPicksStreakContainerBinding implements ViewBinding {
  /**
   * Kept uncast as a plain View, so any view holding the four ids can serve as root.
   */
  private final View rootView;

  public final ExpertStreakPillView marketTypePill;

  public final ExpertStreakPillView number1Pill;

  public final ExpertStreakPillView overallPill;

  public final Flow streakFlow;

  private ExpertPicksStreakContainerBinding(View rootView, ExpertStreakPillView marketTypePill,
      ExpertStreakPillView number1Pill, ExpertStreakPillView overallPill, Flow streakFlow) {
    this.rootView = rootView;
    this.marketTypePill = marketTypePill;
    this.number1Pill = number1Pill;
    this.overallPill = overallPill;
    this.streakFlow = streakFlow;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ExpertPicksStreakContainerBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // Checked before inflating because the layout is inflated into parent and parent is what gets
    // bound; a null parent fails at once with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches the inflated views to parent, which is why bind is given
    // parent rather than the returned view.
    inflater.inflate(R.layout.expert_picks_streak_container, parent);
    return bind(parent);
  }

  /**
   * The four lookups run in order, market_type_pill first and streak_flow last, and the first
   * missing one ends the chain.
   */
  public static ExpertPicksStreakContainerBinding bind(View rootView) {
    // id tracks the view being looked up so a missing one can be reported
    int id = R.id.market_type_pill;
    ExpertStreakPillView marketTypePill = (ExpertStreakPillView) ViewBindings.findChildViewById(rootView,
        R.id.market_type_pill);
    if (marketTypePill != null) {
      id = R.id.number_1_pill;
      ExpertStreakPillView number1Pill = (ExpertStreakPillView) ViewBindings.findChildViewById(rootView,
          R.id.number_1_pill);
      if (number1Pill != null) {
        id = R.id.overall_pill;
        ExpertStreakPillView overallPill = (ExpertStreakPillView) ViewBindings.findChildViewById(rootView,
            R.id.overall_pill);
        if (overallPill != null) {
          id = R.id.streak_flow;
          Flow streakFlow = (Flow) ViewBindings.findChildViewById(rootView, R.id.streak_flow);
          if (streakFlow != null) {
            return new ExpertPicksStreakContainerBinding(rootView, marketTypePill, number1Pill, overallPill,
                streakFlow);
          }
        }
      }
    }
    // id names the lookup that failed. For example, if number_1_pill is absent, id was last set to
    // R.id.number_1_pill.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
