/*
 * Wraps the gametracker_segment_button layout, whose root is a single TextView used as the segment
 * label. getRoot and segmentButtonLabel therefore return the same view. Both inflate overloads end
 * in bind, which does no child lookup.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cysario.sclib.R;

public final class GametrackerSegmentButtonBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView segmentButtonLabel;

  private GametrackerSegmentButtonBinding(@NonNull TextView rootView,
      @NonNull TextView segmentButtonLabel) {
    this.rootView = rootView;
    this.segmentButtonLabel = segmentButtonLabel;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static GametrackerSegmentButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the label detached, so root layout_ attributes are
    // ignored for now.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GametrackerSegmentButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gametracker_segment_button, parent, false);
    // A null parent with this flag set makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GametrackerSegmentButtonBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time; this check stops a null view from becoming a binding
    // with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view passed in is not a TextView.
    TextView segmentButtonLabel = (TextView) rootView;

    return new GametrackerSegmentButtonBinding((TextView) rootView, segmentButtonLabel);
  }
}
