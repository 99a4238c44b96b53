/*
 * Gives typed access to the fragment_alerts_favorite_player layout, whose root is a single
 * RecyclerView. Callers either inflate the layout through inflate, which ends in bind, or hand an
 * already inflated view to bind. In both cases rootView and recyclerView hold the same object.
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

public final class FragmentAlertsFavoritePlayerBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentAlertsFavoritePlayerBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlertsFavoritePlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlertsFavoritePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added afterwards, so the new root is returned rather
    // than the parent. The parent is still passed so the root gets that parent's layout params. If
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_alerts_favorite_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlertsFavoritePlayerBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at runtime, so a null argument is rejected here with
    // the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The list is the layout's root, so no child lookup is needed. A root of any other type fails
    // here with ClassCastException.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new FragmentAlertsFavoritePlayerBinding((RecyclerView) rootView, recyclerView);
  }
}
