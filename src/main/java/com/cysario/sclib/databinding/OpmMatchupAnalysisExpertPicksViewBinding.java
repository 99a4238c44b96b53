/*
 * Gives typed access to one expert pick card: a ConstraintLayout root holding the city and spread
 * texts, an expert image, name and record, and a team logo. inflate builds the card unattached,
 * optionally adds it to a parent, and calls bind. bind finds the six children by ID in a fixed
 * order and returns them with the root, or throws NullPointerException naming the first ID it
 * cannot find.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.widget.CircleImageView;
import com.cysario.sclib.R;

public final class OpmMatchupAnalysisExpertPicksViewBinding implements ViewBinding {
  /**
   * This is the root getRoot returns; bind casts the incoming view to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView city;

  /**
   * Typed as CircleImageView, so the view with expert_image must be that class or a subclass, or
   * the generic lookup's assignment throws ClassCastException.
   */
  @NonNull
  public final CircleImageView expertImage;

  @NonNull
  public final TextView expertName;

  @NonNull
  public final TextView expertRecord;

  @NonNull
  public final TextView spread;

  @NonNull
  public final ImageView teamLogo;

  private OpmMatchupAnalysisExpertPicksViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView city, @NonNull CircleImageView expertImage, @NonNull TextView expertName,
      @NonNull TextView expertRecord, @NonNull TextView spread, @NonNull ImageView teamLogo) {
    this.rootView = rootView;
    this.city = city;
    this.expertImage = expertImage;
    this.expertName = expertName;
    this.expertRecord = expertRecord;
    this.spread = spread;
    this.teamLogo = teamLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpmMatchupAnalysisExpertPicksViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the card comes back detached and the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpmMatchupAnalysisExpertPicksViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the card root itself; attaching is done below
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.opm_matchup_analysis_expert_picks_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child throws with the card already added to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static OpmMatchupAnalysisExpertPicksViewBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Example: with city present but expert_image absent, id holds R.id.expert_image at the
      // break, and the remaining four views are never searched for.
      id = R.id.city;
      TextView city = ViewBindings.findChildViewById(rootView, id);
      if (city == null) {
        break missingId;
      }

      id = R.id.expert_image;
      CircleImageView expertImage = ViewBindings.findChildViewById(rootView, id);
      if (expertImage == null) {
        break missingId;
      }

      id = R.id.expert_name;
      TextView expertName = ViewBindings.findChildViewById(rootView, id);
      if (expertName == null) {
        break missingId;
      }

      id = R.id.expert_record;
      TextView expertRecord = ViewBindings.findChildViewById(rootView, id);
      if (expertRecord == null) {
        break missingId;
      }

      id = R.id.spread;
      TextView spread = ViewBindings.findChildViewById(rootView, id);
      if (spread == null) {
        break missingId;
      }

      id = R.id.team_logo;
      ImageView teamLogo = ViewBindings.findChildViewById(rootView, id);
      if (teamLogo == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded.
      return new OpmMatchupAnalysisExpertPicksViewBinding((ConstraintLayout) rootView, city,
          expertImage, expertName, expertRecord, spread, teamLogo);
    }
    // id still holds the failing lookup's ID, because each step sets it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
