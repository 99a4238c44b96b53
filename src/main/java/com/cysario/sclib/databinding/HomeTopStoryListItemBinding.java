/*
 * Wraps the home_top_story_list_item layout: the included league row, a thumbnail and a title.
 * bind checks the row's id, then passes its view to HomeTopStoryLeagueRowBinding.bind before
 * finding the other two views, so a fault inside the row surfaces first.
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

public final class HomeTopStoryListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding for the row; its views are reached as topStoryLeagueRow.topStoryLeagueName and
   * so on.
   */
  @NonNull
  public final HomeTopStoryLeagueRowBinding topStoryLeagueRow;

  @NonNull
  public final ImageView topStoryThumbnail;

  @NonNull
  public final TextView topStoryTitle;

  private HomeTopStoryListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull HomeTopStoryLeagueRowBinding topStoryLeagueRow,
      @NonNull ImageView topStoryThumbnail, @NonNull TextView topStoryTitle) {
    this.rootView = rootView;
    this.topStoryLeagueRow = topStoryLeagueRow;
    this.topStoryThumbnail = topStoryThumbnail;
    this.topStoryTitle = topStoryTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeTopStoryListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeTopStoryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_top_story_list_item, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeTopStoryListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks here with id left on the missing view's id.
    missingId: {
      id = R.id.top_story_league_row;
      View topStoryLeagueRow = ViewBindings.findChildViewById(rootView, id);
      if (topStoryLeagueRow == null) {
        break missingId;
      }
      // Throws from the nested bind, with that binding's own message, if any of the row's six
      // views is missing.
      HomeTopStoryLeagueRowBinding binding_topStoryLeagueRow = HomeTopStoryLeagueRowBinding.bind(topStoryLeagueRow);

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

      // The list item root must be a ConstraintLayout for this cast to succeed.
      return new HomeTopStoryListItemBinding((ConstraintLayout) rootView, binding_topStoryLeagueRow,
          topStoryThumbnail, topStoryTitle);
    }
    // Only reached via a break, so id names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
