/*
 * Binds the article_media_vod_item layout, a ConstraintLayout root holding two image views and two
 * text views. bind checks the four ids in order and returns the binding only when all are found;
 * the inflate overloads inflate the layout and delegate to it.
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

public final class ArticleMediaVodItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView articleVideoDescription;

  @NonNull
  public final ImageView articleVideoPlayButton;

  @NonNull
  public final ImageView articleVodImageview;

  @NonNull
  public final TextView duration;

  private ArticleMediaVodItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView articleVideoDescription, @NonNull ImageView articleVideoPlayButton,
      @NonNull ImageView articleVodImageview, @NonNull TextView duration) {
    this.rootView = rootView;
    this.articleVideoDescription = articleVideoDescription;
    this.articleVideoPlayButton = articleVideoPlayButton;
    this.articleVodImageview = articleVodImageview;
    this.duration = duration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleMediaVodItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params from a container and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleMediaVodItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so a given parent only supplies layout params, then attaches by addView
    // when asked; that path needs a non-null parent.
    View root = inflater.inflate(R.layout.article_media_vod_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleMediaVodItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // The four lookups run in this order and the first null ends the block, so with both the
      // play button and duration views absent the message would name only
      // article_video_play_button.
      id = R.id.article_video_description;
      TextView articleVideoDescription = ViewBindings.findChildViewById(rootView, id);
      if (articleVideoDescription == null) {
        break missingId;
      }

      id = R.id.article_video_play_button;
      ImageView articleVideoPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (articleVideoPlayButton == null) {
        break missingId;
      }

      id = R.id.article_vod_imageview;
      ImageView articleVodImageview = ViewBindings.findChildViewById(rootView, id);
      if (articleVodImageview == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      // Built only after all four views are found; the cast here throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ArticleMediaVodItemBinding((ConstraintLayout) rootView, articleVideoDescription,
          articleVideoPlayButton, articleVodImageview, duration);
    }
    // getResourceName gives the package:type/entry name, so the message shows the id as written in
    // the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
