/*
 * Binds the team comparison header layout, a LinearLayout root that wraps a single header
 * TextView. inflate creates the root, attaches it to parent only on request and passes it to bind.
 * bind does one lookup and throws with the missing id's resource name if the TextView is absent.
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

public final class TeamComparisonHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView teamComparisonHeader;

  private TeamComparisonHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView teamComparisonHeader) {
    this.rootView = rootView;
    this.teamComparisonHeader = teamComparisonHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamComparisonHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the caller receives a detached root and must add it to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeamComparisonHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.team_comparison_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamComparisonHeaderBinding bind(@NonNull View rootView) {
    TextView teamComparisonHeader = ViewBindings.findChildViewById(rootView, R.id.team_comparison_header);
    if (teamComparisonHeader == null) {
      String missingId = rootView.getResources().getResourceName(R.id.team_comparison_header);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast after the lookup succeeds; a root that is not a LinearLayout then throws
    // ClassCastException.
    return new TeamComparisonHeaderBinding((LinearLayout) rootView, teamComparisonHeader);
  }
}
