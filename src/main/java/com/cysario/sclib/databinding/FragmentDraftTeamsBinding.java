/*
 * Binds the fragment_draft_teams layout, where the root RecyclerView is also the draftTeamsList
 * field; both inflate overloads end in bind.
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

public final class FragmentDraftTeamsBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView draftTeamsList;

  private FragmentDraftTeamsBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView draftTeamsList) {
    this.rootView = rootView;
    this.draftTeamsList = draftTeamsList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDraftTeamsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDraftTeamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView lets bind run on the root either way; a
    // null parent with attachToParent true throws on addView.
    View root = inflater.inflate(R.layout.fragment_draft_teams, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDraftTeamsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // draftTeamsList and rootView hold the same view; any other root type throws
    // ClassCastException.
    RecyclerView draftTeamsList = (RecyclerView) rootView;

    return new FragmentDraftTeamsBinding((RecyclerView) rootView, draftTeamsList);
  }
}
