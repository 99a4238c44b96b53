/*
 * Wraps a layout whose root is a PercentageCropImageView that also serves as the promo thumbnail,
 * so getRoot and watchPromoItemVideoThumbnail return the same object. Both inflate paths go
 * through bind, which skips child lookups and simply casts the root.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydevia.widget.PercentageCropImageView;
import com.cysario.sclib.R;

public final class WatchPromoVideoItemBinding implements ViewBinding {
  @NonNull
  private final PercentageCropImageView rootView;

  @NonNull
  public final PercentageCropImageView watchPromoItemVideoThumbnail;

  private WatchPromoVideoItemBinding(@NonNull PercentageCropImageView rootView,
      @NonNull PercentageCropImageView watchPromoItemVideoThumbnail) {
    this.rootView = rootView;
    this.watchPromoItemVideoThumbnail = watchPromoItemVideoThumbnail;
  }

  @Override
  @NonNull
  public PercentageCropImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static WatchPromoVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WatchPromoVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here; attaching waits for the flag, so the
    // view is never added twice.
    View root = inflater.inflate(R.layout.watch_promo_video_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WatchPromoVideoItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No search is made because the root is the thumbnail, so a layout whose root is another type
    // fails here with a ClassCastException.
    PercentageCropImageView watchPromoItemVideoThumbnail = (PercentageCropImageView) rootView;

    return new WatchPromoVideoItemBinding((PercentageCropImageView) rootView,
      watchPromoItemVideoThumbnail);
  }
}
