/*
 * Wraps the article error layout, whose LinearLayout root holds an empty-body message and a
 * refresh TextView, in typed fields. Both inflate overloads build the view tree and pass it to
 * bind(). bind() looks up each child by id and either returns a binding holding every view or
 * throws, so callers never see a null field.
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

public final class ArticleErrorViewBinding implements ViewBinding {
  /**
   * Returned by getRoot(). bind() casts the given view to LinearLayout, so a root of any other
   * type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyBodyMessage;

  @NonNull
  public final TextView refreshButton;

  private ArticleErrorViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView emptyBodyMessage, @NonNull TextView refreshButton) {
    this.rootView = rootView;
    this.emptyBodyMessage = emptyBodyMessage;
    this.refreshButton = refreshButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is created without a parent and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still lets a non-null parent supply layout params. The view is
    // then added by hand, so passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.article_error_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleErrorViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each failed lookup breaks out of this block with id still holding the id it was searching
    // for.
    missingId: {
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

      return new ArticleErrorViewBinding((LinearLayout) rootView, emptyBodyMessage,
          refreshButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The error names the full resource name of the missing view, found through the root's
    // resources.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
