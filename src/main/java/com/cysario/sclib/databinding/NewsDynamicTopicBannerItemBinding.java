/*
 * Binds news_dynamic_topic_banner_item: a ConstraintLayout root with one required ImageView for
 * the banner. inflate builds the tree detached, adds it to parent only on request, and calls bind.
 * bind finds the image by ID and throws, naming it, if it is absent.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class NewsDynamicTopicBannerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView newsDynamicTopicBannerImage;

  private NewsDynamicTopicBannerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView newsDynamicTopicBannerImage) {
    this.rootView = rootView;
    this.newsDynamicTopicBannerImage = newsDynamicTopicBannerImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsDynamicTopicBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsDynamicTopicBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null here; it only matters for layout params, and it must be non-null for
    // addView when attachToParent is true.
    View root = inflater.inflate(R.layout.news_dynamic_topic_banner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsDynamicTopicBannerItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // With a single lookup the break can only come from the banner image, so the thrown message
    // always names news_dynamic_topic_banner_image.
    missingId: {
      id = R.id.news_dynamic_topic_banner_image;
      ImageView newsDynamicTopicBannerImage = ViewBindings.findChildViewById(rootView, id);
      if (newsDynamicTopicBannerImage == null) {
        break missingId;
      }

      // The cast comes after the lookup, so a missing image is reported before a wrong root type
      // would be.
      return new NewsDynamicTopicBannerItemBinding((ConstraintLayout) rootView,
          newsDynamicTopicBannerImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
