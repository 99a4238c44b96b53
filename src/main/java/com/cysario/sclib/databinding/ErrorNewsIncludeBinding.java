/*
 * Binds error_news_include, a LinearLayout with three text views: clear_filters,
 * empty_body_message and refresh_button. bind resolves them in that order and throws for the first
 * one absent, naming its resource. When all three are present, it passes them and the cast root to
 * the private constructor.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class ErrorNewsIncludeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView clearFilters;

  @NonNull
  public final TextView emptyBodyMessage;

  @NonNull
  public final TextView refreshButton;

  private ErrorNewsIncludeBinding(@NonNull LinearLayout rootView, @NonNull TextView clearFilters,
      @NonNull TextView emptyBodyMessage, @NonNull TextView refreshButton) {
    this.rootView = rootView;
    this.clearFilters = clearFilters;
    this.emptyBodyMessage = emptyBodyMessage;
    this.refreshButton = refreshButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorNewsIncludeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorNewsIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The unattached inflate keeps bind working on this layout's root. addView then attaches it
    // only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.error_news_include, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorNewsIncludeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing ID is reported.
    int id;
    // id tracks the lookup in progress. For example, if clear_filters and empty_body_message are
    // found but refresh_button is not, the message carries the resource name of refresh_button.
    missingId: {
      id = R.id.clear_filters;
      TextView clearFilters = ViewBindings.findChildViewById(rootView, id);
      if (clearFilters == null) {
        break missingId;
      }

      id = R.id.empty_body_message;
      TextView emptyBodyMessage = ViewBindings.findChildViewById(rootView, id);
      if (emptyBodyMessage == null) {
        break missingId;
      }

      id = R.id.refresh_button;
      TextView refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout; this cast runs last, after every child lookup has passed.
      return new ErrorNewsIncludeBinding((LinearLayout) rootView, clearFilters, emptyBodyMessage,
          refreshButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
