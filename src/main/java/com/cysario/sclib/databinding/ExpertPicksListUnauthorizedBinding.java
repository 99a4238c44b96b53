/*
 * Wraps the inflated unauthorized-state layout and keeps its single unauthorized_card_contents
 * FrameLayout as a field, which callers can fill with content. Both inflate overloads hand the
 * root to bind. bind either finds that container and builds the binding, or throws
 * NullPointerException naming the missing id.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

/**
 * Binding for R.layout.expert_picks_list_unauthorized, whose root must be a LinearLayout.
 */
public final class ExpertPicksListUnauthorizedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout unauthorizedCardContents;

  private ExpertPicksListUnauthorizedBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout unauthorizedCardContents) {
    this.rootView = rootView;
    this.unauthorizedCardContents = unauthorizedCardContents;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpertPicksListUnauthorizedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container LayoutParams are made for the root, and it stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpertPicksListUnauthorizedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and is added by hand only when attachToParent is true. A given
    // parent shapes the root's LayoutParams. If attachToParent is true with a null parent, addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.expert_picks_list_unauthorized, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpertPicksListUnauthorizedBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this block means the FrameLayout was not found. id keeps the failing id for
    // the error after the block.
    missingId: {
      id = R.id.unauthorized_card_contents;
      FrameLayout unauthorizedCardContents = ViewBindings.findChildViewById(rootView, id);
      if (unauthorizedCardContents == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, this cast throws ClassCastException.
      return new ExpertPicksListUnauthorizedBinding((LinearLayout) rootView,
          unauthorizedCardContents);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception text uses the id's resource name, not its integer value.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
