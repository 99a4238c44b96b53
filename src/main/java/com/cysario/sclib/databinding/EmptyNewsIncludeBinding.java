/*
 * Binds empty_news_include, a LinearLayout holding an icon, a title, a message and a clear_filters
 * text view. bind looks up the four children in order and leaves id set to the one that failed, so
 * the thrown message can name it. The binding is only constructed once all four are found. Each
 * lookup searches only under the given root, so sharing the clear_filters ID with
 * ErrorNewsIncludeBinding causes no cross-match.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class EmptyNewsIncludeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView clearFilters;

  @NonNull
  public final ImageView noNewsIcon;

  @NonNull
  public final TextView noNewsMessage;

  @NonNull
  public final TextView noNewsTitle;

  private EmptyNewsIncludeBinding(@NonNull LinearLayout rootView, @NonNull TextView clearFilters,
      @NonNull ImageView noNewsIcon, @NonNull TextView noNewsMessage,
      @NonNull TextView noNewsTitle) {
    this.rootView = rootView;
    this.clearFilters = clearFilters;
    this.noNewsIcon = noNewsIcon;
    this.noNewsMessage = noNewsMessage;
    this.noNewsTitle = noNewsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyNewsIncludeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyNewsIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always unattached; parent only informs layout params. addView does the
    // attaching, so attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.empty_news_include, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyNewsIncludeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing ID is reported.
    int id;
    missingId: {
      // A child found under this ID that is not a TextView raises ClassCastException on
      // assignment, not the missing-ID exception.
      id = R.id.clear_filters;
      TextView clearFilters = ViewBindings.findChildViewById(rootView, id);
      if (clearFilters == null) {
        break missingId;
      }

      id = R.id.no_news_icon;
      ImageView noNewsIcon = ViewBindings.findChildViewById(rootView, id);
      if (noNewsIcon == null) {
        break missingId;
      }

      id = R.id.no_news_message;
      TextView noNewsMessage = ViewBindings.findChildViewById(rootView, id);
      if (noNewsMessage == null) {
        break missingId;
      }

      id = R.id.no_news_title;
      TextView noNewsTitle = ViewBindings.findChildViewById(rootView, id);
      if (noNewsTitle == null) {
        break missingId;
      }

      // This cast requires a LinearLayout root, and it runs only after all four lookups succeed.
      return new EmptyNewsIncludeBinding((LinearLayout) rootView, clearFilters, noNewsIcon,
          noNewsMessage, noNewsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
