/*
 * Binds the news_video_list_v2 layout, a LinearLayout root holding one RecyclerView, so callers
 * get the list view as a typed field. inflate creates the view tree and passes it to bind. bind
 * resolves the RecyclerView by id and fails with the id's resource name if it is absent.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class NewsVideoListV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView newsVideoListRecyclerView;

  private NewsVideoListV2Binding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView newsVideoListRecyclerView) {
    this.rootView = rootView;
    this.newsVideoListRecyclerView = newsVideoListRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsVideoListV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsVideoListV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params. Passing true would make inflate return parent
    // rather than the LinearLayout that bind expects, so attachment is done separately below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.news_video_list_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsVideoListV2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.news_video_list_recycler_view;
      RecyclerView newsVideoListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (newsVideoListRecyclerView == null) {
        break missingId;
      }

      return new NewsVideoListV2Binding((LinearLayout) rootView, newsVideoListRecyclerView);
    }
    // Reached only through the break, when id holds the RecyclerView id. getResourceName turns it
    // into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
