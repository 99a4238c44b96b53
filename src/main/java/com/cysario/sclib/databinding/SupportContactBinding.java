/*
 * Binds the support contact layout: a ConstraintLayout root holding a name TextView and a suffix
 * TextView. Both inflate overloads finish in bind, which searches beneath the root for each id in
 * turn and throws a NullPointerException naming the first id it fails to find.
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

public final class SupportContactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView supportContactName;

  @NonNull
  public final TextView supportContactSuffix;

  private SupportContactBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView supportContactName, @NonNull TextView supportContactSuffix) {
    this.rootView = rootView;
    this.supportContactName = supportContactName;
    this.supportContactSuffix = supportContactSuffix;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SupportContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching, which yields a root that the caller
    // must add to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupportContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.support_contact, parent, false);
    // parent must be non-null whenever attachToParent is true, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupportContactBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.support_contact_name;
      TextView supportContactName = ViewBindings.findChildViewById(rootView, id);
      if (supportContactName == null) {
        break missingId;
      }

      id = R.id.support_contact_suffix;
      // This lookup runs only after the name view was found, so a layout missing both views
      // reports the name id.
      TextView supportContactSuffix = ViewBindings.findChildViewById(rootView, id);
      if (supportContactSuffix == null) {
        break missingId;
      }

      return new SupportContactBinding((ConstraintLayout) rootView, supportContactName,
          supportContactSuffix);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
