/*
 * Wraps the pickem_create_pool_fee_view layout and exposes its pickem_create_pool_fee_text_edit
 * child, typed as TextView, with the LinearLayout root. Every route to an instance passes through
 * bind, which performs the single required-view check.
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
 * Binding for R.layout.pickem_create_pool_fee_view, whose root must be a LinearLayout.
 */
public final class PickemCreatePoolFeeViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView, so any subclass placed under that ID satisfies the lookup.
   */
  @NonNull
  public final TextView pickemCreatePoolFeeTextEdit;

  private PickemCreatePoolFeeViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView pickemCreatePoolFeeTextEdit) {
    this.rootView = rootView;
    this.pickemCreatePoolFeeTextEdit = pickemCreatePoolFeeTextEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickemCreatePoolFeeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickemCreatePoolFeeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attaching stays under attachToParent, which
    // needs a non-null parent when true.
    View root = inflater.inflate(R.layout.pickem_create_pool_fee_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickemCreatePoolFeeViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the lookup so the error path can report which view was missing.
      id = R.id.pickem_create_pool_fee_text_edit;
      TextView pickemCreatePoolFeeTextEdit = ViewBindings.findChildViewById(rootView, id);
      if (pickemCreatePoolFeeTextEdit == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout's root is another
      // type.
      return new PickemCreatePoolFeeViewBinding((LinearLayout) rootView,
          pickemCreatePoolFeeTextEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
