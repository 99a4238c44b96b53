/*
 * Gives typed access to an empty-state screen whose root is a NestedScrollView holding two
 * TextViews. bind resolves both text views by id under the root and builds the binding only when
 * both exist. Otherwise it throws a NullPointerException carrying the missing view's resource
 * name.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class FragmentMyTeamsEmptyBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView myTeamsEmptyAddTeams;

  @NonNull
  public final TextView myTeamsEmptyHaveAccount;

  private FragmentMyTeamsEmptyBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView myTeamsEmptyAddTeams, @NonNull TextView myTeamsEmptyHaveAccount) {
    this.rootView = rootView;
    this.myTeamsEmptyAddTeams = myTeamsEmptyAddTeams;
    this.myTeamsEmptyHaveAccount = myTeamsEmptyHaveAccount;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyTeamsEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyTeamsEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView below, so parent only supplies layout params here;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_my_teams_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyTeamsEmptyBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so the error names the missing one.
    int id;
    // Any break lands on the error path after the block; only a full run of both lookups reaches
    // the return.
    missingId: {
      id = R.id.my_teams_empty_add_teams;
      TextView myTeamsEmptyAddTeams = ViewBindings.findChildViewById(rootView, id);
      if (myTeamsEmptyAddTeams == null) {
        break missingId;
      }

      id = R.id.my_teams_empty_have_account;
      TextView myTeamsEmptyHaveAccount = ViewBindings.findChildViewById(rootView, id);
      if (myTeamsEmptyHaveAccount == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a NestedScrollView.
      return new FragmentMyTeamsEmptyBinding((NestedScrollView) rootView, myTeamsEmptyAddTeams,
          myTeamsEmptyHaveAccount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
