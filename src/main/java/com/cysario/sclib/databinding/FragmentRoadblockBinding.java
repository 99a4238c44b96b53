/*
 * Binds the fragment_roadblock layout. Its LinearLayout root holds an AppBarLayout, a
 * MaterialToolbar, a title TextView inside the toolbar area, and a separate title and description.
 * inflate passes the tree to bind. bind looks up the five ids in a fixed order, stopping at the
 * first one not found, and only builds the binding when all five are present. Callers then read
 * the views through the final public fields.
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

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.cysario.sclib.R;

public final class FragmentRoadblockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout roadblockAppbar;

  @NonNull
  public final TextView roadblockDescription;

  @NonNull
  public final TextView roadblockTitle;

  /**
   * Bound apart from roadblockToolbarTitle; each has its own id, so a layout that drops either one
   * fails bind.
   */
  @NonNull
  public final MaterialToolbar roadblockToolbar;

  @NonNull
  public final TextView roadblockToolbarTitle;

  /**
   * Private; bind calls it only after each of the five lookups returned a view.
   */
  private FragmentRoadblockBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout roadblockAppbar, @NonNull TextView roadblockDescription,
      @NonNull TextView roadblockTitle, @NonNull MaterialToolbar roadblockToolbar,
      @NonNull TextView roadblockToolbarTitle) {
    this.rootView = rootView;
    this.roadblockAppbar = roadblockAppbar;
    this.roadblockDescription = roadblockDescription;
    this.roadblockTitle = roadblockTitle;
    this.roadblockToolbar = roadblockToolbar;
    this.roadblockToolbarTitle = roadblockToolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRoadblockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoadblockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params at inflation; the view joins the parent through
    // addView when attachToParent is true, which throws if the parent is null.
    View root = inflater.inflate(R.layout.fragment_roadblock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoadblockBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // id is set before each lookup so the code after the block knows which one failed. For
      // example, if the first four are found and roadblock_toolbar_title is not, id holds
      // R.id.roadblock_toolbar_title.
      id = R.id.roadblock_appbar;
      AppBarLayout roadblockAppbar = ViewBindings.findChildViewById(rootView, id);
      if (roadblockAppbar == null) {
        break missingId;
      }

      id = R.id.roadblock_description;
      TextView roadblockDescription = ViewBindings.findChildViewById(rootView, id);
      if (roadblockDescription == null) {
        break missingId;
      }

      id = R.id.roadblock_title;
      TextView roadblockTitle = ViewBindings.findChildViewById(rootView, id);
      if (roadblockTitle == null) {
        break missingId;
      }

      id = R.id.roadblock_toolbar;
      MaterialToolbar roadblockToolbar = ViewBindings.findChildViewById(rootView, id);
      if (roadblockToolbar == null) {
        break missingId;
      }

      id = R.id.roadblock_toolbar_title;
      TextView roadblockToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (roadblockToolbarTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of the tree is not a LinearLayout.
      return new FragmentRoadblockBinding((LinearLayout) rootView, roadblockAppbar,
          roadblockDescription, roadblockTitle, roadblockToolbar, roadblockToolbarTitle);
    }
    // Reached only by a break, so id is the first missing view; its resource name goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
