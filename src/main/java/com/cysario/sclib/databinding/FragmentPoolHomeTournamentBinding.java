/*
 * Binds the fragment_pool_home_tournament layout, whose root is itself a RecyclerView, so there
 * are no children to look up. inflate hands the inflated root to bind. bind casts the root and
 * stores the same object as both the root and the recycler field.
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

public final class FragmentPoolHomeTournamentBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView poolHomeTournamentRecycler;

  /**
   * Private; bind passes one view for both arguments, so getRoot and the public field return the
   * same object.
   */
  private FragmentPoolHomeTournamentBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView poolHomeTournamentRecycler) {
    this.rootView = rootView;
    this.poolHomeTournamentRecycler = poolHomeTournamentRecycler;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPoolHomeTournamentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPoolHomeTournamentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pool_home_tournament, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPoolHomeTournamentBinding bind(@NonNull View rootView) {
    // An explicit null check is needed here because no child lookup runs that would otherwise fail
    // on a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a RecyclerView.
    RecyclerView poolHomeTournamentRecycler = (RecyclerView) rootView;

    return new FragmentPoolHomeTournamentBinding((RecyclerView) rootView,
        poolHomeTournamentRecycler);
  }
}
