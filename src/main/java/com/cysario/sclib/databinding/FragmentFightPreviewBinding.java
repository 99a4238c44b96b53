/*
 * Binds fragment_fight_preview, whose only view is a RecyclerView acting as both root and
 * mmaFightPreviewRecyclerView; inflate builds it and bind wraps it.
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

public final class FragmentFightPreviewBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView mmaFightPreviewRecyclerView;

  private FragmentFightPreviewBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView mmaFightPreviewRecyclerView) {
    this.rootView = rootView;
    this.mmaFightPreviewRecyclerView = mmaFightPreviewRecyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFightPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFightPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; when attachToParent is true the root is added below,
    // so parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_fight_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFightPreviewBinding bind(@NonNull View rootView) {
    // Null must be caught here because the cast alone would accept it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No ID lookup is needed since the list is the root; any other root type throws
    // ClassCastException.
    RecyclerView mmaFightPreviewRecyclerView = (RecyclerView) rootView;

    return new FragmentFightPreviewBinding((RecyclerView) rootView, mmaFightPreviewRecyclerView);
  }
}
