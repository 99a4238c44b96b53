/*
 * Binds the themed_quickaction_header layout: a FrameLayout root holding a RelativeLayout, a
 * TextView and two ImageViews, bottomStroke and topStroke. The inflate overloads create the view
 * tree and pass its root to bind. bind resolves all four children in a fixed order and stores them
 * in final fields of a new holder. If any lookup fails, no holder is built and the caller gets a
 * NullPointerException naming that view's resource.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class ThemedQuickactionHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView bottomStroke;

  @NonNull
  public final RelativeLayout internalContainer;

  @NonNull
  public final TextView text;

  @NonNull
  public final ImageView topStroke;

  private ThemedQuickactionHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView bottomStroke, @NonNull RelativeLayout internalContainer,
      @NonNull TextView text, @NonNull ImageView topStroke) {
    this.rootView = rootView;
    this.bottomStroke = bottomStroke;
    this.internalContainer = internalContainer;
    this.text = text;
    this.topStroke = topStroke;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThemedQuickactionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThemedQuickactionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is only used for layout params at this point. Attaching happens afterwards through
    // addView, so attachToParent cannot be true while parent is null.
    View root = inflater.inflate(R.layout.themed_quickaction_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThemedQuickactionHeaderBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // Lookups run in the order bottom_stroke, internal_container, text, top_stroke. When several
      // views are missing, the message names the earliest one in that order. For example, with
      // bottom_stroke present and both text and top_stroke absent, it reports text.
      id = R.id.bottom_stroke;
      ImageView bottomStroke = ViewBindings.findChildViewById(rootView, id);
      if (bottomStroke == null) {
        break missingId;
      }

      id = R.id.internal_container;
      RelativeLayout internalContainer = ViewBindings.findChildViewById(rootView, id);
      if (internalContainer == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.top_stroke;
      ImageView topStroke = ViewBindings.findChildViewById(rootView, id);
      if (topStroke == null) {
        break missingId;
      }

      return new ThemedQuickactionHeaderBinding((FrameLayout) rootView, bottomStroke,
          internalContainer, text, topStroke);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
