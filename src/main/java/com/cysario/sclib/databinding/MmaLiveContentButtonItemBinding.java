/*
 * Binds the mma_live_content_button_item layout, whose FrameLayout root must contain a PrimeButton
 * with id watch_now_button. The inflate overloads build the view tree and hand it to bind, which
 * either wraps root and button or throws naming the missing id.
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

public final class MmaLiveContentButtonItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PrimeButton watchNowButton;

  private MmaLiveContentButtonItemBinding(@NonNull FrameLayout rootView,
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
  public static MmaLiveContentButtonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false here; with attachToParent true the binding adds the view itself,
   * which needs a non-null parent.
   */
  @NonNull
  public static MmaLiveContentButtonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mma_live_content_button_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MmaLiveContentButtonItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported after the block.
    int id;
    // The only lookup; on failure control leaves the block with id set to watch_now_button for the
    // message below.
    missingId: {
      id = R.id.watch_now_button;
      PrimeButton watchNowButton = ViewBindings.findChildViewById(rootView, id);
      if (watchNowButton == null) {
        break missingId;
      }

      // Fails with ClassCastException if the inflated root is not a FrameLayout.
      return new MmaLiveContentButtonItemBinding((FrameLayout) rootView, watchNowButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
