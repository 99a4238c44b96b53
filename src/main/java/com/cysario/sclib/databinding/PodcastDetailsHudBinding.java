/*
 * Exposes the podcast_details_hud layout's eight child views as typed final fields: category,
 * image, more, share, subscribe button, summary, title and a title guideline. Both inflate
 * overloads route into bind. bind resolves each id under the root in a fixed order and throws on
 * the first absent one, so construction succeeds only when all eight are present. The root is kept
 * privately and returned by getRoot.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.widget.PrimeButton;
import com.cysario.sclib.R;

public final class PodcastDetailsHudBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView podcastHudCategory;

  @NonNull
  public final ImageView podcastHudImage;

  @NonNull
  public final TextView podcastHudMore;

  @NonNull
  public final ImageView podcastHudShare;

  /**
   * Typed as PrimeButton. If the podcast_hud_subscribe view has another class, the implicit cast
   * in bind throws ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final PrimeButton podcastHudSubscribe;

  @NonNull
  public final TextView podcastHudSummary;

  @NonNull
  public final TextView podcastHudTitle;

  /**
   * A Guideline is a View inside the ConstraintLayout hierarchy, so it is found by id like the
   * others and is required just as strictly.
   */
  @NonNull
  public final Guideline podcastHudTitleGuideline;

  /**
   * Private; only bind calls it, after every argument has been checked against null.
   */
  private PodcastDetailsHudBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView podcastHudCategory, @NonNull ImageView podcastHudImage,
      @NonNull TextView podcastHudMore, @NonNull ImageView podcastHudShare,
      @NonNull PrimeButton podcastHudSubscribe, @NonNull TextView podcastHudSummary,
      @NonNull TextView podcastHudTitle, @NonNull Guideline podcastHudTitleGuideline) {
    this.rootView = rootView;
    this.podcastHudCategory = podcastHudCategory;
    this.podcastHudImage = podcastHudImage;
    this.podcastHudMore = podcastHudMore;
    this.podcastHudShare = podcastHudShare;
    this.podcastHudSubscribe = podcastHudSubscribe;
    this.podcastHudSummary = podcastHudSummary;
    this.podcastHudTitle = podcastHudTitle;
    this.podcastHudTitleGuideline = podcastHudTitleGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PodcastDetailsHudBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root without a parent, so no container LayoutParams are applied and the view is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PodcastDetailsHudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the new root, which is what bind must
    // receive; any attaching is done separately below.
    View root = inflater.inflate(R.layout.podcast_details_hud, parent, false);
    // A true flag needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PodcastDetailsHudBinding bind(@NonNull View rootView) {
    int id;
    // A break jumps straight to the error path with id naming the lookup that failed. Falling
    // through to the return means all eight views were found.
    missingId: {
      id = R.id.podcast_hud_category;
      TextView podcastHudCategory = ViewBindings.findChildViewById(rootView, id);
      if (podcastHudCategory == null) {
        break missingId;
      }

      id = R.id.podcast_hud_image;
      ImageView podcastHudImage = ViewBindings.findChildViewById(rootView, id);
      if (podcastHudImage == null) {
        break missingId;
      }

      id = R.id.podcast_hud_more;
      TextView podcastHudMore = ViewBindings.findChildViewById(rootView, id);
      if (podcastHudMore == null) {
        break missingId;
      }

      id = R.id.podcast_hud_share;
      ImageView podcastHudShare = ViewBindings.findChildViewById(rootView, id);
      if (podcastHudShare == null) {
        break missingId;
      }

      id = R.id.podcast_hud_subscribe;
      PrimeButton podcastHudSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (podcastHudSubscribe == null) {
        break missingId;
      }

      id = R.id.podcast_hud_summary;
      TextView podcastHudSummary = ViewBindings.findChildViewById(rootView, id);
      if (podcastHudSummary == null) {
        break missingId;
      }

      id = R.id.podcast_hud_title;
      TextView podcastHudTitle = ViewBindings.findChildViewById(rootView, id);
      if (podcastHudTitle == null) {
        break missingId;
      }

      id = R.id.podcast_hud_title_guideline;
      // This is the last lookup. If only the guideline is absent, the exception names
      // podcast_hud_title_guideline after the seven earlier views were all found.
      Guideline podcastHudTitleGuideline = ViewBindings.findChildViewById(rootView, id);
      if (podcastHudTitleGuideline == null) {
        break missingId;
      }

      return new PodcastDetailsHudBinding((ConstraintLayout) rootView, podcastHudCategory,
          podcastHudImage, podcastHudMore, podcastHudShare, podcastHudSubscribe, podcastHudSummary,
          podcastHudTitle, podcastHudTitleGuideline);
    }
    // Resolves the failed id to its package:id/name form so the message identifies the view by
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
