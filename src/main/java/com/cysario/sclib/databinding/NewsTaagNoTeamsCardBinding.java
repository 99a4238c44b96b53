/*
 * Wraps the inflated news_taag_no_teams_card layout and holds typed references to its eight
 * required child views. There are two ways in: the inflate overloads, which both finish in bind,
 * or a direct call to bind on an existing view. bind looks up the children in a fixed order, and
 * the first one it cannot find stops construction with an exception that names its id. A binding
 * object therefore exists only when every field is filled.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.widget.PrimeButton;
import com.cysario.sclib.R;

public final class NewsTaagNoTeamsCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView logo1;

  @NonNull
  public final ImageView logo2;

  @NonNull
  public final ImageView logo3;

  @NonNull
  public final PrimeButton taagNoTeamsAddButton;

  @NonNull
  public final ImageView taagNoTeamsDismiss;

  @NonNull
  public final TextView taagNoTeamsHeader;

  @NonNull
  public final TextView taagNoTeamsMessage;

  @NonNull
  public final PrimeButton taagNoTeamsSignIn;

  /**
   * The constructor is private, so bind is the only way to build a binding, and it does so only
   * after every view has passed its null check.
   */
  private NewsTaagNoTeamsCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView logo1,
      @NonNull ImageView logo2, @NonNull ImageView logo3,
      @NonNull PrimeButton taagNoTeamsAddButton, @NonNull ImageView taagNoTeamsDismiss,
      @NonNull TextView taagNoTeamsHeader, @NonNull TextView taagNoTeamsMessage,
      @NonNull PrimeButton taagNoTeamsSignIn) {
    this.rootView = rootView;
    this.logo1 = logo1;
    this.logo2 = logo2;
    this.logo3 = logo3;
    this.taagNoTeamsAddButton = taagNoTeamsAddButton;
    this.taagNoTeamsDismiss = taagNoTeamsDismiss;
    this.taagNoTeamsHeader = taagNoTeamsHeader;
    this.taagNoTeamsMessage = taagNoTeamsMessage;
    this.taagNoTeamsSignIn = taagNoTeamsSignIn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This overload has no parent, so the root's own layout_ attributes get no layout params, and
   * the caller must supply them when adding the view.
   */
  @NonNull
  public static NewsTaagNoTeamsCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsTaagNoTeamsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build fitting layout params for the root.
    // Attaching is always false here and is done by hand below.
    View root = inflater.inflate(R.layout.news_taag_no_teams_card, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsTaagNoTeamsCardBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A null lookup breaks out of this block and skips the return, so falling out means id names
    // the first missing view. For example, if logo1 and logo2 exist but logo3 does not, id is left
    // at R.id.logo3 and the later views are never searched.
    missingId: {
      id = R.id.logo1;
      // findChildViewById is generic, so the result is cast on assignment. A view of another class
      // under this id throws ClassCastException, not the missing-view error.
      ImageView logo1 = ViewBindings.findChildViewById(rootView, id);
      if (logo1 == null) {
        break missingId;
      }

      id = R.id.logo2;
      ImageView logo2 = ViewBindings.findChildViewById(rootView, id);
      if (logo2 == null) {
        break missingId;
      }

      id = R.id.logo3;
      ImageView logo3 = ViewBindings.findChildViewById(rootView, id);
      if (logo3 == null) {
        break missingId;
      }

      id = R.id.taag_no_teams_add_button;
      PrimeButton taagNoTeamsAddButton = ViewBindings.findChildViewById(rootView, id);
      if (taagNoTeamsAddButton == null) {
        break missingId;
      }

      id = R.id.taag_no_teams_dismiss;
      ImageView taagNoTeamsDismiss = ViewBindings.findChildViewById(rootView, id);
      if (taagNoTeamsDismiss == null) {
        break missingId;
      }

      id = R.id.taag_no_teams_header;
      TextView taagNoTeamsHeader = ViewBindings.findChildViewById(rootView, id);
      if (taagNoTeamsHeader == null) {
        break missingId;
      }

      id = R.id.taag_no_teams_message;
      TextView taagNoTeamsMessage = ViewBindings.findChildViewById(rootView, id);
      if (taagNoTeamsMessage == null) {
        break missingId;
      }

      id = R.id.taag_no_teams_sign_in;
      PrimeButton taagNoTeamsSignIn = ViewBindings.findChildViewById(rootView, id);
      if (taagNoTeamsSignIn == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast even after every child was found.
      return new NewsTaagNoTeamsCardBinding((ConstraintLayout) rootView, logo1, logo2, logo3,
          taagNoTeamsAddButton, taagNoTeamsDismiss, taagNoTeamsHeader, taagNoTeamsMessage,
          taagNoTeamsSignIn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
