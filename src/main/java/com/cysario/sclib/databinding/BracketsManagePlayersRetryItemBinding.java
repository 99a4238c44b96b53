/*
 * Binds the brackets_manage_players_retry_item layout, a FrameLayout root with one PrimeButton, to
 * a typed field. inflate builds the tree from the layout and calls bind, which finds the button by
 * id and builds the object, or throws a NullPointerException naming the missing id.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.widget.PrimeButton;
import com.cysario.sclib.R;

public final class BracketsManagePlayersRetryItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PrimeButton bracketsPoolManagePlayersRetryButton;

  private BracketsManagePlayersRetryItemBinding(@NonNull FrameLayout rootView,
      @NonNull PrimeButton bracketsPoolManagePlayersRetryButton) {
    this.rootView = rootView;
    this.bracketsPoolManagePlayersRetryButton = bracketsPoolManagePlayersRetryButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BracketsManagePlayersRetryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root; the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BracketsManagePlayersRetryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; the addView below does, and it throws when attachToParent is
    // true but parent is null.
    View root = inflater.inflate(R.layout.brackets_manage_players_retry_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BracketsManagePlayersRetryItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.brackets_pool_manage_players_retry_button;
      // A widget of another class under this id throws ClassCastException at the assignment
      // instead of reaching the missing-view path.
      PrimeButton bracketsPoolManagePlayersRetryButton = ViewBindings.findChildViewById(rootView, id);
      if (bracketsPoolManagePlayersRetryButton == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new BracketsManagePlayersRetryItemBinding((FrameLayout) rootView,
          bracketsPoolManagePlayersRetryButton);
    }
    // Converts the failed id into its resource name so the exception shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
