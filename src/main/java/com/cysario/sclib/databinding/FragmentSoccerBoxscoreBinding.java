/*
 * Binds a layout whose root view is itself the box-score RecyclerView, so bind does no child
 * lookup and getRoot and soccerBoxscoreRecyclerView return the same object.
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

public final class FragmentSoccerBoxscoreBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView soccerBoxscoreRecyclerView;

  private FragmentSoccerBoxscoreBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView soccerBoxscoreRecyclerView) {
    this.rootView = rootView;
    this.soccerBoxscoreRecyclerView = soccerBoxscoreRecyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSoccerBoxscoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSoccerBoxscoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends only layout parameters here; the addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_soccer_boxscore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSoccerBoxscoreBinding bind(@NonNull View rootView) {
    // The casts below let a null value through unchanged, so this check is what keeps a binding
    // from holding null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a RecyclerView.
    RecyclerView soccerBoxscoreRecyclerView = (RecyclerView) rootView;

    return new FragmentSoccerBoxscoreBinding((RecyclerView) rootView, soccerBoxscoreRecyclerView);
  }
}
