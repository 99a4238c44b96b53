/*
 * Binds the material_segment_viewholder layout: a FrameLayout root holding a
 * MaterialSegmentControl. inflate inflates the layout without attaching it, optionally adds it to
 * parent, and calls bind. bind requires the control as a child and throws a NullPointerException
 * naming its id when it is missing.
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

import com.cydevia.widget.MaterialSegmentControl;
import com.cysario.sclib.R;

public final class MaterialSegmentViewholderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialSegmentControl materialSegmentControl;

  private MaterialSegmentViewholderBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialSegmentControl materialSegmentControl) {
    this.rootView = rootView;
    this.materialSegmentControl = materialSegmentControl;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaterialSegmentViewholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false so that the FrameLayout root reaches bind. attachToParent true
   * then adds the root to parent, which must be non-null.
   */
  @NonNull
  public static MaterialSegmentViewholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.material_segment_viewholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaterialSegmentViewholderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.material_segment_control;
      // The search covers only views below the root, so a root carrying this id would not satisfy
      // the lookup.
      MaterialSegmentControl materialSegmentControl = ViewBindings.findChildViewById(rootView, id);
      if (materialSegmentControl == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws a ClassCastException.
      return new MaterialSegmentViewholderBinding((FrameLayout) rootView, materialSegmentControl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
