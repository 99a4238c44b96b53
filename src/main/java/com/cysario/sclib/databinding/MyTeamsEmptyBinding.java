/*
 * Wraps the my_teams_empty layout: inflate builds it from its layout resource and bind finds two
 * PrimeButton children under the root and stores them with the root in final fields. The private
 * constructor leaves bind as the only path to an instance.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.widget.PrimeButton;
import com.cysario.sclib.R;

public final class MyTeamsEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PrimeButton myTeamsEmptyAddTeams;

  @NonNull
  public final PrimeButton myTeamsEmptyHaveAccount;

  private MyTeamsEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull PrimeButton myTeamsEmptyAddTeams,
      @NonNull PrimeButton myTeamsEmptyHaveAccount) {
    this.rootView = rootView;
    this.myTeamsEmptyAddTeams = myTeamsEmptyAddTeams;
    this.myTeamsEmptyHaveAccount = myTeamsEmptyHaveAccount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyTeamsEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root is detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyTeamsEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached; parent only supplies layout params.
    View root = inflater.inflate(R.layout.my_teams_empty, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyTeamsEmptyBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The add-teams button is checked first; with it present and the have-account button absent,
    // id stays R.id.my_teams_empty_have_account when the block is left.
    missingId: {
      id = R.id.my_teams_empty_add_teams;
      // A view with this id that is not a PrimeButton throws ClassCastException on assignment.
      PrimeButton myTeamsEmptyAddTeams = ViewBindings.findChildViewById(rootView, id);
      if (myTeamsEmptyAddTeams == null) {
        break missingId;
      }

      id = R.id.my_teams_empty_have_account;
      PrimeButton myTeamsEmptyHaveAccount = ViewBindings.findChildViewById(rootView, id);
      if (myTeamsEmptyHaveAccount == null) {
        break missingId;
      }

      return new MyTeamsEmptyBinding((LinearLayout) rootView, myTeamsEmptyAddTeams,
          myTeamsEmptyHaveAccount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
