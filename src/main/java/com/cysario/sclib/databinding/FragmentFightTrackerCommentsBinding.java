/*
 * Binds the views of the fight tracker comments layout to typed fields. Either inflate overload
 * loads the layout and passes the new root to bind, which looks up the single required child
 * container and throws if it is absent. bind can also wrap a view that was inflated elsewhere. The
 * root LinearLayout is returned by getRoot and is also exposed as commentsFragmentParent, so the
 * two are the same object.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

/**
 * A view binding class for the layout {@code fragment_fight_tracker_comments.xml}
 */
public final class FragmentFightTrackerCommentsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * {@link #chatFragmentContainer} Corresponds to view with ID {@code chat_fragment_container}
   */
  @NonNull
  public final FragmentContainerView chatFragmentContainer;

  /**
   * {@link #commentsFragmentParent} Corresponds to view with ID {@code comments_fragment_parent}
   */
  @NonNull
  public final LinearLayout commentsFragmentParent;

  private FragmentFightTrackerCommentsBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentContainerView chatFragmentContainer,
      @NonNull LinearLayout commentsFragmentParent) {
    this.rootView = rootView;
    this.chatFragmentContainer = chatFragmentContainer;
    this.commentsFragmentParent = commentsFragmentParent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFightTrackerCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFightTrackerCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only lets the root get layout params suited to it. Attaching is done by the
    // addView below, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_fight_tracker_comments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFightTrackerCommentsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chat_fragment_container;
      FragmentContainerView chatFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatFragmentContainer == null) {
        // Leaves the labelled block with id still set to chat_fragment_container, which the error
        // message below reports.
        break missingId;
      }

      LinearLayout commentsFragmentParent = (LinearLayout) rootView;

      return new FragmentFightTrackerCommentsBinding((LinearLayout) rootView,
          chatFragmentContainer, commentsFragmentParent);
    }
    // getResourceName turns the int ID into its full resource name, for example one ending in
    // id/chat_fragment_container, so the error is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
