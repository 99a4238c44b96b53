/*
 * Binds a layout made of a single RecyclerView for soccer plays. The root and the named field are
 * the same view, so bind only checks for null and casts, with no id lookup.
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

public final class FragmentSoccerPlaysBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView soccerPlaysRecyclerView;

  private FragmentSoccerPlaysBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView soccerPlaysRecyclerView) {
    this.rootView = rootView;
    this.soccerPlaysRecyclerView = soccerPlaysRecyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSoccerPlaysBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSoccerPlaysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root correct layout parameters;
    // attaching happens on the next line and needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_soccer_plays, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSoccerPlaysBinding bind(@NonNull View rootView) {
    // A null root would otherwise pass both casts and yield a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Fails with ClassCastException if the layout's root is some other view type.
    RecyclerView soccerPlaysRecyclerView = (RecyclerView) rootView;

    return new FragmentSoccerPlaysBinding((RecyclerView) rootView, soccerPlaysRecyclerView);
  }
}
