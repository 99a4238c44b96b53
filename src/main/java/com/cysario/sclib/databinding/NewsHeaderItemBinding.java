/*
 * Binds a header item layout made of a ConstraintLayout root and three text views, giving typed
 * access to each. Callers get a binding from either inflate overload, which both end in bind, or
 * by passing an already inflated view straight to bind. bind looks up the children by ID in a
 * fixed order and throws on the first one that is absent, so a returned binding has a non-null
 * reference in every field.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class NewsHeaderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView newTag;

  @NonNull
  public final TextView newsHeaderSubtitle;

  @NonNull
  public final TextView newsHeaderTitle;

  private NewsHeaderItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView newTag,
      @NonNull TextView newsHeaderSubtitle, @NonNull TextView newsHeaderTitle) {
    this.rootView = rootView;
    this.newTag = newTag;
    this.newsHeaderSubtitle = newsHeaderSubtitle;
    this.newsHeaderTitle = newsHeaderTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent leaves the inflater with no container to build layout params from, so
    // the layout_ attributes on the root are dropped and the view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, even when attachToParent is true, so the root is
    // added by hand below. parent is still passed so the inflater builds layout params for the
    // root. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.news_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsHeaderItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    // A failed lookup breaks out of this labeled block with id still naming that view. For
    // example, if news_header_subtitle is absent, id stays at R.id.news_header_subtitle,
    // news_header_title is never looked up, and the error reports the subtitle's resource name.
    missingId: {
      id = R.id.new_tag;
      TextView newTag = ViewBindings.findChildViewById(rootView, id);
      if (newTag == null) {
        break missingId;
      }

      id = R.id.news_header_subtitle;
      TextView newsHeaderSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (newsHeaderSubtitle == null) {
        break missingId;
      }

      id = R.id.news_header_title;
      TextView newsHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (newsHeaderTitle == null) {
        break missingId;
      }

      // The cast is unchecked, so a root that is not a ConstraintLayout throws ClassCastException
      // here after all three lookups have passed.
      return new NewsHeaderItemBinding((ConstraintLayout) rootView, newTag, newsHeaderSubtitle,
          newsHeaderTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
