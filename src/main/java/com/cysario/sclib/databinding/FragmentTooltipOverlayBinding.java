/*
 * Holds typed references into the fragment_tooltip_overlay layout: a FrameLayout root, a popup
 * container, body text and two pointer images, one for each direction. inflate creates the tree
 * and passes it to bind. bind looks up the four views by id and builds the holder only if every
 * one exists; otherwise it throws a NullPointerException naming the missing id.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class FragmentTooltipOverlayBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns the FrameLayout type rather than
   * a plain View.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tooltipBodyText;

  @NonNull
  public final ImageView tooltipPointerDown;

  @NonNull
  public final ImageView tooltipPointerUp;

  @NonNull
  public final ConstraintLayout tooltipPopupContainer;

  private FragmentTooltipOverlayBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tooltipBodyText, @NonNull ImageView tooltipPointerDown,
      @NonNull ImageView tooltipPointerUp, @NonNull ConstraintLayout tooltipPopupContainer) {
    this.rootView = rootView;
    this.tooltipBodyText = tooltipBodyText;
    this.tooltipPointerDown = tooltipPointerDown;
    this.tooltipPointerUp = tooltipPointerUp;
    this.tooltipPopupContainer = tooltipPopupContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTooltipOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTooltipOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root, not the parent, because attaching is left to the addView call
    // that follows; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_tooltip_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTooltipOverlayBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Each break leaves the block with id set to the lookup that failed; for example, if both
    // pointer images are absent, only tooltip_pointer_down is reported, because it is searched
    // first.
    missingId: {
      id = R.id.tooltip_body_text;
      TextView tooltipBodyText = ViewBindings.findChildViewById(rootView, id);
      if (tooltipBodyText == null) {
        break missingId;
      }

      id = R.id.tooltip_pointer_down;
      ImageView tooltipPointerDown = ViewBindings.findChildViewById(rootView, id);
      if (tooltipPointerDown == null) {
        break missingId;
      }

      id = R.id.tooltip_pointer_up;
      ImageView tooltipPointerUp = ViewBindings.findChildViewById(rootView, id);
      if (tooltipPointerUp == null) {
        break missingId;
      }

      id = R.id.tooltip_popup_container;
      ConstraintLayout tooltipPopupContainer = ViewBindings.findChildViewById(rootView, id);
      if (tooltipPopupContainer == null) {
        break missingId;
      }

      return new FragmentTooltipOverlayBinding((FrameLayout) rootView, tooltipBodyText,
          tooltipPointerDown, tooltipPointerUp, tooltipPopupContainer);
    }
    // Reachable only through a break; the throw turns a missing view into an exception that
    // carries the full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
