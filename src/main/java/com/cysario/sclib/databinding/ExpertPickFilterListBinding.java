/*
 * Binds a layout that is a single RecyclerView used as the expert picks filter list. The public
 * expertPicksFilterList field and getRoot() return that same RecyclerView. inflate creates
 * expert_pick_filter_list and hands it to bind, which skips id lookups because the list is the
 * root.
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

public final class ExpertPickFilterListBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView expertPicksFilterList;

  private ExpertPickFilterListBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView expertPicksFilterList) {
    this.rootView = rootView;
    this.expertPicksFilterList = expertPicksFilterList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpertPickFilterListBinding inflate(@NonNull LayoutInflater inflater) {
    // The list is inflated detached and without container layout params, and the caller is left to
    // add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpertPickFilterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater; it happens in the next step only when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.expert_pick_filter_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind fails with NullPointerException naming rootView on null, and with ClassCastException when
   * the root is not a RecyclerView. Otherwise it always returns a binding.
   */
  @NonNull
  public static ExpertPickFilterListBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is nothing to search, because the root is the list, so the field is simply the cast
    // root.
    RecyclerView expertPicksFilterList = (RecyclerView) rootView;

    return new ExpertPickFilterListBinding((RecyclerView) rootView, expertPicksFilterList);
  }
}
