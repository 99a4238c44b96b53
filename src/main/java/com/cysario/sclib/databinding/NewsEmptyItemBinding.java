/*
 * Wraps the layout shown when there is no news into typed fields. Its LinearLayout root holds a
 * title, a message, an icon and a clear-filters TextView. inflate() builds the view tree and
 * bind() finds each child by id. It returns a binding only when all four are present and throws
 * otherwise.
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

public final class NewsEmptyItemBinding implements ViewBinding {
  /**
   * getRoot() returns it. bind() requires the given view to be a LinearLayout, or the cast throws.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView, even though it is the only child here that names an action.
   */
  @NonNull
  public final TextView clearFilters;

  @NonNull
  public final ImageView noNewsIcon;

  @NonNull
  public final TextView noNewsMessage;

  @NonNull
  public final TextView noNewsTitle;

  private NewsEmptyItemBinding(@NonNull LinearLayout rootView, @NonNull TextView clearFilters,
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
  public static NewsEmptyItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent, so no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsEmptyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only affects layout params during inflation. The root is added afterwards, and
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.news_empty_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsEmptyItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Order checked: clear_filters, no_news_icon, no_news_message, no_news_title. If the icon and
    // title are both missing, the icon is the one reported.
    missingId: {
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

      // Reached only after every lookup succeeds, which keeps the non-null annotations true.
      return new NewsEmptyItemBinding((LinearLayout) rootView, clearFilters, noNewsIcon,
          noNewsMessage, noNewsTitle);
    }
    // The id still set from the failed lookup is turned into its full resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
