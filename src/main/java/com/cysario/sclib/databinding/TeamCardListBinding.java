/*
 * Binds team_card_list, whose root view is itself the RecyclerView, so bind does no child lookups.
 * It only checks for null and casts the root, storing it as both the root and teamCardList.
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

public final class TeamCardListBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView teamCardList;

  private TeamCardListBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView teamCardList) {
    this.rootView = rootView;
    this.teamCardList = teamCardList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamCardListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeamCardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.team_card_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamCardListBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would produce a binding
    // with two null fields. The check makes the failure happen here, with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new TeamCardListBinding((RecyclerView) rootView, (RecyclerView) rootView);
  }
}
