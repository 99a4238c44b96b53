/*
 * Binds the expert_pick_sportsline_link_card layout, a MaterialCardView whose only required
 * content is one included subtree. inflate creates the card and passes it to bind. bind finds the
 * included view by ID and delegates its checks to
 * SportslineExpertPicksMatchupAnalyzerIncludeBinding.bind. Only then does bind construct this
 * binding, so failures in either layout surface as an exception naming the missing ID.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.cysario.sclib.R;

public final class ExpertPickSportslineLinkCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Nested binding for the subtree with ID
   * sportsline_expert_picks_matchup_analyzer_constraint_layout. Its views are reached through this
   * object.
   */
  @NonNull
  public final SportslineExpertPicksMatchupAnalyzerIncludeBinding sportslineExpertPicksMatchupAnalyzerConstraintLayout;

  private ExpertPickSportslineLinkCardBinding(@NonNull MaterialCardView rootView,
      @NonNull SportslineExpertPicksMatchupAnalyzerIncludeBinding sportslineExpertPicksMatchupAnalyzerConstraintLayout) {
    this.rootView = rootView;
    this.sportslineExpertPicksMatchupAnalyzerConstraintLayout = sportslineExpertPicksMatchupAnalyzerConstraintLayout;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpertPickSportslineLinkCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpertPickSportslineLinkCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; addView below attaches when requested, and that needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.expert_pick_sportsline_link_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpertPickSportslineLinkCardBinding bind(@NonNull View rootView) {
    int id;
    // Only one ID is checked here, so a break always reports
    // sportsline_expert_picks_matchup_analyzer_constraint_layout.
    missingId: {
      id = R.id.sportsline_expert_picks_matchup_analyzer_constraint_layout;
      View sportslineExpertPicksMatchupAnalyzerConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (sportslineExpertPicksMatchupAnalyzerConstraintLayout == null) {
        break missingId;
      }
      // The nested bind validates the include's own children and can throw with one of their IDs
      // before this binding is created.
      SportslineExpertPicksMatchupAnalyzerIncludeBinding binding_sportslineExpertPicksMatchupAnalyzerConstraintLayout = SportslineExpertPicksMatchupAnalyzerIncludeBinding.bind(sportslineExpertPicksMatchupAnalyzerConstraintLayout);

      // The cast needs the root passed to bind to be a MaterialCardView.
      return new ExpertPickSportslineLinkCardBinding((MaterialCardView) rootView,
          binding_sportslineExpertPicksMatchupAnalyzerConstraintLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
