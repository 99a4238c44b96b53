/*
 * Binds the my_teams_rundown_header layout: a ConstraintLayout root with one TextView,
 * headerLabel. The inflate overloads pass the tree to bind, which finds headerLabel by id or
 * throws NullPointerException naming it.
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

public final class MyTeamsRundownHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView headerLabel;

  private MyTeamsRundownHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView headerLabel) {
    this.rootView = rootView;
    this.headerLabel = headerLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyTeamsRundownHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is neither attached nor sized by parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyTeamsRundownHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment is the addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.my_teams_rundown_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyTeamsRundownHeaderBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.header_label;
      // Matches descendants of the root only, so header_label cannot be the root itself.
      TextView headerLabel = ViewBindings.findChildViewById(rootView, id);
      if (headerLabel == null) {
        break missingId;
      }

      return new MyTeamsRundownHeaderBinding((ConstraintLayout) rootView, headerLabel);
    }
    // Reached only after the single lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
