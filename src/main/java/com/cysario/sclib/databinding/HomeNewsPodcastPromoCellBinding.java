/*
 * Binds the podcast promo cell layout to typed fields: a ConstraintLayout with a title, a see-more
 * label and a list. inflate loads the layout and passes the root to bind, which looks up the three
 * children in order and throws naming the first one absent. The resulting binding always holds all
 * three views plus the root.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

/**
 * A view binding class for the layout {@code home_news_podcast_promo_cell.xml}
 */
public final class HomeNewsPodcastPromoCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * {@link #homeNewsPodcastPromoList} Corresponds to view with ID
   * {@code home_news_podcast_promo_list}
   */
  @NonNull
  public final RecyclerView homeNewsPodcastPromoList;

  /**
   * {@link #homeNewsPodcastPromoSeeMore} Corresponds to view with ID
   * {@code home_news_podcast_promo_see_more}
   */
  @NonNull
  public final TextView homeNewsPodcastPromoSeeMore;

  /**
   * {@link #homeNewsPodcastPromoTitle} Corresponds to view with ID
   * {@code home_news_podcast_promo_title}
   */
  @NonNull
  public final TextView homeNewsPodcastPromoTitle;

  /**
   * Private, so bind is the only path that creates an instance, and only after all its checks
   * pass.
   */
  private HomeNewsPodcastPromoCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView homeNewsPodcastPromoList,
      @NonNull TextView homeNewsPodcastPromoSeeMore,
      @NonNull TextView homeNewsPodcastPromoTitle) {
    this.rootView = rootView;
    this.homeNewsPodcastPromoList = homeNewsPodcastPromoList;
    this.homeNewsPodcastPromoSeeMore = homeNewsPodcastPromoSeeMore;
    this.homeNewsPodcastPromoTitle = homeNewsPodcastPromoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeNewsPodcastPromoCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeNewsPodcastPromoCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, which may be null, supplies layout params only. When attachToParent is true the
    // root is added below, so parent must then be non-null.
    View root = inflater.inflate(R.layout.home_news_podcast_promo_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeNewsPodcastPromoCellBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves this block with id set to the lookup that failed. For example, id is
    // R.id.home_news_podcast_promo_title when only the title is absent.
    missingId: {
      id = R.id.home_news_podcast_promo_list;
      RecyclerView homeNewsPodcastPromoList = ViewBindings.findChildViewById(rootView, id);
      if (homeNewsPodcastPromoList == null) {
        break missingId;
      }

      id = R.id.home_news_podcast_promo_see_more;
      TextView homeNewsPodcastPromoSeeMore = ViewBindings.findChildViewById(rootView, id);
      if (homeNewsPodcastPromoSeeMore == null) {
        break missingId;
      }

      id = R.id.home_news_podcast_promo_title;
      TextView homeNewsPodcastPromoTitle = ViewBindings.findChildViewById(rootView, id);
      if (homeNewsPodcastPromoTitle == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout. A root of another type throws ClassCastException
      // instead of the missing-view error.
      return new HomeNewsPodcastPromoCellBinding((ConstraintLayout) rootView,
          homeNewsPodcastPromoList, homeNewsPodcastPromoSeeMore, homeNewsPodcastPromoTitle);
    }
    // Converts the failing int ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
