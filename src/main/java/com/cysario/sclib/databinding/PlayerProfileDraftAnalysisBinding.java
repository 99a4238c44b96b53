/*
 * Binds the player_profile_draft_analysis layout, a LinearLayout root holding a TextView and an
 * ImageView that are found by ID. inflate creates the root and passes it to bind. bind searches
 * for the TextView first, then the ImageView, and builds the binding only when both exist;
 * otherwise it throws a NullPointerException naming the absent ID.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

/**
 * Binding for R.layout.player_profile_draft_analysis, whose root must be a LinearLayout.
 */
public final class PlayerProfileDraftAnalysisBinding implements ViewBinding {
  /**
   * Returned by getRoot; both view fields lie beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView draftAnalysisDesc;

  @NonNull
  public final ImageView draftAnalysisThumbnail;

  private PlayerProfileDraftAnalysisBinding(@NonNull LinearLayout rootView,
      @NonNull TextView draftAnalysisDesc, @NonNull ImageView draftAnalysisThumbnail) {
    this.rootView = rootView;
    this.draftAnalysisDesc = draftAnalysisDesc;
    this.draftAnalysisThumbnail = draftAnalysisThumbnail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerProfileDraftAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerProfileDraftAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind expects. The
    // parent only shapes LayoutParams, and attaching happens in the next step if requested.
    View root = inflater.inflate(R.layout.player_profile_draft_analysis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerProfileDraftAnalysisBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming that view, so the error reports the first
    // missing view in this order.
    missingId: {
      id = R.id.draft_analysis_desc;
      // Searched first, so if both views are missing the error names draft_analysis_desc.
      TextView draftAnalysisDesc = ViewBindings.findChildViewById(rootView, id);
      if (draftAnalysisDesc == null) {
        break missingId;
      }

      id = R.id.draft_analysis_thumbnail;
      // The cast on assignment needs an ImageView under this ID; any other view type throws
      // ClassCastException.
      ImageView draftAnalysisThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (draftAnalysisThumbnail == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new PlayerProfileDraftAnalysisBinding((LinearLayout) rootView, draftAnalysisDesc,
          draftAnalysisThumbnail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
