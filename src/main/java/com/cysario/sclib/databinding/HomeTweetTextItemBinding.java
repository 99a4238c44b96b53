/*
 * Wraps one inflated tweet-text item and exposes its four required child views as typed, final
 * fields. Callers can inflate the layout through either inflate overload, or pass an already
 * inflated view to bind. Both paths end in bind, which looks up each child by id and either builds
 * the binding or throws, naming the first id it could not find. After construction the instance
 * only holds references, and getRoot returns the ConstraintLayout at the top of the item.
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

import com.cydevia.leaguesections.home.common.ui.views.ContentMetaDataView;
import com.cydevia.leaguesections.home.common.ui.views.ContentOverflowMenuView;
import com.cysario.sclib.R;

public final class HomeTweetTextItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ContentMetaDataView tweetMetadata;

  @NonNull
  public final ContentOverflowMenuView tweetOverflowMenu;

  @NonNull
  public final TextView tweetText;

  @NonNull
  public final TextView tweetTextSeeMore;

  private HomeTweetTextItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContentMetaDataView tweetMetadata, @NonNull ContentOverflowMenuView tweetOverflowMenu,
      @NonNull TextView tweetText, @NonNull TextView tweetTextSeeMore) {
    this.rootView = rootView;
    this.tweetMetadata = tweetMetadata;
    this.tweetOverflowMenu = tweetOverflowMenu;
    this.tweetText = tweetText;
    this.tweetTextSeeMore = tweetTextSeeMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeTweetTextItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeTweetTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent
    // without adding the view; attaching is done separately below. When attachToParent is true,
    // parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.home_tweet_text_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeTweetTextItemBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    // The lookups run in the order written and stop at the first miss, so id always holds the id
    // that was not found when control reaches the throw.
    missingId: {
      id = R.id.tweet_metadata;
      ContentMetaDataView tweetMetadata = ViewBindings.findChildViewById(rootView, id);
      if (tweetMetadata == null) {
        break missingId;
      }

      id = R.id.tweet_overflow_menu;
      ContentOverflowMenuView tweetOverflowMenu = ViewBindings.findChildViewById(rootView, id);
      if (tweetOverflowMenu == null) {
        break missingId;
      }

      id = R.id.tweet_text;
      TextView tweetText = ViewBindings.findChildViewById(rootView, id);
      if (tweetText == null) {
        break missingId;
      }

      id = R.id.tweet_text_see_more;
      TextView tweetTextSeeMore = ViewBindings.findChildViewById(rootView, id);
      if (tweetTextSeeMore == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, so bind only
      // accepts a view whose top element is one.
      return new HomeTweetTextItemBinding((ConstraintLayout) rootView, tweetMetadata,
          tweetOverflowMenu, tweetText, tweetTextSeeMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
