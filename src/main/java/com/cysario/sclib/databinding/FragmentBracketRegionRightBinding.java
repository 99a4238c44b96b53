/*
 * Binds the fragment_bracket_region_right layout, whose root must be a ScrollView, to its single
 * required child, a RegionConstraintLayout. It matches the left-region binding apart from the
 * layout it inflates. A returned binding never holds a null child, because bind throws first.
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

public final class FragmentBracketRegionRightBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RegionConstraintLayout bracketRegionCellGroup;

  private FragmentBracketRegionRightBinding(@NonNull ScrollView rootView,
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
  public static FragmentBracketRegionRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBracketRegionRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, or addView below fails on null.
    View root = inflater.inflate(R.layout.fragment_bracket_region_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBracketRegionRightBinding bind(@NonNull View rootView) {
    // The same id name as in the left layout; each lookup stays inside this root's tree, so the
    // two layouts do not clash.
    int id = R.id.bracket_region_cell_group;
    RegionConstraintLayout bracketRegionCellGroup = ViewBindings.findChildViewById(rootView, id);
    if (bracketRegionCellGroup == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Throws ClassCastException if the layout's root is not a ScrollView.
    return new FragmentBracketRegionRightBinding((ScrollView) rootView, bracketRegionCellGroup);
  }
}
