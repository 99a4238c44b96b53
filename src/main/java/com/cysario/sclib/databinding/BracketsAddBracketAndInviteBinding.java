/*
 * Wraps a layout whose root is a LinearLayout with no bound children, so the binding exposes only
 * that root. inflate builds the view detached, adds it to the parent on request, and bind checks
 * for null and casts.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cysario.sclib.R;

public final class BracketsAddBracketAndInviteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private BracketsAddBracketAndInviteBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BracketsAddBracketAndInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BracketsAddBracketAndInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToParent false so that the root view, not the parent, is
    // returned; attachment is done by addView below when asked.
    View root = inflater.inflate(R.layout.brackets_add_bracket_and_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BracketsAddBracketAndInviteBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view passed in is not a LinearLayout.
    return new BracketsAddBracketAndInviteBinding((LinearLayout) rootView);
  }
}
