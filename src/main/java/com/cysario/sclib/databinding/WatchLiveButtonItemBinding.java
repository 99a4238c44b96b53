/*
 * Binds a small ConstraintLayout-rooted layout that contains one custom button. inflate inflates
 * it detached and passes its root to bind. bind takes the root itself as the second root field and
 * looks up the button by id, throwing with that id if it is absent.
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

public final class WatchLiveButtonItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same view as rootView, because bind takes it from the root by cast instead of
   * searching for it.
   */
  @NonNull
  public final ConstraintLayout watchLiveButtonRoot;

  @NonNull
  public final PrimeButton watchOnParamountButton;

  private WatchLiveButtonItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout watchLiveButtonRoot,
      @NonNull PrimeButton watchOnParamountButton) {
    this.rootView = rootView;
    this.watchLiveButtonRoot = watchLiveButtonRoot;
    this.watchOnParamountButton = watchOnParamountButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WatchLiveButtonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WatchLiveButtonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the button layout's root. parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.watch_live_button_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WatchLiveButtonItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // The root cannot be found by a child lookup, so it is cast directly. A root of a different
      // type fails here with a ClassCastException.
      ConstraintLayout watchLiveButtonRoot = (ConstraintLayout) rootView;

      id = R.id.watch_on_paramount_button;
      // The button is the only looked-up view, so any NullPointerException from this bind always
      // names watch_on_paramount_button.
      PrimeButton watchOnParamountButton = ViewBindings.findChildViewById(rootView, id);
      if (watchOnParamountButton == null) {
        break missingId;
      }

      return new WatchLiveButtonItemBinding((ConstraintLayout) rootView, watchLiveButtonRoot,
          watchOnParamountButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
