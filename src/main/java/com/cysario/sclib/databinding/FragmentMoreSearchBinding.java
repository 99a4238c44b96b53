/*
 * Inflates or wraps the fragment_more_search layout and gives typed access to its list, tab strip
 * and toolbar. The LinearLayout root is available both from getRoot and from moreSearchRoot.
 * Inflation always goes through bind, which throws a NullPointerException naming the first of the
 * three child ids it cannot find.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.cysario.sclib.R;

public final class FragmentMoreSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView moreSearchRecyclerView;

  /**
   * Same object as rootView. bind fills it by casting the root, not by lookup.
   */
  @NonNull
  public final LinearLayout moreSearchRoot;

  @NonNull
  public final TabLayout moreSearchTabLayout;

  @NonNull
  public final MaterialToolbar moreSearchToolBar;

  private FragmentMoreSearchBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView moreSearchRecyclerView, @NonNull LinearLayout moreSearchRoot,
      @NonNull TabLayout moreSearchTabLayout, @NonNull MaterialToolbar moreSearchToolBar) {
    this.rootView = rootView;
    this.moreSearchRecyclerView = moreSearchRecyclerView;
    this.moreSearchRoot = moreSearchRoot;
    this.moreSearchTabLayout = moreSearchTabLayout;
    this.moreSearchToolBar = moreSearchToolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoreSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no LayoutParams and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the root comes back rather than parent. parent only supplies
    // LayoutParams, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_more_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreSearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order below. If several ids are missing, only the first is reported; for
    // example, more_search_recycler_view is reported whenever it is absent.
    missingId: {
      id = R.id.more_search_recycler_view;
      RecyclerView moreSearchRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (moreSearchRecyclerView == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Any other class fails here with ClassCastException before
      // the tab and toolbar lookups run.
      LinearLayout moreSearchRoot = (LinearLayout) rootView;

      id = R.id.more_search_tab_layout;
      TabLayout moreSearchTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (moreSearchTabLayout == null) {
        break missingId;
      }

      id = R.id.more_search_tool_bar;
      MaterialToolbar moreSearchToolBar = ViewBindings.findChildViewById(rootView, id);
      if (moreSearchToolBar == null) {
        break missingId;
      }

      // Reached only when all three child lookups found their views.
      return new FragmentMoreSearchBinding((LinearLayout) rootView, moreSearchRecyclerView,
          moreSearchRoot, moreSearchTabLayout, moreSearchToolBar);
    }
    // The message carries the full resource name of the failed id, not its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
