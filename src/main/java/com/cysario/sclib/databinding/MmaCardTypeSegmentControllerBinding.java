/*
 * Binds the mma_card_type_segment_controller layout, a ConstraintLayout root containing a
 * MaterialSegmentControl exposed as mmaSegmentSelector. Both inflate overloads end in bind. bind
 * finds that control by id below the root and throws a NullPointerException naming the id when it
 * is absent.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.widget.MaterialSegmentControl;
import com.cysario.sclib.R;

public final class MmaCardTypeSegmentControllerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialSegmentControl mmaSegmentSelector;

  private MmaCardTypeSegmentControllerBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialSegmentControl mmaSegmentSelector) {
    this.rootView = rootView;
    this.mmaSegmentSelector = mmaSegmentSelector;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MmaCardTypeSegmentControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the returned view is the layout root, then adds it to
   * parent when attachToParent is true. parent must be non-null in that case.
   */
  @NonNull
  public static MmaCardTypeSegmentControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mma_card_type_segment_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MmaCardTypeSegmentControllerBinding bind(@NonNull View rootView) {
    int id;
    // id is set before the lookup so that, if the block is left early, getResourceName below
    // reports this id.
    missingId: {
      id = R.id.mma_segment_selector;
      MaterialSegmentControl mmaSegmentSelector = ViewBindings.findChildViewById(rootView, id);
      if (mmaSegmentSelector == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root.
      return new MmaCardTypeSegmentControllerBinding((ConstraintLayout) rootView,
          mmaSegmentSelector);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
