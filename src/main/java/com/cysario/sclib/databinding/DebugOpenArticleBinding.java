/*
 * Binds the debug_open_article layout, a ConstraintLayout with a radio group, two radio buttons
 * and one text input with its layout, to typed final fields. Both inflate overloads hand the
 * inflated root to bind. bind searches for five ids under that root, one after another, and builds
 * the instance only if every one is present; otherwise it throws a NullPointerException naming the
 * first missing id.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.cysario.sclib.R;

public final class DebugOpenArticleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton articleId;

  @NonNull
  public final RadioGroup articleIdOrSlug;

  @NonNull
  public final TextInputEditText articleIdOrSlugTextInput;

  @NonNull
  public final TextInputLayout articleIdOrSlugTextInputLayout;

  @NonNull
  public final RadioButton articleSlug;

  private DebugOpenArticleBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton articleId, @NonNull RadioGroup articleIdOrSlug,
      @NonNull TextInputEditText articleIdOrSlugTextInput,
      @NonNull TextInputLayout articleIdOrSlugTextInputLayout, @NonNull RadioButton articleSlug) {
    this.rootView = rootView;
    this.articleId = articleId;
    this.articleIdOrSlug = articleIdOrSlug;
    this.articleIdOrSlugTextInput = articleIdOrSlugTextInput;
    this.articleIdOrSlugTextInputLayout = articleIdOrSlugTextInputLayout;
    this.articleSlug = articleSlug;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DebugOpenArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DebugOpenArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here so the returned view is the layout's own root; attaching, when
    // requested, happens through addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.debug_open_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebugOpenArticleBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the exception.
    int id;
    // The radio buttons are found by their own ids rather than through articleIdOrSlug, so each is
    // found wherever it sits under the root. The lookup order is article_id, article_id_or_slug,
    // the text input, its layout, then article_slug.
    missingId: {
      id = R.id.article_id;
      RadioButton articleId = ViewBindings.findChildViewById(rootView, id);
      if (articleId == null) {
        break missingId;
      }

      id = R.id.article_id_or_slug;
      RadioGroup articleIdOrSlug = ViewBindings.findChildViewById(rootView, id);
      if (articleIdOrSlug == null) {
        break missingId;
      }

      id = R.id.article_id_or_slug_text_input;
      TextInputEditText articleIdOrSlugTextInput = ViewBindings.findChildViewById(rootView, id);
      if (articleIdOrSlugTextInput == null) {
        break missingId;
      }

      id = R.id.article_id_or_slug_text_input_layout;
      TextInputLayout articleIdOrSlugTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (articleIdOrSlugTextInputLayout == null) {
        break missingId;
      }

      id = R.id.article_slug;
      RadioButton articleSlug = ViewBindings.findChildViewById(rootView, id);
      if (articleSlug == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; a different root type throws
      // ClassCastException.
      return new DebugOpenArticleBinding((ConstraintLayout) rootView, articleId, articleIdOrSlug,
          articleIdOrSlugTextInput, articleIdOrSlugTextInputLayout, articleSlug);
    }
    // For example, if article_id is present but the group and article_slug are both missing, the
    // exception names article_id_or_slug, the first missing one in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
