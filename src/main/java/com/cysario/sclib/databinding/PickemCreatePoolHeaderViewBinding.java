/*
 * Gives callers typed access to the pickem_create_pool_header_view layout: its LinearLayout root
 * and the pickem_create_pool_header TextView. Both inflate overloads delegate to bind, so an
 * inflated view and one passed in from elsewhere are validated the same way.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

/**
 * Binding for R.layout.pickem_create_pool_header_view, whose root must be a LinearLayout.
 */
public final class PickemCreatePoolHeaderViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView pickemCreatePoolHeader;

  private PickemCreatePoolHeaderViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView pickemCreatePoolHeader) {
    this.rootView = rootView;
    this.pickemCreatePoolHeader = pickemCreatePoolHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickemCreatePoolHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickemCreatePoolHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pickem_create_pool_header_view, parent, false);
    // When attachToParent is true the new root is appended to parent before the child lookup runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickemCreatePoolHeaderViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pickem_create_pool_header;
      // findChildViewById returns null when no child of the root carries this ID, sending control
      // to the throw.
      TextView pickemCreatePoolHeader = ViewBindings.findChildViewById(rootView, id);
      if (pickemCreatePoolHeader == null) {
        break missingId;
      }

      return new PickemCreatePoolHeaderViewBinding((LinearLayout) rootView, pickemCreatePoolHeader);
    }
    // getResourceName converts the numeric ID into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
