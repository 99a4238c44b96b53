/*
 * Binds the fragment_alerts_favorite_teams layout, whose root is a single RecyclerView, to typed
 * fields. inflate builds the view and passes it to bind, and bind can also wrap a view inflated
 * elsewhere. The root and recyclerView are always the same object.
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

public final class FragmentAlertsFavoriteTeamsBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentAlertsFavoriteTeamsBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentAlertsFavoriteTeamsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlertsFavoriteTeamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then calling addView makes the result the inflated root
    // rather than the parent. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_alerts_favorite_teams, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlertsFavoriteTeamsBinding bind(@NonNull View rootView) {
    // Null is checked explicitly because the annotation only documents the contract.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view is the list itself, so it is cast instead of searched for. A root of another
    // type throws ClassCastException.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new FragmentAlertsFavoriteTeamsBinding((RecyclerView) rootView, recyclerView);
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }
}
