/*
 * Binds the article_sponsored layout: the RelativeLayout root doubles as the container field, and
 * bind looks up its divider view and text view by id, throwing with the id's name if either is
 * missing.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class ArticleSponsoredBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same view as rootView.
   */
  @NonNull
  public final RelativeLayout articleSponsoredByContainer;

  @NonNull
  public final View articleSponsoredByDiv;

  @NonNull
  public final TextView articleSponsoredByText;

  private ArticleSponsoredBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout articleSponsoredByContainer, @NonNull View articleSponsoredByDiv,
      @NonNull TextView articleSponsoredByText) {
    this.rootView = rootView;
    this.articleSponsoredByContainer = articleSponsoredByContainer;
    this.articleSponsoredByDiv = articleSponsoredByDiv;
    this.articleSponsoredByText = articleSponsoredByText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleSponsoredBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no container layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleSponsoredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so a parent only supplies layout params; attaching happens by addView
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.article_sponsored, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleSponsoredBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // Cast rather than looked up because this view is the root itself; a root of another class
      // throws ClassCastException before the two lookups run.
      RelativeLayout articleSponsoredByContainer = (RelativeLayout) rootView;

      id = R.id.article_sponsored_by_div;
      View articleSponsoredByDiv = ViewBindings.findChildViewById(rootView, id);
      if (articleSponsoredByDiv == null) {
        break missingId;
      }

      // Runs only if the divider was found, so when both views are missing the message names
      // article_sponsored_by_div.
      id = R.id.article_sponsored_by_text;
      TextView articleSponsoredByText = ViewBindings.findChildViewById(rootView, id);
      if (articleSponsoredByText == null) {
        break missingId;
      }

      return new ArticleSponsoredBinding((RelativeLayout) rootView, articleSponsoredByContainer,
          articleSponsoredByDiv, articleSponsoredByText);
    }
    // id always holds the failing lookup's id here, since the cast above throws rather than
    // breaking out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
