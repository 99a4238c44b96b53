/*
 * Binds the fragment_bracket_region_left layout, whose root must be a ScrollView, to its single
 * required child, a RegionConstraintLayout. inflate builds the tree and passes it to bind. bind
 * throws if the child is missing, so a returned binding never holds null.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.brackets.entry.ui.view.RegionConstraintLayout;
import com.cysario.sclib.R;

public final class FragmentBracketRegionLeftBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RegionConstraintLayout bracketRegionCellGroup;

  private FragmentBracketRegionLeftBinding(@NonNull ScrollView rootView,
      @NonNull RegionConstraintLayout bracketRegionCellGroup) {
    this.rootView = rootView;
    this.bracketRegionCellGroup = bracketRegionCellGroup;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBracketRegionLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBracketRegionLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so attaching happens only through the addView below, after inflation.
    View root = inflater.inflate(R.layout.fragment_bracket_region_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBracketRegionLeftBinding bind(@NonNull View rootView) {
    // Only one required child, so a single null check replaces the labelled block used by bindings
    // with many views.
    int id = R.id.bracket_region_cell_group;
    RegionConstraintLayout bracketRegionCellGroup = ViewBindings.findChildViewById(rootView, id);
    if (bracketRegionCellGroup == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Throws ClassCastException if the layout's root is not a ScrollView.
    return new FragmentBracketRegionLeftBinding((ScrollView) rootView, bracketRegionCellGroup);
  }
}
