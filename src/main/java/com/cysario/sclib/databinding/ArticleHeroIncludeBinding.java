/*
 * Binds article_hero_include, a FrameLayout-rooted area with an image, a live-event label and a
 * video group holding a description, a duration and a play button. bind checks seven children by
 * ID in a fixed order and stops at the first one that is absent, reporting its ID. The root itself
 * is cast to fill articleHeroInclude. ArticleBodyBinding calls bind on the included view, so the
 * view with that ID in article_body must be a FrameLayout with these children.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class ArticleHeroIncludeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView articleHeroEventLive;

  @NonNull
  public final ImageView articleHeroImageview;

  /**
   * This is the same object that getRoot() returns; both refer to the layout's root.
   */
  @NonNull
  public final FrameLayout articleHeroInclude;

  @NonNull
  public final TextView articleVideoDescription;

  @NonNull
  public final TextView articleVideoDuration;

  @NonNull
  public final LinearLayout articleVideoDurationContainer;

  @NonNull
  public final RelativeLayout articleVideoGroup;

  @NonNull
  public final ImageView articleVideoPlayButton;

  private ArticleHeroIncludeBinding(@NonNull FrameLayout rootView,
      @NonNull TextView articleHeroEventLive, @NonNull ImageView articleHeroImageview,
      @NonNull FrameLayout articleHeroInclude, @NonNull TextView articleVideoDescription,
      @NonNull TextView articleVideoDuration,
      @NonNull LinearLayout articleVideoDurationContainer,
      @NonNull RelativeLayout articleVideoGroup, @NonNull ImageView articleVideoPlayButton) {
    this.rootView = rootView;
    this.articleHeroEventLive = articleHeroEventLive;
    this.articleHeroImageview = articleHeroImageview;
    this.articleHeroInclude = articleHeroInclude;
    this.articleVideoDescription = articleVideoDescription;
    this.articleVideoDuration = articleVideoDuration;
    this.articleVideoDurationContainer = articleVideoDurationContainer;
    this.articleVideoGroup = articleVideoGroup;
    this.articleVideoPlayButton = articleVideoPlayButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleHeroIncludeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleHeroIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching, so layout params can come from parent while bind
    // still receives this layout's root. Attaching follows through addView, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.article_hero_include, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleHeroIncludeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing ID is reported.
    int id;
    // id is overwritten before each lookup, so on the error path it holds the ID that just failed.
    // For example, if both hero views are present but article_video_description is absent, the
    // thrown message names article_video_description.
    missingId: {
      id = R.id.article_hero_event_live;
      TextView articleHeroEventLive = ViewBindings.findChildViewById(rootView, id);
      if (articleHeroEventLive == null) {
        break missingId;
      }

      id = R.id.article_hero_imageview;
      ImageView articleHeroImageview = ViewBindings.findChildViewById(rootView, id);
      if (articleHeroImageview == null) {
        break missingId;
      }

      // The root is cast here because findChildViewById only looks at descendants of the root. If
      // the root is not a FrameLayout, this throws ClassCastException before the remaining five
      // video lookups run.
      FrameLayout articleHeroInclude = (FrameLayout) rootView;

      id = R.id.article_video_description;
      TextView articleVideoDescription = ViewBindings.findChildViewById(rootView, id);
      if (articleVideoDescription == null) {
        break missingId;
      }

      id = R.id.article_video_duration;
      TextView articleVideoDuration = ViewBindings.findChildViewById(rootView, id);
      if (articleVideoDuration == null) {
        break missingId;
      }

      id = R.id.article_video_duration_container;
      // Each result is cast to the declared type on assignment. A child found under this ID but of
      // another class therefore throws ClassCastException instead of taking the missing-ID path.
      LinearLayout articleVideoDurationContainer = ViewBindings.findChildViewById(rootView, id);
      if (articleVideoDurationContainer == null) {
        break missingId;
      }

      id = R.id.article_video_group;
      RelativeLayout articleVideoGroup = ViewBindings.findChildViewById(rootView, id);
      if (articleVideoGroup == null) {
        break missingId;
      }

      id = R.id.article_video_play_button;
      ImageView articleVideoPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (articleVideoPlayButton == null) {
        break missingId;
      }

      return new ArticleHeroIncludeBinding((FrameLayout) rootView, articleHeroEventLive,
          articleHeroImageview, articleHeroInclude, articleVideoDescription, articleVideoDuration,
          articleVideoDurationContainer, articleVideoGroup, articleVideoPlayButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
