/*
 * Binds polls_more_polls_viewholder, a ConstraintLayout root whose one required child is a
 * PrimeButton with id more_polls_button. inflate always ends in bind, which throws, naming that
 * id, if the button is absent.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.widget.PrimeButton;
import com.cysario.sclib.R;

public final class PollsMorePollsViewholderBinding implements ViewBinding {
  /**
   * Set by casting the bound view, so the layout root must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PrimeButton morePollsButton;

  private PollsMorePollsViewholderBinding(@NonNull ConstraintLayout rootView,
      @NonNull PrimeButton morePollsButton) {
    this.rootView = rootView;
    this.morePollsButton = morePollsButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PollsMorePollsViewholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PollsMorePollsViewholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the returned view is this root rather than the parent. A
    // true flag needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.polls_more_polls_viewholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PollsMorePollsViewholderBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the block's only early exit is this break, and id then always equals
    // more_polls_button.
    missingId: {
      id = R.id.more_polls_button;
      PrimeButton morePollsButton = ViewBindings.findChildViewById(rootView, id);
      if (morePollsButton == null) {
        break missingId;
      }

      return new PollsMorePollsViewholderBinding((ConstraintLayout) rootView, morePollsButton);
    }
    // Resolves the id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
