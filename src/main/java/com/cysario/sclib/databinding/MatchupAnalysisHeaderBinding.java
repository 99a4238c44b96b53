/*
 * Binds the matchup_analysis_header layout, a LinearLayout root holding two required text views.
 * inflate creates the tree, and bind resolves betting_partner_attribution and then
 * matchup_analysis_header. It returns a binding only when both are present; otherwise a
 * NullPointerException names whichever lookup failed first. Callers use the two final text view
 * fields and getRoot.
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

public final class MatchupAnalysisHeaderBinding implements ViewBinding {
  /**
   * bind casts the root to this type, so a layout rooted in any other view type makes bind throw
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bettingPartnerAttribution;

  @NonNull
  public final TextView matchupAnalysisHeader;

  private MatchupAnalysisHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bettingPartnerAttribution, @NonNull TextView matchupAnalysisHeader) {
    this.rootView = rootView;
    this.bettingPartnerAttribution = bettingPartnerAttribution;
    this.matchupAnalysisHeader = matchupAnalysisHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchupAnalysisHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller adds the returned root to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchupAnalysisHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params because attachToRoot is false. When attachToParent is
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.matchup_analysis_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchupAnalysisHeaderBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.betting_partner_attribution;
      TextView bettingPartnerAttribution = ViewBindings.findChildViewById(rootView, id);
      if (bettingPartnerAttribution == null) {
        break missingId;
      }

      // Example: reaching this lookup means betting_partner_attribution was found. If this lookup
      // returns null, id is R.id.matchup_analysis_header and that view is named in the exception.
      id = R.id.matchup_analysis_header;
      TextView matchupAnalysisHeader = ViewBindings.findChildViewById(rootView, id);
      if (matchupAnalysisHeader == null) {
        break missingId;
      }

      return new MatchupAnalysisHeaderBinding((LinearLayout) rootView, bettingPartnerAttribution,
          matchupAnalysisHeader);
    }
    // getResourceName gives the package:type/entry form of the id, which the message reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
