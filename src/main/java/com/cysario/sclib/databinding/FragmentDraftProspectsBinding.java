/*
 * Binds the fragment_draft_prospects layout, whose root view is itself the RecyclerView exposed as
 * draftProspectsList; inflate builds the view tree and hands its root to bind.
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

public final class FragmentDraftProspectsBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView draftProspectsList;

  private FragmentDraftProspectsBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView draftProspectsList) {
    this.rootView = rootView;
    this.draftProspectsList = draftProspectsList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDraftProspectsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDraftProspectsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by hand below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_draft_prospects, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDraftProspectsBinding bind(@NonNull View rootView) {
    // A null root is rejected before the cast, since casting null would succeed silently.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Root and list are one object, so a root that is not a RecyclerView fails this cast with
    // ClassCastException.
    RecyclerView draftProspectsList = (RecyclerView) rootView;

    return new FragmentDraftProspectsBinding((RecyclerView) rootView, draftProspectsList);
  }
}
