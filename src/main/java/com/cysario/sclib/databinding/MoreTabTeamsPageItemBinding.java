/*
 * Wraps the more_tab_teams_page_item layout, whose root is a RecyclerView and the only view
 * exposed: inflate builds it from its layout resource and bind checks it for null, casts it and
 * keeps it in both final fields.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cysario.sclib.R;

public final class MoreTabTeamsPageItemBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final RecyclerView moreTabTeamsPageRecyclerView;

  private MoreTabTeamsPageItemBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView moreTabTeamsPageRecyclerView) {
    this.rootView = rootView;
    this.moreTabTeamsPageRecyclerView = moreTabTeamsPageRecyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreTabTeamsPageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so no parent layout params reach the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreTabTeamsPageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached; parent is used only for layout params.
    View root = inflater.inflate(R.layout.more_tab_teams_page_item, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreTabTeamsPageItemBinding bind(@NonNull View rootView) {
    // No child is looked up, so this check is what rejects a null root, with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RecyclerView throws ClassCastException here.
    RecyclerView moreTabTeamsPageRecyclerView = (RecyclerView) rootView;

    return new MoreTabTeamsPageItemBinding((RecyclerView) rootView, moreTabTeamsPageRecyclerView);
  }
}
