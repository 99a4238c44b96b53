/*
 * Binds the highlight_item layout: a CardView root holding two TextViews, an ImageView, a
 * FrameLayout and a PercentageCropImageView. Both inflate overloads build the tree and pass it to
 * bind, which finds the five ids in field order and either calls the private constructor or throws
 * a NullPointerException naming the first id not found. Every public field of a built instance is
 * non-null and set once.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.cydevia.widget.PercentageCropImageView;
import com.cysario.sclib.R;

public final class HighlightItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView highlightItemDuration;

  @NonNull
  public final ImageView highlightItemDurationInd;

  @NonNull
  public final PercentageCropImageView highlightItemImage;

  @NonNull
  public final FrameLayout highlightItemImageContainer;

  @NonNull
  public final TextView highlightItemTitle;

  private HighlightItemBinding(@NonNull CardView rootView,
      @NonNull TextView highlightItemDuration, @NonNull ImageView highlightItemDurationInd,
      @NonNull PercentageCropImageView highlightItemImage,
      @NonNull FrameLayout highlightItemImageContainer, @NonNull TextView highlightItemTitle) {
    this.rootView = rootView;
    this.highlightItemDuration = highlightItemDuration;
    this.highlightItemDurationInd = highlightItemDurationInd;
    this.highlightItemImage = highlightItemImage;
    this.highlightItemImageContainer = highlightItemImageContainer;
    this.highlightItemTitle = highlightItemTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HighlightItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HighlightItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params; attaching is done by addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.highlight_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HighlightItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.highlight_item_duration;
      TextView highlightItemDuration = rootView.findViewById(id);
      if (highlightItemDuration == null) {
        break missingId;
      }

      // Looked up under highlight_item__duration_ind, with two underscores, while the field name
      // has none; a change to the layout id must follow the R name, not the field name.
      id = R.id.highlight_item__duration_ind;
      ImageView highlightItemDurationInd = rootView.findViewById(id);
      if (highlightItemDurationInd == null) {
        break missingId;
      }

      id = R.id.highlight_item_image;
      // Assigned to the PercentageCropImageView type, so the view with this id must be of that
      // class or a subclass, else a ClassCastException follows.
      PercentageCropImageView highlightItemImage = rootView.findViewById(id);
      if (highlightItemImage == null) {
        break missingId;
      }

      id = R.id.highlight_item_image_container;
      FrameLayout highlightItemImageContainer = rootView.findViewById(id);
      if (highlightItemImageContainer == null) {
        break missingId;
      }

      id = R.id.highlight_item_title;
      TextView highlightItemTitle = rootView.findViewById(id);
      if (highlightItemTitle == null) {
        break missingId;
      }

      // The CardView cast runs after all five lookups succeed, so a wrong root type shows up as
      // ClassCastException only when no id was missing.
      return new HighlightItemBinding((CardView) rootView, highlightItemDuration,
          highlightItemDurationInd, highlightItemImage, highlightItemImageContainer,
          highlightItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
