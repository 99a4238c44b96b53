/*
 * Wraps a LinearLayout dialog option made of a lock ImageView and a TextView, exposed as lockImage
 * and lockItemText. Callers inflate the option or bind an existing view. Either way bind finds
 * both children and passes them to the private constructor, so the fields are never null.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cysario.sclib.R;

public final class LockedDialogOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView lockImage;

  @NonNull
  public final TextView lockItemText;

  private LockedDialogOptionBinding(@NonNull LinearLayout rootView, @NonNull ImageView lockImage,
      @NonNull TextView lockItemText) {
    this.rootView = rootView;
    this.lockImage = lockImage;
    this.lockItemText = lockItemText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LockedDialogOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the option's root layout attributes are not tied to any
    // container until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LockedDialogOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false means the returned root is this layout's LinearLayout, not
    // the parent. bind depends on that when it casts the root.
    View root = inflater.inflate(R.layout.locked_dialog_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LockedDialogOptionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    missingId: {
      // Both lookups in this method take their ids from this package's own R class, the same one
      // that supplies the layout id.
      id = R.id.lock_image;
      ImageView lockImage = rootView.findViewById(id);
      if (lockImage == null) {
        break missingId;
      }

      id = R.id.lock_item_text;
      TextView lockItemText = rootView.findViewById(id);
      if (lockItemText == null) {
        break missingId;
      }

      // The root cast to LinearLayout becomes getRoot(). lockImage and lockItemText are children
      // found beneath it.
      return new LockedDialogOptionBinding((LinearLayout) rootView, lockImage, lockItemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
