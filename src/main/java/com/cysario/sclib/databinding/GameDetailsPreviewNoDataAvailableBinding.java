/*
 * Wraps the game_details_preview_no_data_available layout, whose root is itself a TextView, so the
 * root and the single exposed field are the same view. inflate builds the view and hands it to
 * bind. bind does no child lookups, so it cannot fail for a missing id. It fails only on a null
 * root or a root of another type.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cysario.sclib.R;

public final class GameDetailsPreviewNoDataAvailableBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView gameDetailsPreviewNoDataAvailable;

  private GameDetailsPreviewNoDataAvailableBinding(@NonNull TextView rootView,
      @NonNull TextView gameDetailsPreviewNoDataAvailable) {
    this.rootView = rootView;
    this.gameDetailsPreviewNoDataAvailable = gameDetailsPreviewNoDataAvailable;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static GameDetailsPreviewNoDataAvailableBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameDetailsPreviewNoDataAvailableBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. addView attaches the root when asked, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.game_details_preview_no_data_available, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameDetailsPreviewNoDataAvailableBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This is the same object as the root, cast twice. A root that is not a TextView throws
    // ClassCastException.
    TextView gameDetailsPreviewNoDataAvailable = (TextView) rootView;

    return new GameDetailsPreviewNoDataAvailableBinding((TextView) rootView,
        gameDetailsPreviewNoDataAvailable);
  }
}
