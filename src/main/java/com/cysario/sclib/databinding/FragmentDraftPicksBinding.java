/*
 * Binds fragment_draft_picks, whose whole layout is a single RecyclerView, so bind does no child
 * lookup and draftPicksList is the same object as the root. bind rejects a null view explicitly
 * and otherwise casts it, throwing ClassCastException if it is not a RecyclerView.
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

public final class FragmentDraftPicksBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView draftPicksList;

  private FragmentDraftPicksBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView draftPicksList) {
    this.rootView = rootView;
    this.draftPicksList = draftPicksList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDraftPicksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDraftPicksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_draft_picks, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent makes this throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDraftPicksBinding bind(@NonNull View rootView) {
    // With no lookup to fail, casting null would succeed and yield a binding whose fields are
    // null; this check stops that and names the argument instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView draftPicksList = (RecyclerView) rootView;

    return new FragmentDraftPicksBinding((RecyclerView) rootView, draftPicksList);
  }
}
