/*
 * Inflates or wraps the chat wrapper layout, a FrameLayout that contains a fragment container, a
 * participate button and a roadblock view, and keeps typed references to all three. Both inflate
 * overloads pass the new root to bind, which looks up the three ids in order. The first missing
 * one ends the lookups with a NullPointerException naming it, and otherwise the binding is built
 * with non-null fields.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class FragmentChatWrapperBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final Button participate;

  /**
   * Typed as plain View, so the roadblock lookup accepts any view class; callers needing more than
   * the View API must cast.
   */
  @NonNull
  public final View roadblock;

  private FragmentChatWrapperBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView fragmentContainer, @NonNull Button participate,
      @NonNull View roadblock) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.participate = participate;
    this.roadblock = roadblock;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatWrapperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatWrapperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind sees the FrameLayout itself; when attachToParent is true,
    // addView requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_chat_wrapper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatWrapperBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The return inside this block is the only successful exit, and each break leaves id set to
    // the lookup that returned null.
    missingId: {
      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.participate;
      Button participate = ViewBindings.findChildViewById(rootView, id);
      if (participate == null) {
        break missingId;
      }

      // Searched only among the root's descendants, so placing the roadblock id on the FrameLayout
      // root itself would make this lookup fail.
      id = R.id.roadblock;
      View roadblock = ViewBindings.findChildViewById(rootView, id);
      if (roadblock == null) {
        break missingId;
      }

      // The root must be a FrameLayout; another root type throws ClassCastException here after all
      // three children were found.
      return new FragmentChatWrapperBinding((FrameLayout) rootView, fragmentContainer, participate,
          roadblock);
    }
    // Converts the failed id to its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
