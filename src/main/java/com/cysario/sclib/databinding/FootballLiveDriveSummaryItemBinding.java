/*
 * Binds the football_live_drive_summary_item layout, a LinearLayout root with two required
 * TextViews for the drive details and the summary label. inflate produces the tree and bind looks
 * both views up, returning a binding only when both exist and throwing otherwise.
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

public final class FootballLiveDriveSummaryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView teamDriveDetails;

  @NonNull
  public final TextView teamDriveSummaryLabel;

  private FootballLiveDriveSummaryItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView teamDriveDetails, @NonNull TextView teamDriveSummaryLabel) {
    this.rootView = rootView;
    this.teamDriveDetails = teamDriveDetails;
    this.teamDriveSummaryLabel = teamDriveSummaryLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FootballLiveDriveSummaryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FootballLiveDriveSummaryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so parent only supplies layout parameters. addView
    // runs only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.football_live_drive_summary_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FootballLiveDriveSummaryItemBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup sets id and breaks out of this block to the shared exception code; a full
    // success returns from inside the block.
    missingId: {
      TextView teamDriveDetails = ViewBindings.findChildViewById(rootView, R.id.team_drive_details);
      if (teamDriveDetails == null) {
        id = R.id.team_drive_details;
        break missingId;
      }

      // This lookup runs only after team_drive_details was found. If both views are missing, the
      // message names team_drive_details alone.
      TextView teamDriveSummaryLabel = ViewBindings.findChildViewById(rootView, R.id.team_drive_summary_label);
      if (teamDriveSummaryLabel == null) {
        id = R.id.team_drive_summary_label;
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout and throws ClassCastException
      // otherwise.
      return new FootballLiveDriveSummaryItemBinding((LinearLayout) rootView, teamDriveDetails,
          teamDriveSummaryLabel);
    }
    // getResourceName turns the failing id into a package:type/name string for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
