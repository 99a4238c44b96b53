/*
 * Binds picks_watch_now_button_item, a FrameLayout root containing one PrimeButton under
 * watch_now_button. inflate builds the tree and calls bind, which finds the button by id, casts
 * the root and stores both. If the button is absent it throws with the id's resource name instead
 * of returning a partial binding.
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

import com.cydevia.widget.PrimeButton;
import com.cysario.sclib.R;

public final class PicksWatchNowButtonItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PrimeButton watchNowButton;

  private PicksWatchNowButtonItemBinding(@NonNull FrameLayout rootView,
      @NonNull PrimeButton watchNowButton) {
    this.rootView = rootView;
    this.watchNowButton = watchNowButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PicksWatchNowButtonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PicksWatchNowButtonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the FrameLayout as the view returned for bind, while parent, when given,
    // still supplies layout params. The manual addView needs parent to be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.picks_watch_now_button_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PicksWatchNowButtonItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.watch_now_button;
      PrimeButton watchNowButton = ViewBindings.findChildViewById(rootView, id);
      if (watchNowButton == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a FrameLayout.
      return new PicksWatchNowButtonItemBinding((FrameLayout) rootView, watchNowButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
