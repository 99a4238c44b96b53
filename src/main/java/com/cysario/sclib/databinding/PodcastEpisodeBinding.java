/*
 * Binds the podcast_episode layout, whose ConstraintLayout root is exposed both through getRoot
 * and as podcastEpisodeContainer, together with five text views for date, description, duration,
 * more and title. bind first casts the root, then looks up the five text views in order and throws
 * on the first absent one. Both inflate overloads end in bind, so callers always get a fully
 * populated instance or an exception.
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

import com.cysario.sclib.R;

public final class PodcastEpisodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView. bind assigns the root itself rather than looking up a child, so no id
   * lookup can fail for it.
   */
  @NonNull
  public final ConstraintLayout podcastEpisodeContainer;

  @NonNull
  public final TextView podcastEpisodeDate;

  @NonNull
  public final TextView podcastEpisodeDescription;

  @NonNull
  public final TextView podcastEpisodeDuration;

  @NonNull
  public final TextView podcastEpisodeMore;

  @NonNull
  public final TextView podcastEpisodeTitle;

  /**
   * Private; bind passes the root twice, once as rootView and once as the container.
   */
  private PodcastEpisodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout podcastEpisodeContainer, @NonNull TextView podcastEpisodeDate,
      @NonNull TextView podcastEpisodeDescription, @NonNull TextView podcastEpisodeDuration,
      @NonNull TextView podcastEpisodeMore, @NonNull TextView podcastEpisodeTitle) {
    this.rootView = rootView;
    this.podcastEpisodeContainer = podcastEpisodeContainer;
    this.podcastEpisodeDate = podcastEpisodeDate;
    this.podcastEpisodeDescription = podcastEpisodeDescription;
    this.podcastEpisodeDuration = podcastEpisodeDuration;
    this.podcastEpisodeMore = podcastEpisodeMore;
    this.podcastEpisodeTitle = podcastEpisodeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PodcastEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PodcastEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the return value is the episode root and not the parent. The
    // parent, when given, only shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.podcast_episode, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PodcastEpisodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a ConstraintLayout throws ClassCastException
      // at once, before any missing-view check runs.
      ConstraintLayout podcastEpisodeContainer = (ConstraintLayout) rootView;

      // id is set before each lookup so that a break leaves it naming the failed view. For
      // example, a layout lacking podcast_episode_date stops here, and the description, duration,
      // more and title lookups never run.
      id = R.id.podcast_episode_date;
      TextView podcastEpisodeDate = ViewBindings.findChildViewById(rootView, id);
      if (podcastEpisodeDate == null) {
        break missingId;
      }

      id = R.id.podcast_episode_description;
      TextView podcastEpisodeDescription = ViewBindings.findChildViewById(rootView, id);
      if (podcastEpisodeDescription == null) {
        break missingId;
      }

      id = R.id.podcast_episode_duration;
      TextView podcastEpisodeDuration = ViewBindings.findChildViewById(rootView, id);
      if (podcastEpisodeDuration == null) {
        break missingId;
      }

      id = R.id.podcast_episode_more;
      TextView podcastEpisodeMore = ViewBindings.findChildViewById(rootView, id);
      if (podcastEpisodeMore == null) {
        break missingId;
      }

      id = R.id.podcast_episode_title;
      TextView podcastEpisodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (podcastEpisodeTitle == null) {
        break missingId;
      }

      return new PodcastEpisodeBinding((ConstraintLayout) rootView, podcastEpisodeContainer,
          podcastEpisodeDate, podcastEpisodeDescription, podcastEpisodeDuration, podcastEpisodeMore,
          podcastEpisodeTitle);
    }
    // Turns the failing id into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
