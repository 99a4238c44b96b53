/*
 * Binds the date header layout, whose root is a material TabLayout exposed both through getRoot
 * and as scoresDateHeaderTabs. Both inflate overloads end in bind, which rejects a null view and
 * casts it.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.cysario.sclib.R;

public final class ScoresDateHeaderV2Binding implements ViewBinding {
  @NonNull
  private final TabLayout rootView;

  @NonNull
  public final TabLayout scoresDateHeaderTabs;

  private ScoresDateHeaderV2Binding(@NonNull TabLayout rootView,
      @NonNull TabLayout scoresDateHeaderTabs) {
    this.rootView = rootView;
    this.scoresDateHeaderTabs = scoresDateHeaderTabs;
  }

  @Override
  @NonNull
  public TabLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScoresDateHeaderV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScoresDateHeaderV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the TabLayout rather than the parent, which is what the
    // cast in bind expects.
    View root = inflater.inflate(R.layout.scores_date_header_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScoresDateHeaderV2Binding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Same object as the root; a view that is not a TabLayout fails here with ClassCastException.
    TabLayout scoresDateHeaderTabs = (TabLayout) rootView;

    return new ScoresDateHeaderV2Binding((TabLayout) rootView, scoresDateHeaderTabs);
  }
}
