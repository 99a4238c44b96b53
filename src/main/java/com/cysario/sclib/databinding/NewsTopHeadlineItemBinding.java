/*
 * Wraps the news_top_headline_item layout: a root ConstraintLayout, seven TextViews and one
 * ImageView found by id, plus newsTopHeadlineItemRoot, which is the root itself. bind looks up the
 * eight children in a fixed order and stops at the first missing one, throwing with its resource
 * name. The root field is set only after all lookups pass. Both inflate overloads end in bind.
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

import com.cysario.sclib.R;

public final class NewsTopHeadlineItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView headlineDuration;

  @NonNull
  public final TextView headlineFirstDot;

  @NonNull
  public final TextView headlineLive;

  @NonNull
  public final TextView headlineSecondDot;

  @NonNull
  public final ImageView headlineTeamLeagueLogo;

  @NonNull
  public final TextView headlineTeamLeagueName;

  @NonNull
  public final TextView headlineTime;

  @NonNull
  public final TextView headlineTitle;

  /**
   * This is the same object as rootView. It is never looked up by id, so it cannot be reported
   * missing.
   */
  @NonNull
  public final ConstraintLayout newsTopHeadlineItemRoot;

  /**
   * The constructor is private, so only bind builds a binding, and only after all eight child
   * lookups succeeded.
   */
  private NewsTopHeadlineItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView headlineDuration, @NonNull TextView headlineFirstDot,
      @NonNull TextView headlineLive, @NonNull TextView headlineSecondDot,
      @NonNull ImageView headlineTeamLeagueLogo, @NonNull TextView headlineTeamLeagueName,
      @NonNull TextView headlineTime, @NonNull TextView headlineTitle,
      @NonNull ConstraintLayout newsTopHeadlineItemRoot) {
    this.rootView = rootView;
    this.headlineDuration = headlineDuration;
    this.headlineFirstDot = headlineFirstDot;
    this.headlineLive = headlineLive;
    this.headlineSecondDot = headlineSecondDot;
    this.headlineTeamLeagueLogo = headlineTeamLeagueLogo;
    this.headlineTeamLeagueName = headlineTeamLeagueName;
    this.headlineTime = headlineTime;
    this.headlineTitle = headlineTitle;
    this.newsTopHeadlineItemRoot = newsTopHeadlineItemRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsTopHeadlineItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsTopHeadlineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root. Attaching happens in the next step, and
    // only a non-null parent can take it.
    View root = inflater.inflate(R.layout.news_top_headline_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsTopHeadlineItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // For example, if headline_duration through headline_second_dot exist but
    // headline_team_league_logo does not, the break leaves id at R.id.headline_team_league_logo.
    // The league name, time and title are then never searched.
    missingId: {
      id = R.id.headline_duration;
      TextView headlineDuration = ViewBindings.findChildViewById(rootView, id);
      if (headlineDuration == null) {
        break missingId;
      }

      id = R.id.headline_first_dot;
      TextView headlineFirstDot = ViewBindings.findChildViewById(rootView, id);
      if (headlineFirstDot == null) {
        break missingId;
      }

      id = R.id.headline_live;
      TextView headlineLive = ViewBindings.findChildViewById(rootView, id);
      if (headlineLive == null) {
        break missingId;
      }

      id = R.id.headline_second_dot;
      TextView headlineSecondDot = ViewBindings.findChildViewById(rootView, id);
      if (headlineSecondDot == null) {
        break missingId;
      }

      id = R.id.headline_team_league_logo;
      // This is the only ImageView among the children. A view of another class under this id
      // throws ClassCastException on assignment rather than being reported missing.
      ImageView headlineTeamLeagueLogo = ViewBindings.findChildViewById(rootView, id);
      if (headlineTeamLeagueLogo == null) {
        break missingId;
      }

      id = R.id.headline_team_league_name;
      TextView headlineTeamLeagueName = ViewBindings.findChildViewById(rootView, id);
      if (headlineTeamLeagueName == null) {
        break missingId;
      }

      id = R.id.headline_time;
      TextView headlineTime = ViewBindings.findChildViewById(rootView, id);
      if (headlineTime == null) {
        break missingId;
      }

      id = R.id.headline_title;
      TextView headlineTitle = ViewBindings.findChildViewById(rootView, id);
      if (headlineTitle == null) {
        break missingId;
      }

      // Taken from rootView by a cast rather than a lookup, so it is the same object getRoot()
      // returns. A root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout newsTopHeadlineItemRoot = (ConstraintLayout) rootView;

      return new NewsTopHeadlineItemBinding((ConstraintLayout) rootView, headlineDuration,
          headlineFirstDot, headlineLive, headlineSecondDot, headlineTeamLeagueLogo,
          headlineTeamLeagueName, headlineTime, headlineTitle, newsTopHeadlineItemRoot);
    }
    // Resolves the id of the first missing view to its resource name for the message. Any later
    // views that are also absent go unreported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
