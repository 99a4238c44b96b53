/*
 * Binds a layout whose root is a ConstraintLayout holding one FragmentContainerView, so callers
 * can reach that container without their own lookup. The inflate overloads build the layout and
 * pass its root to bind. bind either returns the wrapper or throws with the container's ID in the
 * message.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class FragmentPicksWebgameContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the only required child, and bind fails if the layout lacks it.
   */
  @NonNull
  public final FragmentContainerView webGameFragment;

  private FragmentPicksWebgameContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView webGameFragment) {
    this.rootView = rootView;
    this.webGameFragment = webGameFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPicksWebgameContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPicksWebgameContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, inflate returns the layout's own root, which is what bind needs.
    // Any attaching happens on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_picks_webgame_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPicksWebgameContainerBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported below.
    int id;
    // There is a single lookup, so R.id.web_game_fragment is the only ID this block can break
    // with.
    missingId: {
      id = R.id.web_game_fragment;
      FragmentContainerView webGameFragment = ViewBindings.findChildViewById(rootView, id);
      if (webGameFragment == null) {
        break missingId;
      }

      // The root is cast only after the child was found, and the cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new FragmentPicksWebgameContainerBinding((ConstraintLayout) rootView, webGameFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
