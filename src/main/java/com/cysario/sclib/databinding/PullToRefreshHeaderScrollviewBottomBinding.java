/*
 * Binds the contents of pull_to_refresh_header_scrollview_bottom after they are inflated into a
 * caller's parent. inflate attaches the layout to that parent, then calls bind on the parent, so
 * the binding's root is the parent itself. bind resolves five required views, a frame container,
 * image, text and two stroke images, and throws naming the first id it fails to find. There is no
 * inflate overload without a parent.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.cysario.sclib.R;

public final class PullToRefreshHeaderScrollviewBottomBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView bottomStroke;

  @NonNull
  public final FrameLayout flInner;

  @NonNull
  public final ImageView pullToRefreshImage;

  @NonNull
  public final TextView pullToRefreshText;

  @NonNull
  public final ImageView topStroke;

  private PullToRefreshHeaderScrollviewBottomBinding(@NonNull View rootView,
      @NonNull ImageView bottomStroke, @NonNull FrameLayout flInner,
      @NonNull ImageView pullToRefreshImage, @NonNull TextView pullToRefreshText,
      @NonNull ImageView topStroke) {
    this.rootView = rootView;
    this.bottomStroke = bottomStroke;
    this.flInner = flInner;
    this.pullToRefreshImage = pullToRefreshImage;
    this.pullToRefreshText = pullToRefreshText;
    this.topStroke = topStroke;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PullToRefreshHeaderScrollviewBottomBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Annotations are not enforced at run time, so a null parent is rejected here before the
    // inflater is called.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This overload attaches the inflated content to parent and returns parent, which is why bind
    // is handed parent.
    inflater.inflate(R.layout.pull_to_refresh_header_scrollview_bottom, parent);
    return bind(parent);
  }

  @NonNull
  public static PullToRefreshHeaderScrollviewBottomBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Lookups check the strokes, container, image and text in a fixed order; e.g. if
    // pull_to_refresh_text is missing, the first three pass and id is R.id.pull_to_refresh_text at
    // the break.
    missingId: {
      id = R.id.bottom_stroke;
      ImageView bottomStroke = rootView.findViewById(id);
      if (bottomStroke == null) {
        break missingId;
      }

      id = R.id.fl_inner;
      FrameLayout flInner = rootView.findViewById(id);
      if (flInner == null) {
        break missingId;
      }

      id = R.id.pull_to_refresh_image;
      ImageView pullToRefreshImage = rootView.findViewById(id);
      if (pullToRefreshImage == null) {
        break missingId;
      }

      id = R.id.pull_to_refresh_text;
      TextView pullToRefreshText = rootView.findViewById(id);
      if (pullToRefreshText == null) {
        break missingId;
      }

      id = R.id.top_stroke;
      // Declared as ImageView, so a view of an unrelated class with this id throws
      // ClassCastException here.
      ImageView topStroke = rootView.findViewById(id);
      if (topStroke == null) {
        break missingId;
      }

      // rootView is passed uncast, so any View type is accepted as the root; only the five child
      // lookups can fail.
      return new PullToRefreshHeaderScrollviewBottomBinding(rootView, bottomStroke, flInner,
          pullToRefreshImage, pullToRefreshText, topStroke);
    }
    // The name comes from the resources of the view passed in, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
