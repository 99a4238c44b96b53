/*
 * Binds the article_fragment_body layout, whose root is a NestedScrollView holding an included
 * article body. bind finds the include by ID and hands it to ArticleBodyBinding.bind to resolve
 * its children. The scroll view is exposed twice, as getRoot() and as articleNestedScrollview, and
 * both are the same object.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class ArticleFragmentBodyBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ArticleBodyBinding articleBody;

  @NonNull
  public final NestedScrollView articleNestedScrollview;

  private ArticleFragmentBodyBinding(@NonNull NestedScrollView rootView,
      @NonNull ArticleBodyBinding articleBody,
      @NonNull NestedScrollView articleNestedScrollview) {
    this.rootView = rootView;
    this.articleBody = articleBody;
    this.articleNestedScrollview = articleNestedScrollview;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleFragmentBodyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleFragmentBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added by addView only when asked. A null parent with
    // attachToParent true fails at that addView call.
    View root = inflater.inflate(R.layout.article_fragment_body, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleFragmentBodyBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.article_body;
      View articleBody = ViewBindings.findChildViewById(rootView, id);
      if (articleBody == null) {
        break missingId;
      }
      // Failures inside the included body surface from ArticleBodyBinding.bind with that layout's
      // ID, not from this method's missing-ID path.
      ArticleBodyBinding binding_articleBody_include = ArticleBodyBinding.bind(articleBody);

      // The root is cast rather than looked up because findChildViewById only searches below the
      // root. A root that is not a NestedScrollView throws ClassCastException here.
      NestedScrollView articleNestedScrollview = (NestedScrollView) rootView;

      return new ArticleFragmentBodyBinding((NestedScrollView) rootView, binding_articleBody_include,
          articleNestedScrollview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
