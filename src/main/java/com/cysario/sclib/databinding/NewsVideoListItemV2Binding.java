/*
 * Wraps an inflated news_video_list_item_v2 layout whose root is a RelativeLayout, holding typed
 * references to its duration text, title text and crop image view. Both inflate overloads lead
 * into bind, which looks up each child by id once and hands the results to the private
 * constructor, so callers read fields instead of repeating view lookups. A missing child stops
 * binding with an exception that names the absent id.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.widget.PercentageCropImageView;
import com.cysario.sclib.R;

public final class NewsVideoListItemV2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView: bind casts the root once for this field and again for the root
   * itself.
   */
  @NonNull
  public final RelativeLayout newsVideoListItem;

  @NonNull
  public final TextView newsVideoListItemVideoDuration;

  @NonNull
  public final TextView newsVideoListItemVideoTitle;

  @NonNull
  public final PercentageCropImageView newsVideoListVideoImage;

  private NewsVideoListItemV2Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout newsVideoListItem,
      @NonNull TextView newsVideoListItemVideoDuration,
      @NonNull TextView newsVideoListItemVideoTitle,
      @NonNull PercentageCropImageView newsVideoListVideoImage) {
    this.rootView = rootView;
    this.newsVideoListItem = newsVideoListItem;
    this.newsVideoListItemVideoDuration = newsVideoListItemVideoDuration;
    this.newsVideoListItemVideoTitle = newsVideoListItemVideoTitle;
    this.newsVideoListVideoImage = newsVideoListVideoImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsVideoListItemV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsVideoListItemV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout params while inflate still returns the layout's own
    // root. With true it would return parent, and bind would search the wrong view. Attaching is
    // therefore done by hand, and when attachToParent is true parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.news_video_list_item_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsVideoListItemV2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this block with id still holding the view that was missing.
    // Because the checks run duration, title, then image, the first absent one is the one
    // reported.
    missingId: {
      // Throws ClassCastException if the layout root is not a RelativeLayout.
      RelativeLayout newsVideoListItem = (RelativeLayout) rootView;

      id = R.id.news_video_list_item_video_duration;
      TextView newsVideoListItemVideoDuration = ViewBindings.findChildViewById(rootView, id);
      if (newsVideoListItemVideoDuration == null) {
        break missingId;
      }

      id = R.id.news_video_list_item_video_title;
      TextView newsVideoListItemVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (newsVideoListItemVideoTitle == null) {
        break missingId;
      }

      id = R.id.news_video_list_video_image;
      PercentageCropImageView newsVideoListVideoImage = ViewBindings.findChildViewById(rootView, id);
      if (newsVideoListVideoImage == null) {
        break missingId;
      }

      return new NewsVideoListItemV2Binding((RelativeLayout) rootView, newsVideoListItem,
          newsVideoListItemVideoDuration, newsVideoListItemVideoTitle, newsVideoListVideoImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
