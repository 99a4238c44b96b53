/*
 * Binds the fragment_pickem_lobby layout, whose root is itself a RecyclerView. bind exposes that
 * root twice, through getRoot and through pickemRecyclerView, and both refer to the same object.
 * No child lookup is needed, so the missing-id error cannot occur.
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

public final class FragmentPickemLobbyBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * Same instance as rootView, so setting an adapter through either reference affects the one
   * list.
   */
  @NonNull
  public final RecyclerView pickemRecyclerView;

  private FragmentPickemLobbyBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView pickemRecyclerView) {
    this.rootView = rootView;
    this.pickemRecyclerView = pickemRecyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPickemLobbyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPickemLobbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pickem_lobby, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPickemLobbyBinding bind(@NonNull View rootView) {
    // An explicit check, because @NonNull is not enforced at runtime. A root of another type fails
    // at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView pickemRecyclerView = (RecyclerView) rootView;

    return new FragmentPickemLobbyBinding((RecyclerView) rootView, pickemRecyclerView);
  }
}
