/*
 * Binds a layout that is inflated into a caller-supplied container, with the container itself
 * serving as the binding's root and the WebView looked up beneath it.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class ArticleBodyIncludeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final WebView articleBodyWebview;

  private ArticleBodyIncludeBinding(@NonNull View rootView, @NonNull WebView articleBodyWebview) {
    this.rootView = rootView;
    this.articleBodyWebview = articleBodyWebview;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleBodyIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required here, since the layout's views are added straight into it and the binding
    // is built over it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to a non-null parent, so the layout's views become
    // children of parent and getRoot later returns parent.
    inflater.inflate(R.layout.article_body_include, parent);
    return bind(parent);
  }

  @NonNull
  public static ArticleBodyIncludeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.article_body_webview;
      WebView articleBodyWebview = ViewBindings.findChildViewById(rootView, id);
      if (articleBodyWebview == null) {
        break missingId;
      }

      return new ArticleBodyIncludeBinding(rootView, articleBodyWebview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
