/*
 * Gives typed access to the team rundown layout, whose ConstraintLayout root holds eleven
 * children: a SportsVideoView, several TextViews, a LinearLayout, two plain Views and two
 * Guidelines. Both inflate overloads inflate the layout detached, add it to parent when asked and
 * pass the root to bind. bind resolves the eleven ids in a fixed order and builds the instance
 * only when all are present; the first missing id ends the lookup with a NullPointerException that
 * names it. The resulting fields are final and simply mirror the views that were found.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.uvpvideowrapper.SportsVideoView;
import com.cysario.sclib.R;

public final class FragmentTeamRundownBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView teamRundownAdTimer;

  @NonNull
  public final TextView teamRundownAge;

  @NonNull
  public final TextView teamRundownCompletedDuration;

  /**
   * Typed only as View, so any widget with this id satisfies the lookup, and callers get no more
   * than the View API from it.
   */
  @NonNull
  public final View teamRundownNextVideo;

  @NonNull
  public final SportsVideoView teamRundownPlayer;

  @NonNull
  public final View teamRundownPreviousVideo;

  @NonNull
  public final TextView teamRundownRemainingDuration;

  @NonNull
  public final LinearLayout teamRundownSeekbarContainer;

  @NonNull
  public final TextView teamRundownTitle;

  /**
   * The guidelines are looked up like the visible views, so a layout without them also fails bind.
   */
  @NonNull
  public final Guideline verticalGuidelineNext;

  @NonNull
  public final Guideline verticalGuidelinePrevious;

  /**
   * Private; the argument order here must match the call in bind, because several parameters share
   * the TextView type and a swapped pair would still compile.
   */
  private FragmentTeamRundownBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView teamRundownAdTimer, @NonNull TextView teamRundownAge,
      @NonNull TextView teamRundownCompletedDuration, @NonNull View teamRundownNextVideo,
      @NonNull SportsVideoView teamRundownPlayer, @NonNull View teamRundownPreviousVideo,
      @NonNull TextView teamRundownRemainingDuration,
      @NonNull LinearLayout teamRundownSeekbarContainer, @NonNull TextView teamRundownTitle,
      @NonNull Guideline verticalGuidelineNext, @NonNull Guideline verticalGuidelinePrevious) {
    this.rootView = rootView;
    this.teamRundownAdTimer = teamRundownAdTimer;
    this.teamRundownAge = teamRundownAge;
    this.teamRundownCompletedDuration = teamRundownCompletedDuration;
    this.teamRundownNextVideo = teamRundownNextVideo;
    this.teamRundownPlayer = teamRundownPlayer;
    this.teamRundownPreviousVideo = teamRundownPreviousVideo;
    this.teamRundownRemainingDuration = teamRundownRemainingDuration;
    this.teamRundownSeekbarContainer = teamRundownSeekbarContainer;
    this.teamRundownTitle = teamRundownTitle;
    this.verticalGuidelineNext = verticalGuidelineNext;
    this.verticalGuidelinePrevious = verticalGuidelinePrevious;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTeamRundownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeamRundownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the ConstraintLayout root that bind casts,
    // not parent.
    View root = inflater.inflate(R.layout.fragment_team_rundown, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeamRundownBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can be reported by name.
    int id;
    // Eleven lookups run in order; if, for example, team_rundown_player and team_rundown_title
    // were both missing, only team_rundown_player would be named, because the break skips the
    // rest.
    missingId: {
      id = R.id.teamRundownAdTimer;
      TextView teamRundownAdTimer = ViewBindings.findChildViewById(rootView, id);
      if (teamRundownAdTimer == null) {
        break missingId;
      }

      id = R.id.team_rundown_age;
      TextView teamRundownAge = ViewBindings.findChildViewById(rootView, id);
      if (teamRundownAge == null) {
        break missingId;
      }

      id = R.id.team_rundown_completed_duration;
      TextView teamRundownCompletedDuration = ViewBindings.findChildViewById(rootView, id);
      if (teamRundownCompletedDuration == null) {
        break missingId;
      }

      id = R.id.team_rundown_next_video;
      // The declared type here is plain View, so this lookup can fail only when the id is absent,
      // never through a class mismatch.
      View teamRundownNextVideo = ViewBindings.findChildViewById(rootView, id);
      if (teamRundownNextVideo == null) {
        break missingId;
      }

      id = R.id.team_rundown_player;
      SportsVideoView teamRundownPlayer = ViewBindings.findChildViewById(rootView, id);
      if (teamRundownPlayer == null) {
        break missingId;
      }

      id = R.id.team_rundown_previous_video;
      View teamRundownPreviousVideo = ViewBindings.findChildViewById(rootView, id);
      if (teamRundownPreviousVideo == null) {
        break missingId;
      }

      id = R.id.team_rundown_remaining_duration;
      TextView teamRundownRemainingDuration = ViewBindings.findChildViewById(rootView, id);
      if (teamRundownRemainingDuration == null) {
        break missingId;
      }

      id = R.id.team_rundown_seekbar_container;
      LinearLayout teamRundownSeekbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (teamRundownSeekbarContainer == null) {
        break missingId;
      }

      id = R.id.team_rundown_title;
      TextView teamRundownTitle = ViewBindings.findChildViewById(rootView, id);
      if (teamRundownTitle == null) {
        break missingId;
      }

      id = R.id.vertical_guideline_next;
      Guideline verticalGuidelineNext = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuidelineNext == null) {
        break missingId;
      }

      id = R.id.vertical_guideline_previous;
      Guideline verticalGuidelinePrevious = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuidelinePrevious == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout, even
      // after every child was found.
      return new FragmentTeamRundownBinding((ConstraintLayout) rootView, teamRundownAdTimer,
          teamRundownAge, teamRundownCompletedDuration, teamRundownNextVideo, teamRundownPlayer,
          teamRundownPreviousVideo, teamRundownRemainingDuration, teamRundownSeekbarContainer,
          teamRundownTitle, verticalGuidelineNext, verticalGuidelinePrevious);
    }
    // getResourceName yields the package-qualified name of id, and throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
