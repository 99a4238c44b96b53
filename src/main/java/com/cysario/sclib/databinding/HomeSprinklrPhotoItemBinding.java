/*
 * Inflates the home_sprinklr_photo_item layout and exposes its ConstraintLayout root with five
 * required descendants, including the same metadata and overflow-menu view types used by the mixed
 * media item. Inflation always goes through bind. bind checks each descendant in a fixed order and
 * throws with the first missing id's name. On success, the private constructor stores every
 * reference in a final field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.leaguesections.home.common.ui.views.ContentMetaDataView;
import com.cydevia.leaguesections.home.common.ui.views.ContentOverflowMenuView;
import com.cysario.sclib.R;

public final class HomeSprinklrPhotoItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ContentMetaDataView sprinklrImageMetadata;

  @NonNull
  public final ImageView sprinklrImagePhoto;

  @NonNull
  public final TextView sprinklrImageSeeMore;

  @NonNull
  public final TextView sprinklrImageTitle;

  @NonNull
  public final ContentOverflowMenuView sprinklrOverflowMenu;

  /**
   * Only bind reaches this, and only after all five lookups returned non-null views.
   */
  private HomeSprinklrPhotoItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContentMetaDataView sprinklrImageMetadata, @NonNull ImageView sprinklrImagePhoto,
      @NonNull TextView sprinklrImageSeeMore, @NonNull TextView sprinklrImageTitle,
      @NonNull ContentOverflowMenuView sprinklrOverflowMenu) {
    this.rootView = rootView;
    this.sprinklrImageMetadata = sprinklrImageMetadata;
    this.sprinklrImagePhoto = sprinklrImagePhoto;
    this.sprinklrImageSeeMore = sprinklrImageSeeMore;
    this.sprinklrImageTitle = sprinklrImageTitle;
    this.sprinklrOverflowMenu = sprinklrOverflowMenu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeSprinklrPhotoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout parameters and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeSprinklrPhotoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout parameters. Attaching is separate, so bind receives the
    // layout's root, and attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.home_sprinklr_photo_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeSprinklrPhotoItemBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block to report the id that was not found.
    int id;
    // If both sprinklr_image_title and sprinklr_overflow_menu were absent, the break happens at
    // the title, which is checked first, and only the title's name appears in the message.
    missingId: {
      id = R.id.sprinklr_image_metadata;
      ContentMetaDataView sprinklrImageMetadata = ViewBindings.findChildViewById(rootView, id);
      if (sprinklrImageMetadata == null) {
        break missingId;
      }

      // The same id name is used by the single image item binding. Each binding searches only
      // under its own root.
      id = R.id.sprinklr_image_photo;
      ImageView sprinklrImagePhoto = ViewBindings.findChildViewById(rootView, id);
      if (sprinklrImagePhoto == null) {
        break missingId;
      }

      id = R.id.sprinklr_image_see_more;
      TextView sprinklrImageSeeMore = ViewBindings.findChildViewById(rootView, id);
      if (sprinklrImageSeeMore == null) {
        break missingId;
      }

      id = R.id.sprinklr_image_title;
      TextView sprinklrImageTitle = ViewBindings.findChildViewById(rootView, id);
      if (sprinklrImageTitle == null) {
        break missingId;
      }

      id = R.id.sprinklr_overflow_menu;
      ContentOverflowMenuView sprinklrOverflowMenu = ViewBindings.findChildViewById(rootView, id);
      if (sprinklrOverflowMenu == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root. Any other root class throws ClassCastException
      // here.
      return new HomeSprinklrPhotoItemBinding((ConstraintLayout) rootView, sprinklrImageMetadata,
          sprinklrImagePhoto, sprinklrImageSeeMore, sprinklrImageTitle, sprinklrOverflowMenu);
    }
    // Converts the missing view's numeric id into its resource name, in the form package:id/entry,
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
