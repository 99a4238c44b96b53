/*
 * Inflates the tent_pole_segment_control layout, or wraps an existing view built from it, and
 * binds its FrameLayout root together with a single MaterialSegmentControl child found by id. Both
 * inflate overloads pass the root to bind. If the control cannot be found, bind throws a
 * NullPointerException that names the missing id's resource, so a mismatched layout fails at
 * binding time and not on first use.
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

public final class TentPoleSegmentControlBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialSegmentControl tentPoleMaterialSegmentControl;

  private TentPoleSegmentControlBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialSegmentControl tentPoleMaterialSegmentControl) {
    this.rootView = rootView;
    this.tentPoleMaterialSegmentControl = tentPoleMaterialSegmentControl;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TentPoleSegmentControlBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TentPoleSegmentControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout params only; addView attaches the view when asked,
    // and a true flag with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.tent_pole_segment_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TentPoleSegmentControlBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the missing child view.
    int id;
    // The id is set before the lookup, so a break carries the id of the control that could not be
    // found down to the error below.
    missingId: {
      id = R.id.tent_pole_material_segment_control;
      MaterialSegmentControl tentPoleMaterialSegmentControl = ViewBindings.findChildViewById(rootView, id);
      if (tentPoleMaterialSegmentControl == null) {
        break missingId;
      }

      // This is reached only when the control was found; the root must be a FrameLayout, otherwise
      // the cast throws ClassCastException.
      return new TentPoleSegmentControlBinding((FrameLayout) rootView,
          tentPoleMaterialSegmentControl);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message; with
    // only one lookup, this name is always that of the segment control's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
