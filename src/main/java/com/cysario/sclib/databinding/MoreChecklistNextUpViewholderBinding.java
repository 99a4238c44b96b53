/*
 * Binds the more_checklist_next_up_viewholder layout, whose root is a MaterialCardView, to its two
 * required children, an ImageView and a TextView, by way of inflate and bind; bind throws naming
 * the first id it cannot find.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.cysario.sclib.R;

public final class MoreChecklistNextUpViewholderBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView itemImg;

  @NonNull
  public final TextView itemTitle;

  private MoreChecklistNextUpViewholderBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView itemImg, @NonNull TextView itemTitle) {
    this.rootView = rootView;
    this.itemImg = itemImg;
    this.itemTitle = itemTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreChecklistNextUpViewholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreChecklistNextUpViewholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.more_checklist_next_up_viewholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreChecklistNextUpViewholderBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    // item_img and item_title are the same ids the checklist item binding looks up, which works
    // because each lookup is scoped to the rootView passed in, not to the whole window.
    missingId: {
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

      // Unlike the item binding, no body or cover view is required, so a layout containing just
      // these two ids under a MaterialCardView root is enough to bind.
      return new MoreChecklistNextUpViewholderBinding((MaterialCardView) rootView, itemImg,
          itemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
