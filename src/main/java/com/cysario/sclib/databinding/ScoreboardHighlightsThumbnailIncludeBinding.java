/*
 * Binds a highlights thumbnail layout whose root is a RelativeLayout created on its own rather
 * than merged into a parent. inflate builds the view tree, optionally adds it to a parent, and
 * passes the root to bind. bind finds three required children by id and reuses the root itself as
 * the container field. A missing child makes bind throw a NullPointerException naming the id.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class ScoreboardHighlightsThumbnailIncludeBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, so getRoot returns that type and callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView scoreboardHighlightVideoDuration;

  @NonNull
  public final ImageView scoreboardHighlightsThumbnail;

  /**
   * Same object as rootView; bind casts the root instead of looking this view up by id.
   */
  @NonNull
  public final RelativeLayout scoreboardHighlightsThumbnailContainer;

  @NonNull
  public final ImageView scoreboardHighlightsThumbnailGradient;

  private ScoreboardHighlightsThumbnailIncludeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView scoreboardHighlightVideoDuration,
      @NonNull ImageView scoreboardHighlightsThumbnail,
      @NonNull RelativeLayout scoreboardHighlightsThumbnailContainer,
      @NonNull ImageView scoreboardHighlightsThumbnailGradient) {
    this.rootView = rootView;
    this.scoreboardHighlightVideoDuration = scoreboardHighlightVideoDuration;
    this.scoreboardHighlightsThumbnail = scoreboardHighlightsThumbnail;
    this.scoreboardHighlightsThumbnailContainer = scoreboardHighlightsThumbnailContainer;
    this.scoreboardHighlightsThumbnailGradient = scoreboardHighlightsThumbnailGradient;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScoreboardHighlightsThumbnailIncludeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Convenience form that inflates with no parent and leaves the new view unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScoreboardHighlightsThumbnailIncludeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so parent only supplies layout parameters and inflate
    // returns the new root rather than the parent; attaching happens separately below.
    View root = inflater.inflate(R.layout.scoreboard_highlights_thumbnail_include, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScoreboardHighlightsThumbnailIncludeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.scoreboard_highlight_video_duration;
      TextView scoreboardHighlightVideoDuration = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardHighlightVideoDuration == null) {
        break missingId;
      }

      id = R.id.scoreboard_highlights_thumbnail;
      ImageView scoreboardHighlightsThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardHighlightsThumbnail == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root that is not a RelativeLayout.
      RelativeLayout scoreboardHighlightsThumbnailContainer = (RelativeLayout) rootView;

      id = R.id.scoreboard_highlights_thumbnail_gradient;
      ImageView scoreboardHighlightsThumbnailGradient = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardHighlightsThumbnailGradient == null) {
        break missingId;
      }

      return new ScoreboardHighlightsThumbnailIncludeBinding((RelativeLayout) rootView,
          scoreboardHighlightVideoDuration, scoreboardHighlightsThumbnail,
          scoreboardHighlightsThumbnailContainer, scoreboardHighlightsThumbnailGradient);
    }
    // Reached only after a break, so id still holds the id of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
