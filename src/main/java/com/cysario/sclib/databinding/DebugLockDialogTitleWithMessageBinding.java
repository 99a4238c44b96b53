/*
 * Binds the debug_lock_dialog_title_with_message layout, a LinearLayout root with one TextView, to
 * typed fields. inflate always routes through bind, and bind fails unless lock_title is found
 * under the root.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class DebugLockDialogTitleWithMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lockTitle;

  private DebugLockDialogTitleWithMessageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView lockTitle) {
    this.rootView = rootView;
    this.lockTitle = lockTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DebugLockDialogTitleWithMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DebugLockDialogTitleWithMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that root is the layout's own LinearLayout, not the parent;
    // attachToParent true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.debug_lock_dialog_title_with_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebugLockDialogTitleWithMessageBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.lock_title;
      TextView lockTitle = ViewBindings.findChildViewById(rootView, id);
      if (lockTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new DebugLockDialogTitleWithMessageBinding((LinearLayout) rootView, lockTitle);
    }
    // Only the single lookup can fail, so the exception always names lock_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
