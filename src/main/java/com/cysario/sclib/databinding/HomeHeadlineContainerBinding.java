/*
 * Binds the home_headline_container layout, a ConstraintLayout root holding one child with id
 * base_headline that is bound as a nested HomeHeadlineItemBinding. bind first finds that child by
 * id and then hands it to HomeHeadlineItemBinding.bind, so the nested binding's own required-view
 * checks run as part of this one.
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

import com.cysario.sclib.R;

public final class HomeHeadlineContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A full binding for the child rather than a bare View, so callers reach headlineTitle,
   * headlineThumbnail and the other item views through it.
   */
  @NonNull
  public final HomeHeadlineItemBinding baseHeadline;

  private HomeHeadlineContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull HomeHeadlineItemBinding baseHeadline) {
    this.rootView = rootView;
    this.baseHeadline = baseHeadline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeHeadlineContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeHeadlineContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_headline_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeHeadlineContainerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Only the base_headline lookup can break out of this block; once found, the child is bound as
    // a headline item.
    missingId: {
      id = R.id.base_headline;
      View baseHeadline = ViewBindings.findChildViewById(rootView, id);
      if (baseHeadline == null) {
        break missingId;
      }
      // If the child lacks one of its own views, HomeHeadlineItemBinding.bind throws naming that
      // inner id, so that error comes from there and not from the message below.
      HomeHeadlineItemBinding binding_baseHeadline = HomeHeadlineItemBinding.bind(baseHeadline);

      return new HomeHeadlineContainerBinding((ConstraintLayout) rootView, binding_baseHeadline);
    }
    // Reached only when base_headline itself is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
