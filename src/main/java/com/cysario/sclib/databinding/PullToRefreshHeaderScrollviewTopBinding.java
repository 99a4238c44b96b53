/*
 * Binds the contents of pull_to_refresh_header_scrollview_top, which are inflated straight into a
 * required parent container. inflate attaches the layout to the parent and calls bind on the
 * parent, so the binding's root is the parent. bind finds a frame container, an image, a text view
 * and two stroke images. It throws NullPointerException naming the first of them that is missing.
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

public final class PullToRefreshHeaderScrollviewTopBinding implements ViewBinding {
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

  private PullToRefreshHeaderScrollviewTopBinding(@NonNull View rootView,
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
  public static PullToRefreshHeaderScrollviewTopBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent cannot reach the inflater: this check fails fast, because the @NonNull
    // annotation is not enforced at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflated content is added to parent and parent is returned, so bind searches parent for
    // the ids.
    inflater.inflate(R.layout.pull_to_refresh_header_scrollview_top, parent);
    return bind(parent);
  }

  @NonNull
  public static PullToRefreshHeaderScrollviewTopBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Any break leaves the block with id set to the failed lookup; e.g. if bottom_stroke is
    // absent, no further lookups run and the message names bottom_stroke.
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
      ImageView topStroke = rootView.findViewById(id);
      if (topStroke == null) {
        break missingId;
      }

      // The root is stored uncast as a View, so parent may be any container type; only missing
      // child ids can make bind fail.
      return new PullToRefreshHeaderScrollviewTopBinding(rootView, bottomStroke, flInner,
          pullToRefreshImage, pullToRefreshText, topStroke);
    }
    // getResourceName gives the package:type/entry form, so the exception text identifies the
    // exact missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
