/*
 * Binds the home_headline_with_hud layout, a ConstraintLayout root with two included children.
 * base_headline is bound as a HomeHeadlineItemBinding and hud_mid_event_layout as a
 * HomeMidEventHudCardBinding. bind resolves them in that order, finding each child by id and
 * passing it to its own binding class before moving on.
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

import com.cysario.sclib.R;

public final class HomeHeadlineWithHudBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HomeHeadlineItemBinding baseHeadline;

  /**
   * Nested binding for the mid-event HUD child, built from the view found under
   * hud_mid_event_layout.
   */
  @NonNull
  public final HomeMidEventHudCardBinding hudMidEventLayout;

  private HomeHeadlineWithHudBinding(@NonNull ConstraintLayout rootView,
      @NonNull HomeHeadlineItemBinding baseHeadline,
      @NonNull HomeMidEventHudCardBinding hudMidEventLayout) {
    this.rootView = rootView;
    this.baseHeadline = baseHeadline;
    this.hudMidEventLayout = hudMidEventLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeHeadlineWithHudBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeHeadlineWithHudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_headline_with_hud, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeHeadlineWithHudBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Either child lookup can break out of this block, leaving id on whichever of the two ids was
    // not found.
    missingId: {
      id = R.id.base_headline;
      View baseHeadline = ViewBindings.findChildViewById(rootView, id);
      if (baseHeadline == null) {
        break missingId;
      }
      // The headline is fully bound before the HUD child is looked up, so if the headline item
      // lacks one of its views, that inner failure surfaces first and a missing
      // hud_mid_event_layout is not reported.
      HomeHeadlineItemBinding binding_baseHeadline = HomeHeadlineItemBinding.bind(baseHeadline);

      id = R.id.hud_mid_event_layout;
      View hudMidEventLayout = ViewBindings.findChildViewById(rootView, id);
      if (hudMidEventLayout == null) {
        break missingId;
      }
      // The found view is handed to HomeMidEventHudCardBinding.bind; the outer binding is created
      // only after both nested binds return.
      HomeMidEventHudCardBinding binding_hudMidEventLayout = HomeMidEventHudCardBinding.bind(hudMidEventLayout);

      return new HomeHeadlineWithHudBinding((ConstraintLayout) rootView, binding_baseHeadline,
          binding_hudMidEventLayout);
    }
    // Runs only when base_headline or hud_mid_event_layout itself is absent; failures inside
    // HomeHeadlineItemBinding.bind propagate from that call instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
