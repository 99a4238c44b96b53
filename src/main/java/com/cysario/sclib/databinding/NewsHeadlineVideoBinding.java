/*
 * Wraps a layout whose FrameLayout root holds a single NewsHeadlineVideoView and exposes that view
 * as a typed field. Both inflate overloads end in bind, which finds the one child by ID. If the
 * child is absent, bind throws a NullPointerException naming the ID, so a returned binding never
 * has a null field.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.leaguesections.news.ui.NewsHeadlineVideoView;
import com.cysario.sclib.R;

public final class NewsHeadlineVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NewsHeadlineVideoView newsHeadlineVideoView;

  private NewsHeadlineVideoBinding(@NonNull FrameLayout rootView,
      @NonNull NewsHeadlineVideoView newsHeadlineVideoView) {
    this.rootView = rootView;
    this.newsHeadlineVideoView = newsHeadlineVideoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsHeadlineVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsHeadlineVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below, so parent only supplies the root's layout params and the
    // inflater never adds the view itself.
    View root = inflater.inflate(R.layout.news_headline_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsHeadlineVideoBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.news_headline_video_view;
      NewsHeadlineVideoView newsHeadlineVideoView = ViewBindings.findChildViewById(rootView, id);
      if (newsHeadlineVideoView == null) {
        break missingId;
      }

      // The root is cast without a check, so binding a view whose root is not a FrameLayout throws
      // ClassCastException.
      return new NewsHeadlineVideoBinding((FrameLayout) rootView, newsHeadlineVideoView);
    }
    // Reached only through the break above. getResourceName turns the int ID into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
