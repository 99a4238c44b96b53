/*
 * Wraps the expert_picks_sportsline_link_item layout, whose only named child is an included block
 * with its own binding. inflate creates the view tree and passes it to bind. bind finds the
 * include by id and delegates to the nested binding's bind, so the outer object only holds the
 * root View and that nested binding. The root is kept as a plain View, so no cast is applied to
 * it.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class ExpertPicksSportslineLinkItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SportslineExpertPicksMatchupAnalyzerIncludeBinding sportslineExpertPicksMatchupAnalyzerConstraintLayout;

  private ExpertPicksSportslineLinkItemBinding(@NonNull View rootView,
      @NonNull SportslineExpertPicksMatchupAnalyzerIncludeBinding sportslineExpertPicksMatchupAnalyzerConstraintLayout) {
    this.rootView = rootView;
    this.sportslineExpertPicksMatchupAnalyzerConstraintLayout = sportslineExpertPicksMatchupAnalyzerConstraintLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpertPicksSportslineLinkItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpertPicksSportslineLinkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.expert_picks_sportsline_link_item, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpertPicksSportslineLinkItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sportsline_expert_picks_matchup_analyzer_constraint_layout;
      View sportslineExpertPicksMatchupAnalyzerConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (sportslineExpertPicksMatchupAnalyzerConstraintLayout == null) {
        break missingId;
      }
      // Nothing here catches exceptions, so any failure raised by the nested bind propagates from
      // this call unchanged.
      SportslineExpertPicksMatchupAnalyzerIncludeBinding binding_sportslineExpertPicksMatchupAnalyzerConstraintLayout = SportslineExpertPicksMatchupAnalyzerIncludeBinding.bind(sportslineExpertPicksMatchupAnalyzerConstraintLayout);

      return new ExpertPicksSportslineLinkItemBinding(rootView, binding_sportslineExpertPicksMatchupAnalyzerConstraintLayout);
    }
    // Reached only when the include's own id is not found under rootView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
