/*
 * Binds the fragment_bracket_region_container layout: a LinearLayout root with a TabLayout and a
 * FragmentContainerView. inflate creates the tree and delegates to bind. bind resolves both
 * children by ID and returns a binding, or throws, naming whichever of the two was not found
 * first.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.cysario.sclib.R;

public final class FragmentBracketRegionContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout bracketContainerTabs;

  @NonNull
  public final FragmentContainerView bracketRegion;

  private FragmentBracketRegionContainerBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout bracketContainerTabs, @NonNull FragmentContainerView bracketRegion) {
    this.rootView = rootView;
    this.bracketContainerTabs = bracketContainerTabs;
    this.bracketRegion = bracketRegion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBracketRegionContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBracketRegionContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is done below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_bracket_region_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBracketRegionContainerBinding bind(@NonNull View rootView) {
    // Looks up each required child; breaks out with the ID of the first one missing.
    int id;
    missingId: {
      // With the tab layout missing, the break happens here and the message names
      // bracket_container_tabs; bracket_region is then never looked up.
      id = R.id.bracket_container_tabs;
      TabLayout bracketContainerTabs = ViewBindings.findChildViewById(rootView, id);
      if (bracketContainerTabs == null) {
        break missingId;
      }

      id = R.id.bracket_region;
      FragmentContainerView bracketRegion = ViewBindings.findChildViewById(rootView, id);
      if (bracketRegion == null) {
        break missingId;
      }

      // Both lookups succeeded. The root must be a LinearLayout, or this cast throws
      // ClassCastException.
      return new FragmentBracketRegionContainerBinding((LinearLayout) rootView,
          bracketContainerTabs, bracketRegion);
    }
    // id still holds the ID assigned just before the failed lookup, so the message names that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
