/*
 * Inflates or wraps the tent_pole_news_footer_viewholder layout and exposes its FrameLayout
 * tent_pole_footer next to the LinearLayout root. Each binding belongs to one inflated tree, and
 * inflating again gives a fresh binding with new views.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

/**
 * Binding for R.layout.tent_pole_news_footer_viewholder, whose root must be a LinearLayout.
 */
public final class TentPoleNewsFooterViewholderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout tentPoleFooter;

  private TentPoleNewsFooterViewholderBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout tentPoleFooter) {
    this.rootView = rootView;
    this.tentPoleFooter = tentPoleFooter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TentPoleNewsFooterViewholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TentPoleNewsFooterViewholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Each call creates new views from the layout; passing a parent does not reuse any existing
    // views.
    View root = inflater.inflate(R.layout.tent_pole_news_footer_viewholder, parent, false);
    if (attachToParent) {
      // The root is added only when asked, after inflation, so it enters the parent with the
      // layout params derived during inflation.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TentPoleNewsFooterViewholderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tent_pole_footer;
      FrameLayout tentPoleFooter = ViewBindings.findChildViewById(rootView, id);
      if (tentPoleFooter == null) {
        // Breaking out of missingId jumps past the return to the throw, with id still holding
        // R.id.tent_pole_footer.
        break missingId;
      }

      return new TentPoleNewsFooterViewholderBinding((LinearLayout) rootView, tentPoleFooter);
    }
    // The message names the resource entry, ending in id/tent_pole_footer, so the failure points
    // to the layout that lacks the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
