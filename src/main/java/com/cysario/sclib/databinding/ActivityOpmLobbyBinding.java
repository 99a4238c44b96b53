/*
 * Wraps R.layout.activity_opm_lobby, exposing its LinearLayout root and a single FrameLayout,
 * lobbyContainer. inflate builds the tree and passes it to bind, which throws unless the container
 * id is found under the root.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class ActivityOpmLobbyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout lobbyContainer;

  private ActivityOpmLobbyBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout lobbyContainer) {
    this.rootView = rootView;
    this.lobbyContainer = lobbyContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOpmLobbyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpmLobbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Calling with attachToParent true and a null parent throws NullPointerException at addView,
    // since attaching is done by hand rather than by the inflater.
    View root = inflater.inflate(R.layout.activity_opm_lobby, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOpmLobbyBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, which is reported when it is missing.
    int id;
    // With only one lookup, the exception can only name lobby_container. A root that is not a
    // LinearLayout fails at the cast below with ClassCastException even when the container is
    // present.
    missingId: {
      id = R.id.lobby_container;
      FrameLayout lobbyContainer = ViewBindings.findChildViewById(rootView, id);
      if (lobbyContainer == null) {
        break missingId;
      }

      return new ActivityOpmLobbyBinding((LinearLayout) rootView, lobbyContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
