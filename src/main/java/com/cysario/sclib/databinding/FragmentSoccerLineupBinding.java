/*
 * Binds the soccer lineup layout, whose root is a RecyclerView and the only bound view. inflate
 * builds the tree from R.layout.fragment_soccer_lineup and bind wraps the root, so getRoot and
 * soccerLineupRecyclerView are the same object.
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

public final class FragmentSoccerLineupBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView soccerLineupRecyclerView;

  private FragmentSoccerLineupBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView soccerLineupRecyclerView) {
    this.rootView = rootView;
    this.soccerLineupRecyclerView = soccerLineupRecyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSoccerLineupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSoccerLineupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_soccer_lineup, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSoccerLineupBinding bind(@NonNull View rootView) {
    // There are no child ids to look up. A null root is reported by this explicit exception, and a
    // root of any type other than RecyclerView fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView rootViewRv = (RecyclerView) rootView;
    return new FragmentSoccerLineupBinding(rootViewRv, rootViewRv);
  }
}
