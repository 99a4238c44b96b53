/*
 * Binds the more_checklist_item_viewholder layout, whose root is a MaterialCardView, to four
 * required children: a ConstraintLayout, a RelativeLayout, an ImageView and a TextView. The
 * inflate overloads hand the inflated root to bind. bind finds each id under the card and either
 * builds the binding, whose fields are all final, or throws with the first missing id's resource
 * name.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.cysario.sclib.R;

public final class MoreChecklistItemViewholderBinding implements ViewBinding {
  /**
   * Typed as MaterialCardView, so getRoot returns the card itself rather than a plain View, and
   * bind's cast fails for any other root type.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ConstraintLayout checklistItemBody;

  @NonNull
  public final RelativeLayout itemCover;

  @NonNull
  public final ImageView itemImg;

  @NonNull
  public final TextView itemTitle;

  private MoreChecklistItemViewholderBinding(@NonNull MaterialCardView rootView,
      @NonNull ConstraintLayout checklistItemBody, @NonNull RelativeLayout itemCover,
      @NonNull ImageView itemImg, @NonNull TextView itemTitle) {
    this.rootView = rootView;
    this.checklistItemBody = checklistItemBody;
    this.itemCover = itemCover;
    this.itemImg = itemImg;
    this.itemTitle = itemTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreChecklistItemViewholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreChecklistItemViewholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; the view is added to it below when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.more_checklist_item_viewholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreChecklistItemViewholderBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    // Ids are checked in the order checklist_item_body, item_cover, item_img, item_title; if
    // item_cover and item_title are both missing, the error names item_cover because its break
    // comes first.
    missingId: {
      id = R.id.checklist_item_body;
      ConstraintLayout checklistItemBody = ViewBindings.findChildViewById(rootView, id);
      if (checklistItemBody == null) {
        break missingId;
      }

      id = R.id.item_cover;
      RelativeLayout itemCover = ViewBindings.findChildViewById(rootView, id);
      if (itemCover == null) {
        break missingId;
      }

      id = R.id.item_img;
      ImageView itemImg = ViewBindings.findChildViewById(rootView, id);
      if (itemImg == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      return new MoreChecklistItemViewholderBinding((MaterialCardView) rootView, checklistItemBody,
          itemCover, itemImg, itemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
