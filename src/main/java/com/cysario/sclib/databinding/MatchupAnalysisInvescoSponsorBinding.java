/*
 * Binds a LinearLayout-rooted layout that holds a single ImageView logo. It uses the same inflate,
 * bind and constructor path as the larger bindings, but with one required lookup.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class MatchupAnalysisInvescoSponsorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ncaaLogo;

  private MatchupAnalysisInvescoSponsorBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ncaaLogo) {
    this.rootView = rootView;
    this.ncaaLogo = ncaaLogo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout attributes are not turned into LayoutParams until the view
   * is added to a container.
   */
  @NonNull
  public static MatchupAnalysisInvescoSponsorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchupAnalysisInvescoSponsorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root, not parent. If
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.matchup_analysis_invesco_sponsor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchupAnalysisInvescoSponsorBinding bind(@NonNull View rootView) {
    // The lookup records its id so a missing view can be named in the exception.
    int id;
    // With a single lookup, the break can only happen for the logo id. The LinearLayout cast below
    // throws ClassCastException if the root is another type.
    missingId: {
      id = R.id.ncaa_logo;
      ImageView ncaaLogo = ViewBindings.findChildViewById(rootView, id);
      if (ncaaLogo == null) {
        break missingId;
      }

      return new MatchupAnalysisInvescoSponsorBinding((LinearLayout) rootView, ncaaLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
