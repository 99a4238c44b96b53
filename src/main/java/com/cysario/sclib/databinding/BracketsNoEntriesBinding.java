/*
 * Wraps the brackets_no_entries layout, whose root LinearLayout is itself the inviteLabel field,
 * so bind does no child lookup and both fields hold the same view.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cysario.sclib.R;

public final class BracketsNoEntriesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout inviteLabel;

  private BracketsNoEntriesBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout inviteLabel) {
    this.rootView = rootView;
    this.inviteLabel = inviteLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BracketsNoEntriesBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BracketsNoEntriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens only through the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.brackets_no_entries, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BracketsNoEntriesBinding bind(@NonNull View rootView) {
    // Casting null never throws, so without this check a null root would produce a binding with
    // null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    LinearLayout inviteLabel = (LinearLayout) rootView;

    return new BracketsNoEntriesBinding((LinearLayout) rootView, inviteLabel);
  }
}
