/*
 * Binds a layout with a FrameLayout root that holds one ThemedSegmentControl. The inflate methods
 * create the root and hand it to bind. Bind finds the control by ID and pairs it with the cast
 * root, and throws a NullPointerException naming the ID if the control is absent.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.widget.ThemedSegmentControl;
import com.cysario.sclib.R;

public final class ThemedSegmentViewHolderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ThemedSegmentControl themedSegmentControl;

  private ThemedSegmentViewHolderBinding(@NonNull FrameLayout rootView,
      @NonNull ThemedSegmentControl themedSegmentControl) {
    this.rootView = rootView;
    this.themedSegmentControl = themedSegmentControl;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThemedSegmentViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is inflated without parent layout params and remains detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThemedSegmentViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params. Attaching is done by addView, which
    // fails on a null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.themed_segment_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThemedSegmentViewHolderBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its ID can be reported.
    int id;
    // Only the one control is looked up, so a failed lookup always reports the
    // themed_segment_control ID.
    missingId: {
      id = com.handmark.sportcaster.R.id.themed_segment_control;
      ThemedSegmentControl themedSegmentControl = ViewBindings.findChildViewById(rootView, id);
      if (themedSegmentControl == null) {
        break missingId;
      }

      // Casts the root to FrameLayout; a root of another type throws ClassCastException even when
      // the control was found.
      return new ThemedSegmentViewHolderBinding((FrameLayout) rootView, themedSegmentControl);
    }
    // This line is reached only by the break above, with id still set to the control's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
