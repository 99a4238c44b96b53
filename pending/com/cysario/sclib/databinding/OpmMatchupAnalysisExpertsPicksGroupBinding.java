/*
 * Gives typed access to a group layout holding five ExpertPicksView slots. Both inflate methods
 * build the layout without attaching it, optionally add it to the given parent, and then call
 * bind. bind looks up the five children by ID, in order from expert1 to expert5. If every child is
 * found, it returns an object holding them and the ConstraintLayout root; otherwise it throws a
 * NullPointerException naming the first missing ID.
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

import com.cydevia.fantasy.opm.matchupanalysis.sections.ExpertPicksView;
import com.cysario.sclib.R;

public final class OpmMatchupAnalysisExpertsPicksGroupBinding implements ViewBinding {
  /**
   * Root of the inflated group and the value getRoot returns; bind casts the incoming view to
   * ConstraintLayout, so a root of any other type fails there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The five pick slots are each non-null once bind returns, because bind builds an instance only
   * after all five lookups succeed.
   */
  @NonNull
  public final ExpertPicksView expert1;

  @NonNull
  public final ExpertPicksView expert2;

  @NonNull
  public final ExpertPicksView expert3;

  @NonNull
  public final ExpertPicksView expert4;

  @NonNull
  public final ExpertPicksView expert5;

  private OpmMatchupAnalysisExpertsPicksGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ExpertPicksView expert1, @NonNull ExpertPicksView expert2,
      @NonNull ExpertPicksView expert3, @NonNull ExpertPicksView expert4,
      @NonNull ExpertPicksView expert5) {
    this.rootView = rootView;
    this.expert1 = expert1;
    this.expert2 = expert2;
    this.expert3 = expert3;
    this.expert4 = expert4;
    this.expert5 = expert5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpmMatchupAnalysisExpertsPicksGroupBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the returned root is detached and the caller must place it in
    // a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpmMatchupAnalysisExpertsPicksGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root rather than the
    // parent; attaching happens below, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.opm_matchup_analysis_experts_picks_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so when a child is missing the exception is thrown with the
    // root already added to the parent.
    return bind(root);
  }

  @NonNull
  public static OpmMatchupAnalysisExpertsPicksGroupBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Example: if expert1 and expert2 exist but expert3 does not, id holds R.id.expert3 at the
      // break, expert4 and expert5 are never looked up, and the message names expert3.
      id = R.id.expert1;
      ExpertPicksView expert1 = ViewBindings.findChildViewById(rootView, id);
      if (expert1 == null) {
        break missingId;
      }

      id = R.id.expert2;
      ExpertPicksView expert2 = ViewBindings.findChildViewById(rootView, id);
      if (expert2 == null) {
        break missingId;
      }

      id = R.id.expert3;
      ExpertPicksView expert3 = ViewBindings.findChildViewById(rootView, id);
      if (expert3 == null) {
        break missingId;
      }

      id = R.id.expert4;
      ExpertPicksView expert4 = ViewBindings.findChildViewById(rootView, id);
      if (expert4 == null) {
        break missingId;
      }

      id = R.id.expert5;
      ExpertPicksView expert5 = ViewBindings.findChildViewById(rootView, id);
      if (expert5 == null) {
        break missingId;
      }

      // Reached only when all five lookups found a view.
      return new OpmMatchupAnalysisExpertsPicksGroupBinding((ConstraintLayout) rootView, expert1,
          expert2, expert3, expert4, expert5);
    }
    // getResourceName turns the failing ID into its full package:type/entry name, which ends the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
