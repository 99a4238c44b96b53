/*
 * Exposes the six required children of the home_headline_item layout under a ConstraintLayout
 * root: a content label, description, title, thumbnail, metadata view and overflow menu. The
 * inflate overloads create the tree and pass it to bind. bind is also used by the headline
 * container and headline-with-HUD bindings on a base_headline view they have already found. It
 * verifies each id in order and throws naming the first one absent, so every instance carries
 * non-null fields.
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

public final class HomeHeadlineItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView headlineContentLabel;

  @NonNull
  public final TextView headlineDescription;

  @NonNull
  public final ContentMetaDataView headlineMetadata;

  @NonNull
  public final ContentOverflowMenuView headlineOverflowMenu;

  @NonNull
  public final ImageView headlineThumbnail;

  @NonNull
  public final TextView headlineTitle;

  /**
   * Private; reachable only from bind, which supplies views it has already checked.
   */
  private HomeHeadlineItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView headlineContentLabel, @NonNull TextView headlineDescription,
      @NonNull ContentMetaDataView headlineMetadata,
      @NonNull ContentOverflowMenuView headlineOverflowMenu,
      @NonNull ImageView headlineThumbnail, @NonNull TextView headlineTitle) {
    this.rootView = rootView;
    this.headlineContentLabel = headlineContentLabel;
    this.headlineDescription = headlineDescription;
    this.headlineMetadata = headlineMetadata;
    this.headlineOverflowMenu = headlineOverflowMenu;
    this.headlineThumbnail = headlineThumbnail;
    this.headlineTitle = headlineTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeHeadlineItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds an unattached item with no parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeHeadlineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the root's LayoutParams at this point; attachment is left to the
    // next step, so the returned view is the item root.
    View root = inflater.inflate(R.layout.home_headline_item, parent, false);
    // Requires a non-null parent when attachToParent is true; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * When called from the container bindings, rootView is their base_headline child, so that child
   * must itself be a ConstraintLayout with these six descendants.
   */
  @NonNull
  public static HomeHeadlineItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search and a null result breaks out of the block, leaving id on the
    // first absent view; a full run returns from inside the block.
    missingId: {
      // Search order is fixed: with headline_description and headline_title both absent, only
      // headline_description is reported. A view with a matching id but another class fails with
      // ClassCastException at the assignment.
      id = R.id.headline_content_label;
      TextView headlineContentLabel = ViewBindings.findChildViewById(rootView, id);
      if (headlineContentLabel == null) {
        break missingId;
      }

      id = R.id.headline_description;
      TextView headlineDescription = ViewBindings.findChildViewById(rootView, id);
      if (headlineDescription == null) {
        break missingId;
      }

      id = R.id.headline_metadata;
      ContentMetaDataView headlineMetadata = ViewBindings.findChildViewById(rootView, id);
      if (headlineMetadata == null) {
        break missingId;
      }

      id = R.id.headline_overflow_menu;
      ContentOverflowMenuView headlineOverflowMenu = ViewBindings.findChildViewById(rootView, id);
      if (headlineOverflowMenu == null) {
        break missingId;
      }

      id = R.id.headline_thumbnail;
      ImageView headlineThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (headlineThumbnail == null) {
        break missingId;
      }

      id = R.id.headline_title;
      TextView headlineTitle = ViewBindings.findChildViewById(rootView, id);
      if (headlineTitle == null) {
        break missingId;
      }

      return new HomeHeadlineItemBinding((ConstraintLayout) rootView, headlineContentLabel,
          headlineDescription, headlineMetadata, headlineOverflowMenu, headlineThumbnail,
          headlineTitle);
    }
    // Builds the message from the resource name, for example one ending in id/headline_title when
    // that is the only view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
