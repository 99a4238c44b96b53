/*
 * Inflates the home_scores_header layout and gives typed references to its ConstraintLayout root
 * and nine required descendants, so callers skip repeated lookups and casts. Both inflate
 * overloads end in bind. bind finds each descendant by id under the given root, stops at the first
 * one missing, and otherwise passes them all to the private constructor. bind can also wrap a view
 * that was already inflated.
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

public final class HomeScoresHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView homeScoresStickyHeaderActionButton;

  @NonNull
  public final ImageView homeScoresStickyHeaderCollapseIcon;

  @NonNull
  public final View homeScoresStickyHeaderConferenceFilterContainer;

  /**
   * Not looked up by id. bind fills it with the root view itself, cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout homeScoresStickyHeaderContainer;

  @NonNull
  public final TextView homeScoresStickyHeaderDescriptionText;

  @NonNull
  public final View homeScoresStickyHeaderLeagueContainer;

  @NonNull
  public final ImageView homeScoresStickyHeaderLeagueIcon;

  @NonNull
  public final TextView homeScoresStickyHeaderSubtitle;

  @NonNull
  public final TextView homeScoresStickyHeaderTitle;

  @NonNull
  public final View scoresStickyHeaderDivider;

  /**
   * Private, so instances come only from bind, which has already found every view. The constructor
   * itself checks nothing.
   */
  private HomeScoresHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView homeScoresStickyHeaderActionButton,
      @NonNull ImageView homeScoresStickyHeaderCollapseIcon,
      @NonNull View homeScoresStickyHeaderConferenceFilterContainer,
      @NonNull ConstraintLayout homeScoresStickyHeaderContainer,
      @NonNull TextView homeScoresStickyHeaderDescriptionText,
      @NonNull View homeScoresStickyHeaderLeagueContainer,
      @NonNull ImageView homeScoresStickyHeaderLeagueIcon,
      @NonNull TextView homeScoresStickyHeaderSubtitle,
      @NonNull TextView homeScoresStickyHeaderTitle, @NonNull View scoresStickyHeaderDivider) {
    this.rootView = rootView;
    this.homeScoresStickyHeaderActionButton = homeScoresStickyHeaderActionButton;
    this.homeScoresStickyHeaderCollapseIcon = homeScoresStickyHeaderCollapseIcon;
    this.homeScoresStickyHeaderConferenceFilterContainer = homeScoresStickyHeaderConferenceFilterContainer;
    this.homeScoresStickyHeaderContainer = homeScoresStickyHeaderContainer;
    this.homeScoresStickyHeaderDescriptionText = homeScoresStickyHeaderDescriptionText;
    this.homeScoresStickyHeaderLeagueContainer = homeScoresStickyHeaderLeagueContainer;
    this.homeScoresStickyHeaderLeagueIcon = homeScoresStickyHeaderLeagueIcon;
    this.homeScoresStickyHeaderSubtitle = homeScoresStickyHeaderSubtitle;
    this.homeScoresStickyHeaderTitle = homeScoresStickyHeaderTitle;
    this.scoresStickyHeaderDivider = scoresStickyHeaderDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeScoresHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeScoresHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so a non-null parent only supplies layout parameters.
    // Attaching happens below, so bind still receives the layout's own root rather than the
    // parent.
    View root = inflater.inflate(R.layout.home_scores_header, parent, false);
    // Passing true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout, or the casts below throw ClassCastException instead of
   * the missing-view error.
   */
  @NonNull
  public static HomeScoresHeaderBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block to report the id that was not found.
    int id;
    // id always holds the last id tried, so after a break it names the missing view. Lookups run
    // in a fixed order, so only the first absent view is reported.
    missingId: {
      id = R.id.home_scores_sticky_header_action_button;
      // findChildViewById returns null when nothing under rootView has this id. Its type is
      // inferred from the variable, so a view of another class throws ClassCastException instead
      // of breaking out.
      TextView homeScoresStickyHeaderActionButton = ViewBindings.findChildViewById(rootView, id);
      if (homeScoresStickyHeaderActionButton == null) {
        break missingId;
      }

      id = R.id.home_scores_sticky_header_collapse_icon;
      ImageView homeScoresStickyHeaderCollapseIcon = ViewBindings.findChildViewById(rootView, id);
      if (homeScoresStickyHeaderCollapseIcon == null) {
        break missingId;
      }

      id = R.id.home_scores_sticky_header_conference_filter_container;
      View homeScoresStickyHeaderConferenceFilterContainer = ViewBindings.findChildViewById(rootView, id);
      if (homeScoresStickyHeaderConferenceFilterContainer == null) {
        break missingId;
      }

      // No id is assigned or looked up here. id keeps the previous value, which is harmless,
      // because a failed cast throws directly.
      ConstraintLayout homeScoresStickyHeaderContainer = (ConstraintLayout) rootView;

      id = R.id.home_scores_sticky_header_description_text;
      TextView homeScoresStickyHeaderDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (homeScoresStickyHeaderDescriptionText == null) {
        break missingId;
      }

      id = R.id.home_scores_sticky_header_league_container;
      View homeScoresStickyHeaderLeagueContainer = ViewBindings.findChildViewById(rootView, id);
      if (homeScoresStickyHeaderLeagueContainer == null) {
        break missingId;
      }

      id = R.id.home_scores_sticky_header_league_icon;
      ImageView homeScoresStickyHeaderLeagueIcon = ViewBindings.findChildViewById(rootView, id);
      if (homeScoresStickyHeaderLeagueIcon == null) {
        break missingId;
      }

      id = R.id.home_scores_sticky_header_subtitle;
      TextView homeScoresStickyHeaderSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (homeScoresStickyHeaderSubtitle == null) {
        break missingId;
      }

      id = R.id.home_scores_sticky_header_title;
      TextView homeScoresStickyHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (homeScoresStickyHeaderTitle == null) {
        break missingId;
      }

      id = R.id.scores_sticky_header_divider;
      View scoresStickyHeaderDivider = ViewBindings.findChildViewById(rootView, id);
      if (scoresStickyHeaderDivider == null) {
        break missingId;
      }

      return new HomeScoresHeaderBinding((ConstraintLayout) rootView,
          homeScoresStickyHeaderActionButton, homeScoresStickyHeaderCollapseIcon,
          homeScoresStickyHeaderConferenceFilterContainer, homeScoresStickyHeaderContainer,
          homeScoresStickyHeaderDescriptionText, homeScoresStickyHeaderLeagueContainer,
          homeScoresStickyHeaderLeagueIcon, homeScoresStickyHeaderSubtitle,
          homeScoresStickyHeaderTitle, scoresStickyHeaderDivider);
    }
    // Turns the numeric id into its full name, in the form package:id/entry, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
