/*
 * Binds fragment_event_media, a ConstraintLayout root holding eight required children looked up by
 * ID, two of which are wrapped in nested bindings. inflate creates the tree and passes its root to
 * bind; bind checks each ID in turn and either returns a binding holding every view or throws a
 * NullPointerException naming the first ID it could not find. The nested fields hold
 * ArticleRecommendedBinding and ArticleSponsoredBinding objects rather than raw views, so their
 * children are reached through those bindings.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.ads.SportsAdView;
import com.cydevia.news.article.ui.ArticleBodyView;
import com.cysario.sclib.R;
import com.cyratra.android.TBLClassicUnit;

public final class FragmentEventMediaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SportsAdView articleAdView;

  @NonNull
  public final SwipeRefreshLayout articleBodyRefresh;

  @NonNull
  public final ArticleBodyView articleBodyView;

  @NonNull
  public final NestedScrollView articleNestedScrollview;

  /**
   * Wraps the article_recommended_container view; the view itself is not kept as a separate field.
   */
  @NonNull
  public final ArticleRecommendedBinding articleRecommendedContainer;

  @NonNull
  public final LinearLayout articleScrollContainer;

  @NonNull
  public final TBLClassicUnit articleTaboolaClassicUnit;

  /**
   * Wraps the sponsored_by_header view in its own binding rather than exposing the view.
   */
  @NonNull
  public final ArticleSponsoredBinding sponsoredByHeader;

  private FragmentEventMediaBinding(@NonNull ConstraintLayout rootView,
      @NonNull SportsAdView articleAdView, @NonNull SwipeRefreshLayout articleBodyRefresh,
      @NonNull ArticleBodyView articleBodyView, @NonNull NestedScrollView articleNestedScrollview,
      @NonNull ArticleRecommendedBinding articleRecommendedContainer,
      @NonNull LinearLayout articleScrollContainer, @NonNull TBLClassicUnit articleTaboolaClassicUnit,
      @NonNull ArticleSponsoredBinding sponsoredByHeader) {
    this.rootView = rootView;
    this.articleAdView = articleAdView;
    this.articleBodyRefresh = articleBodyRefresh;
    this.articleBodyView = articleBodyView;
    this.articleNestedScrollview = articleNestedScrollview;
    this.articleRecommendedContainer = articleRecommendedContainer;
    this.articleScrollContainer = articleScrollContainer;
    this.articleTaboolaClassicUnit = articleTaboolaClassicUnit;
    this.sponsoredByHeader = sponsoredByHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params during inflation; adding to it happens below and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_event_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventMediaBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its ID so the error can name it.
    int id;
    missingId: {
      // Each id assignment precedes its lookup so that a break leaves id set to the view that
      // failed; for example, if article_body_view is absent, the ad view and refresh layout are
      // found, id holds R.id.article_body_view, and the error names that ID.
      id = R.id.article_ad_view;
      SportsAdView articleAdView = ViewBindings.findChildViewById(rootView, id);
      if (articleAdView == null) {
        break missingId;
      }

      id = R.id.article_body_refresh;
      SwipeRefreshLayout articleBodyRefresh = ViewBindings.findChildViewById(rootView, id);
      if (articleBodyRefresh == null) {
        break missingId;
      }

      id = R.id.article_body_view;
      ArticleBodyView articleBodyView = ViewBindings.findChildViewById(rootView, id);
      if (articleBodyView == null) {
        break missingId;
      }

      id = R.id.article_nested_scrollview;
      NestedScrollView articleNestedScrollview = ViewBindings.findChildViewById(rootView, id);
      if (articleNestedScrollview == null) {
        break missingId;
      }

      id = R.id.article_recommended_container;
      View articleRecommendedContainer = ViewBindings.findChildViewById(rootView, id);
      if (articleRecommendedContainer == null) {
        break missingId;
      }
      // The nested bind runs only after the null check, so it always receives a found view;
      // anything it throws propagates out of this bind.
      ArticleRecommendedBinding binding_articleRecommendedContainer = ArticleRecommendedBinding.bind(articleRecommendedContainer);

      id = R.id.article_scroll_container;
      LinearLayout articleScrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (articleScrollContainer == null) {
        break missingId;
      }

      id = R.id.article_taboola_classic_unit;
      TBLClassicUnit articleTaboolaClassicUnit = ViewBindings.findChildViewById(rootView, id);
      if (articleTaboolaClassicUnit == null) {
        break missingId;
      }

      // Lookups run in a fixed order, so when several children are missing only the first in this
      // sequence is reported.
      id = R.id.sponsored_by_header;
      View sponsoredByHeader = ViewBindings.findChildViewById(rootView, id);
      if (sponsoredByHeader == null) {
        break missingId;
      }
      ArticleSponsoredBinding binding_sponsoredByHeader = ArticleSponsoredBinding.bind(sponsoredByHeader);

      // The root is cast only here, after all lookups succeed, so a non-ConstraintLayout root
      // throws ClassCastException rather than a missing-ID error.
      return new FragmentEventMediaBinding((ConstraintLayout) rootView, articleAdView,
          articleBodyRefresh, articleBodyView, articleNestedScrollview,
          binding_articleRecommendedContainer, articleScrollContainer, articleTaboolaClassicUnit,
          binding_sponsoredByHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
