/*
 * Binds the create-pool dialog layout, whose ConstraintLayout root holds a PrimeButton, a close
 * image, and title and description text views. inflate produces the tree and passes it to bind,
 * which looks up the four children in a fixed order. The root is cast only in the constructor
 * call, after every lookup has succeeded, so the binding has no separately named root field.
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

public final class FragmentCreatePoolDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PrimeButton createPoolButton;

  @NonNull
  public final ImageView createPoolClose;

  @NonNull
  public final TextView createPoolDescription;

  @NonNull
  public final TextView createPoolTitle;

  private FragmentCreatePoolDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull PrimeButton createPoolButton, @NonNull ImageView createPoolClose,
      @NonNull TextView createPoolDescription, @NonNull TextView createPoolTitle) {
    this.rootView = rootView;
    this.createPoolButton = createPoolButton;
    this.createPoolClose = createPoolClose;
    this.createPoolDescription = createPoolDescription;
    this.createPoolTitle = createPoolTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreatePoolDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreatePoolDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the dialog's own root; attaching, if
    // requested, happens on the next line.
    View root = inflater.inflate(R.layout.fragment_create_pool_dialog, parent, false);
    // Throws NullPointerException if attachToParent is true while parent is null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreatePoolDialogBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup jumps to the code after the block with id naming that view; for example, a
    // missing close image leaves id equal to R.id.create_pool_close even though the button was
    // found.
    missingId: {
      id = R.id.create_pool_button;
      PrimeButton createPoolButton = ViewBindings.findChildViewById(rootView, id);
      if (createPoolButton == null) {
        break missingId;
      }

      id = R.id.create_pool_close;
      ImageView createPoolClose = ViewBindings.findChildViewById(rootView, id);
      if (createPoolClose == null) {
        break missingId;
      }

      id = R.id.create_pool_description;
      TextView createPoolDescription = ViewBindings.findChildViewById(rootView, id);
      if (createPoolDescription == null) {
        break missingId;
      }

      id = R.id.create_pool_title;
      TextView createPoolTitle = ViewBindings.findChildViewById(rootView, id);
      if (createPoolTitle == null) {
        break missingId;
      }

      // The cast sits here, after the four lookups, so a root that is not a ConstraintLayout
      // throws ClassCastException only when all four children exist.
      return new FragmentCreatePoolDialogBinding((ConstraintLayout) rootView, createPoolButton,
          createPoolClose, createPoolDescription, createPoolTitle);
    }
    // getResourceName gives the package:id/entry form of the failing ID, used as the end of the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
