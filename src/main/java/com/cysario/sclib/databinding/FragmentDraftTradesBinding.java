/*
 * Binds fragment_draft_trades, a layout made of a single RecyclerView that serves both as root and
 * as draftTradesList.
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

public final class FragmentDraftTradesBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * Same object as rootView, exposed under the list's own name.
   */
  @NonNull
  public final RecyclerView draftTradesList;

  private FragmentDraftTradesBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView draftTradesList) {
    this.rootView = rootView;
    this.draftTradesList = draftTradesList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDraftTradesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDraftTradesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when given, but the root is only added to it when
    // attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_draft_trades, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDraftTradesBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout's root is changed to another type.
    RecyclerView draftTradesList = (RecyclerView) rootView;

    return new FragmentDraftTradesBinding((RecyclerView) rootView, draftTradesList);
  }
}
