/*
 * Binds the article_media_live_item layout: a ConstraintLayout root with three image views and
 * three text views, each held in a typed field filled by bind. The inflate overloads only inflate
 * and delegate to bind, which resolves the six ids in a fixed order and throws on the first one it
 * cannot find, naming it.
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

public final class ArticleMediaLiveItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView articleLiveImageview;

  @NonNull
  public final ImageView articleLiveImageviewGradient;

  @NonNull
  public final TextView articleLiveStationFlag;

  @NonNull
  public final TextView articleVideoDescription;

  @NonNull
  public final ImageView articleVideoPlayButton;

  @NonNull
  public final TextView liveTag;

  private ArticleMediaLiveItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView articleLiveImageview, @NonNull ImageView articleLiveImageviewGradient,
      @NonNull TextView articleLiveStationFlag, @NonNull TextView articleVideoDescription,
      @NonNull ImageView articleVideoPlayButton, @NonNull TextView liveTag) {
    this.rootView = rootView;
    this.articleLiveImageview = articleLiveImageview;
    this.articleLiveImageviewGradient = articleLiveImageviewGradient;
    this.articleLiveStationFlag = articleLiveStationFlag;
    this.articleVideoDescription = articleVideoDescription;
    this.articleVideoPlayButton = articleVideoPlayButton;
    this.liveTag = liveTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleMediaLiveItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's own layout params from the XML are dropped and the
    // view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleMediaLiveItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the binding controls attaching through addView below; a true
    // attachToParent with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.article_media_live_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleMediaLiveItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first null: if article_live_imageview is present
      // but the gradient view is absent, id is left at R.id.article_live_imageview_gradient and
      // the message names that id.
      id = R.id.article_live_imageview;
      ImageView articleLiveImageview = ViewBindings.findChildViewById(rootView, id);
      if (articleLiveImageview == null) {
        break missingId;
      }

      id = R.id.article_live_imageview_gradient;
      ImageView articleLiveImageviewGradient = ViewBindings.findChildViewById(rootView, id);
      if (articleLiveImageviewGradient == null) {
        break missingId;
      }

      id = R.id.article_live_station_flag;
      TextView articleLiveStationFlag = ViewBindings.findChildViewById(rootView, id);
      if (articleLiveStationFlag == null) {
        break missingId;
      }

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

      // A found view whose class is not a TextView fails here with ClassCastException from the
      // assignment, not with the missing-view message.
      id = R.id.live_tag;
      TextView liveTag = ViewBindings.findChildViewById(rootView, id);
      if (liveTag == null) {
        break missingId;
      }

      // Reached only when all six lookups returned a view; the root cast to ConstraintLayout
      // happens here, after them.
      return new ArticleMediaLiveItemBinding((ConstraintLayout) rootView, articleLiveImageview,
          articleLiveImageviewGradient, articleLiveStationFlag, articleVideoDescription,
          articleVideoPlayButton, liveTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
