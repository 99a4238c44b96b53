/*
 * Wraps an item layout with a ConstraintLayout root holding two TextViews: inflate builds the
 * views from its layout resource and passes the root to bind, which finds the item text and the
 * plus text and stores them with the root in final fields. The constructor is private, so bind is
 * the only way an instance is made, and each field is assigned once.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class MvpdAuthenticatedParamountPlusProviderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same view as rootView, cast from the one root.
   */
  @NonNull
  public final ConstraintLayout mvpdAuthenticatedItemContainer;

  @NonNull
  public final TextView mvpdAuthenticatedItemText;

  @NonNull
  public final TextView mvpdAuthenticatedItemTextPlus;

  private MvpdAuthenticatedParamountPlusProviderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout mvpdAuthenticatedItemContainer,
      @NonNull TextView mvpdAuthenticatedItemText,
      @NonNull TextView mvpdAuthenticatedItemTextPlus) {
    this.rootView = rootView;
    this.mvpdAuthenticatedItemContainer = mvpdAuthenticatedItemContainer;
    this.mvpdAuthenticatedItemText = mvpdAuthenticatedItemText;
    this.mvpdAuthenticatedItemTextPlus = mvpdAuthenticatedItemTextPlus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MvpdAuthenticatedParamountPlusProviderItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the root receives no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MvpdAuthenticatedParamountPlusProviderItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so attaching can be done, or skipped, below.
    View root = inflater.inflate(R.layout.mvpd_authenticated_paramount_plus_provider_item, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MvpdAuthenticatedParamountPlusProviderItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    ConstraintLayout mvpdAuthenticatedItemContainer = (ConstraintLayout) rootView;

    int id;
    // The item text is looked up before the plus text; if both are missing, the break leaves id at
    // R.id.mvpd_authenticated_item_text, so that is the name reported.
    missingId: {
      id = R.id.mvpd_authenticated_item_text;
      TextView mvpdAuthenticatedItemText = ViewBindings.findChildViewById(rootView, id);
      if (mvpdAuthenticatedItemText == null) {
        break missingId;
      }

      id = R.id.mvpd_authenticated_item_text_plus;
      // A view found with this id that is not a TextView throws ClassCastException on assignment,
      // not the missing-view error.
      TextView mvpdAuthenticatedItemTextPlus = ViewBindings.findChildViewById(rootView, id);
      if (mvpdAuthenticatedItemTextPlus == null) {
        break missingId;
      }

      // Both casts of rootView give the same object, so the container field and the root field are
      // identical.
      return new MvpdAuthenticatedParamountPlusProviderItemBinding((ConstraintLayout) rootView, mvpdAuthenticatedItemContainer,
          mvpdAuthenticatedItemText, mvpdAuthenticatedItemTextPlus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
