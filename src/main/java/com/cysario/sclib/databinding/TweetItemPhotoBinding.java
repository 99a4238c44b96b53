/*
 * Gives typed access to the child views of the tweet_item_photo layout. inflate builds the tree
 * from that layout, optionally adds it to a parent, and then hands the root to bind. bind finds a
 * thumbnail image and a time_date text by id, and throws with the name of the first id it cannot
 * find.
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

import com.cysario.sclib.R;

public final class TweetItemPhotoBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts it to ConstraintLayout, so a root of any other type ends in
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView timeDate;

  private TweetItemPhotoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView thumbnail,
      @NonNull TextView timeDate) {
    this.rootView = rootView;
    this.thumbnail = thumbnail;
    this.timeDate = timeDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TweetItemPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TweetItemPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout root itself rather than parent,
    // while a non-null parent still shapes the root's layout params. The root is added afterwards
    // only when asked, and then parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.tweet_item_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TweetItemPhotoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.time_date;
      TextView timeDate = ViewBindings.findChildViewById(rootView, id);
      if (timeDate == null) {
        break missingId;
      }

      return new TweetItemPhotoBinding((ConstraintLayout) rootView, thumbnail, timeDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
