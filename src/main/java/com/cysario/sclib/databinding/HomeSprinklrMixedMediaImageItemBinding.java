/*
 * Inflates the home_sprinklr_mixed_media_image_item layout and exposes its ConstraintLayout root
 * and one required ImageView. bind creates the binding only after that lookup succeeds.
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

public final class HomeSprinklrMixedMediaImageItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView sprinklrImagePhoto;

  private HomeSprinklrMixedMediaImageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView sprinklrImagePhoto) {
    this.rootView = rootView;
    this.sprinklrImagePhoto = sprinklrImagePhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeSprinklrMixedMediaImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeSprinklrMixedMediaImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout parameters. Attaching happens next, so bind still gets
    // the layout's own root.
    View root = inflater.inflate(R.layout.home_sprinklr_mixed_media_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeSprinklrMixedMediaImageItemBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block to report the id that was not found.
    int id;
    missingId: {
      // HomeSprinklrPhotoItemBinding looks up the same id name. Each search stays under its own
      // root, so the two layouts do not clash.
      id = R.id.sprinklr_image_photo;
      ImageView sprinklrImagePhoto = ViewBindings.findChildViewById(rootView, id);
      if (sprinklrImagePhoto == null) {
        break missingId;
      }

      return new HomeSprinklrMixedMediaImageItemBinding((ConstraintLayout) rootView,
          sprinklrImagePhoto);
    }
    // Reached only after the break, when id names the missing image view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
