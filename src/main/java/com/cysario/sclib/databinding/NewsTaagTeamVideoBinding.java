/*
 * Wraps the news_taag_team_video layout: a root ConstraintLayout with a duration TextView, a
 * PercentageCropImageView thumbnail and a title TextView. bind finds these three in that order and
 * throws with the resource name of the first missing id. Each inflate overload inflates the layout
 * and passes the root to bind.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.widget.PercentageCropImageView;
import com.cysario.sclib.R;

public final class NewsTaagTeamVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView taagTeamVideoDuration;

  @NonNull
  public final PercentageCropImageView taagTeamVideoThumb;

  @NonNull
  public final TextView taagTeamVideoTitle;

  private NewsTaagTeamVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView taagTeamVideoDuration,
      @NonNull PercentageCropImageView taagTeamVideoThumb, @NonNull TextView taagTeamVideoTitle) {
    this.rootView = rootView;
    this.taagTeamVideoDuration = taagTeamVideoDuration;
    this.taagTeamVideoThumb = taagTeamVideoThumb;
    this.taagTeamVideoTitle = taagTeamVideoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsTaagTeamVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params, so the
    // caller must supply params when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsTaagTeamVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params. A true attachToParent with a null parent throws
    // NullPointerException in the next step.
    View root = inflater.inflate(R.layout.news_taag_team_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsTaagTeamVideoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // For example, if the duration view exists but the thumbnail does not, id is left at
    // R.id.taag_team_video_thumb, and the title is not searched.
    missingId: {
      id = R.id.taag_team_video_duration;
      TextView taagTeamVideoDuration = ViewBindings.findChildViewById(rootView, id);
      if (taagTeamVideoDuration == null) {
        break missingId;
      }

      id = R.id.taag_team_video_thumb;
      PercentageCropImageView taagTeamVideoThumb = ViewBindings.findChildViewById(rootView, id);
      if (taagTeamVideoThumb == null) {
        break missingId;
      }

      id = R.id.taag_team_video_title;
      TextView taagTeamVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (taagTeamVideoTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new NewsTaagTeamVideoBinding((ConstraintLayout) rootView, taagTeamVideoDuration,
          taagTeamVideoThumb, taagTeamVideoTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
