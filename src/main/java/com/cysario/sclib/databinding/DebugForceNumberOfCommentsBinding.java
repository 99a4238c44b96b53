/*
 * Binds the debug_force_number_of_comments layout: a FrameLayout root with one TextInputEditText
 * child. inflate builds the view tree and calls bind, which looks the child up by id. If the child
 * is absent, bind throws a NullPointerException naming the resource; otherwise it casts the root
 * and returns the binding.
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

import com.google.android.material.textfield.TextInputEditText;
import com.cysario.sclib.R;

public final class DebugForceNumberOfCommentsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Edit field found under the root by number_comments_edit; its type must match
   * TextInputEditText, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextInputEditText numberCommentsEdit;

  private DebugForceNumberOfCommentsBinding(@NonNull FrameLayout rootView,
      @NonNull TextInputEditText numberCommentsEdit) {
    this.rootView = rootView;
    this.numberCommentsEdit = numberCommentsEdit;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DebugForceNumberOfCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DebugForceNumberOfCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.debug_force_number_of_comments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebugForceNumberOfCommentsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      TextInputEditText numberCommentsEdit;
      id = R.id.number_comments_edit;
      // The search covers the root's descendants, not the root itself, so a layout whose root
      // carried this id would still fail.
      numberCommentsEdit = ViewBindings.findChildViewById(rootView, id);
      if (numberCommentsEdit == null) {
        break missingId;
      }

      return new DebugForceNumberOfCommentsBinding((FrameLayout) rootView, numberCommentsEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
