/*
 * Binds the picks_dialog_fragment layout, a ConstraintLayout root holding two images and two
 * texts, to final fields. Inflation goes through the three-argument inflate, which never lets the
 * inflater attach, adds the root to parent only on request and then calls bind. bind fails with a
 * NullPointerException naming the first of its four ids it cannot find.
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

public final class PicksDialogFragmentBinding implements ViewBinding {
  /**
   * The inflated layout root, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView dialogImg;

  @NonNull
  public final TextView dialogMessage;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final ImageView picksDialogClose;

  /**
   * Only bind calls this, and only after all four lookups succeed.
   */
  private PicksDialogFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView dialogImg, @NonNull TextView dialogMessage, @NonNull TextView dialogTitle,
      @NonNull ImageView picksDialogClose) {
    this.rootView = rootView;
    this.dialogImg = dialogImg;
    this.dialogMessage = dialogMessage;
    this.dialogTitle = dialogTitle;
    this.picksDialogClose = picksDialogClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PicksDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root is left without container-built LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PicksDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is still passed so LayoutParams can be made from the root's layout_ attributes.
    View root = inflater.inflate(R.layout.picks_dialog_fragment, parent, false);
    if (attachToParent) {
      // Only attachToParent is checked, so a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PicksDialogFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order, so when several views are absent the error names the earliest
      // one.
      id = R.id.dialog_img;
      ImageView dialogImg = ViewBindings.findChildViewById(rootView, id);
      if (dialogImg == null) {
        break missingId;
      }

      id = R.id.dialog_message;
      TextView dialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessage == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.picks_dialog_close;
      ImageView picksDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (picksDialogClose == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails on this cast with ClassCastException.
      return new PicksDialogFragmentBinding((ConstraintLayout) rootView, dialogImg, dialogMessage,
          dialogTitle, picksDialogClose);
    }
    // Builds the message from the resource name of the id left behind by the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
