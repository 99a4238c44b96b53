/*
 * Wraps the home_tweet_photo_item layout, binding its metadata view, overflow menu, photo,
 * see-more text and body text. inflate builds the tree and calls bind, which requires all five
 * views under the root and throws naming the first one missing; the resulting object exposes them
 * through final fields.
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

import com.cydevia.leaguesections.home.common.ui.views.ContentMetaDataView;
import com.cydevia.leaguesections.home.common.ui.views.ContentOverflowMenuView;
import com.cysario.sclib.R;

/**
 * Constructed only by bind, so no instance exists with an absent view.
 */
public final class HomeTweetPhotoItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ContentMetaDataView tweetMetadata;

  @NonNull
  public final ContentOverflowMenuView tweetOverflowMenu;

  @NonNull
  public final ImageView tweetPhotoPhoto;

  @NonNull
  public final TextView tweetPhotoSeeMore;

  @NonNull
  public final TextView tweetText;

  private HomeTweetPhotoItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContentMetaDataView tweetMetadata,
      @NonNull ContentOverflowMenuView tweetOverflowMenu, @NonNull ImageView tweetPhotoPhoto,
      @NonNull TextView tweetPhotoSeeMore, @NonNull TextView tweetText) {
    this.rootView = rootView;
    this.tweetMetadata = tweetMetadata;
    this.tweetOverflowMenu = tweetOverflowMenu;
    this.tweetPhotoPhoto = tweetPhotoPhoto;
    this.tweetPhotoSeeMore = tweetPhotoSeeMore;
    this.tweetText = tweetText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeTweetPhotoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeTweetPhotoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation; attaching happens below when
    // requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.home_tweet_photo_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeTweetPhotoItemBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: break jumps to the throw below with id on the view that was not found.
    missingId: {
      // The order of lookups decides which missing view is reported; with both tweet_metadata and
      // tweet_text absent, only tweet_metadata is named.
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

      id = R.id.tweet_photo_photo;
      ImageView tweetPhotoPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tweetPhotoPhoto == null) {
        break missingId;
      }

      id = R.id.tweet_photo_see_more;
      TextView tweetPhotoSeeMore = ViewBindings.findChildViewById(rootView, id);
      if (tweetPhotoSeeMore == null) {
        break missingId;
      }

      id = R.id.tweet_text;
      TextView tweetText = ViewBindings.findChildViewById(rootView, id);
      if (tweetText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new HomeTweetPhotoItemBinding((ConstraintLayout) rootView, tweetMetadata,
          tweetOverflowMenu, tweetPhotoPhoto, tweetPhotoSeeMore, tweetText);
    }
    // getResourceName yields the id's full package, type and entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the absent view as a NullPointerException instead of returning a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
