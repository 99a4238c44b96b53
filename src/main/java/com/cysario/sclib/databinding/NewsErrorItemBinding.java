/*
 * Binds the news_error_item layout, whose LinearLayout root contains two FrameLayouts,
 * refreshButton and clearFilters, and the emptyBodyMessage TextView. inflate creates the tree and
 * calls bind. bind resolves refresh_button, empty_body_message and clear_filters in that order and
 * throws a NullPointerException naming the first one that is missing, so a returned binding has
 * all three. The binding attaches no listeners and sets no text; callers do that through its
 * fields.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

/**
 * Binding for R.layout.news_error_item, whose root must be a LinearLayout.
 */
public final class NewsErrorItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as FrameLayout, so the layout has to use FrameLayout or a subclass for this id; any
   * other class fails the assignment in bind with ClassCastException.
   */
  @NonNull
  public final FrameLayout refreshButton;

  @NonNull
  public final TextView emptyBodyMessage;

  @NonNull
  public final FrameLayout clearFilters;

  private NewsErrorItemBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout refreshButton,
      @NonNull TextView emptyBodyMessage, @NonNull FrameLayout clearFilters) {
    this.rootView = rootView;
    this.refreshButton = refreshButton;
    this.emptyBodyMessage = emptyBodyMessage;
    this.clearFilters = clearFilters;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsErrorItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root comes back detached, without layout params from its XML
    // layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsErrorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.news_error_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsErrorItemBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming that view, so the error reports the first
    // missing view in this order.
    missingId: {
      id = R.id.refresh_button;
      // Lookups start below rootView, so an id placed on the root itself would not be found and
      // would be reported as missing.
      FrameLayout refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      id = R.id.empty_body_message;
      TextView emptyBodyMessage = ViewBindings.findChildViewById(rootView, id);
      if (emptyBodyMessage == null) {
        break missingId;
      }

      id = R.id.clear_filters;
      FrameLayout clearFilters = ViewBindings.findChildViewById(rootView, id);
      if (clearFilters == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new NewsErrorItemBinding((LinearLayout) rootView, refreshButton, emptyBodyMessage,
          clearFilters);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
