/*
 * Wraps the home_top_story_hero_item layout, binding four child views plus the nested league row.
 * bind finds each child by id; the row's view is handed to HomeTopStoryLeagueRowBinding.bind, and
 * that binding object is stored in place of a plain view, so the row's six inner views are reached
 * through topStoryLeagueRow. Any missing view, here or inside the row, ends bind with an
 * exception.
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

public final class HomeTopStoryHeroItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView topStoryContentLabel;

  /**
   * A binding object for the included row rather than a View; its getRoot is the row's
   * ConstraintLayout.
   */
  @NonNull
  public final HomeTopStoryLeagueRowBinding topStoryLeagueRow;

  @NonNull
  public final TextView topStorySectionHeader;

  @NonNull
  public final ImageView topStoryThumbnail;

  @NonNull
  public final TextView topStoryTitle;

  private HomeTopStoryHeroItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView topStoryContentLabel, @NonNull HomeTopStoryLeagueRowBinding topStoryLeagueRow,
      @NonNull TextView topStorySectionHeader, @NonNull ImageView topStoryThumbnail,
      @NonNull TextView topStoryTitle) {
    this.rootView = rootView;
    this.topStoryContentLabel = topStoryContentLabel;
    this.topStoryLeagueRow = topStoryLeagueRow;
    this.topStorySectionHeader = topStorySectionHeader;
    this.topStoryThumbnail = topStoryThumbnail;
    this.topStoryTitle = topStoryTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeTopStoryHeroItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeTopStoryHeroItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_top_story_hero_item, parent, false);
    // parent must not be null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeTopStoryHeroItemBinding bind(@NonNull View rootView) {
    int id;
    // Bail-out block: each break leaves id set to the lookup that returned null.
    missingId: {
      id = R.id.top_story_content_label;
      TextView topStoryContentLabel = ViewBindings.findChildViewById(rootView, id);
      if (topStoryContentLabel == null) {
        break missingId;
      }

      id = R.id.top_story_league_row;
      // Found as a plain View because only its presence is checked here; the row binding resolves
      // its typed children.
      View topStoryLeagueRow = ViewBindings.findChildViewById(rootView, id);
      if (topStoryLeagueRow == null) {
        break missingId;
      }
      // The nested bind can throw on its own, naming a view missing inside the row, before the
      // three lookups below run; it also needs the row root to be a ConstraintLayout.
      HomeTopStoryLeagueRowBinding binding_topStoryLeagueRow = HomeTopStoryLeagueRowBinding.bind(topStoryLeagueRow);

      id = R.id.top_story_section_header;
      TextView topStorySectionHeader = ViewBindings.findChildViewById(rootView, id);
      if (topStorySectionHeader == null) {
        break missingId;
      }

      id = R.id.top_story_thumbnail;
      ImageView topStoryThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (topStoryThumbnail == null) {
        break missingId;
      }

      id = R.id.top_story_title;
      TextView topStoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (topStoryTitle == null) {
        break missingId;
      }

      // The cast requires the hero root to be a ConstraintLayout.
      return new HomeTopStoryHeroItemBinding((ConstraintLayout) rootView, topStoryContentLabel,
          binding_topStoryLeagueRow, topStorySectionHeader, topStoryThumbnail, topStoryTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
