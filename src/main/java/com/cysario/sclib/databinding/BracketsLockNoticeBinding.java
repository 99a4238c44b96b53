/*
 * Binds the brackets_lock_notice layout, a LinearLayout root with one TextView, bracketsLockTime.
 * inflate builds the tree from the layout and calls bind, which finds the text view by id or
 * throws a NullPointerException naming brackets_lock_time.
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

public final class BracketsLockNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bracketsLockTime;

  private BracketsLockNoticeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bracketsLockTime) {
    this.rootView = rootView;
    this.bracketsLockTime = bracketsLockTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BracketsLockNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BracketsLockNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches through the inflater; the branch below does it, and a null parent there
    // throws from addView.
    View root = inflater.inflate(R.layout.brackets_lock_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BracketsLockNoticeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.brackets_lock_time;
      TextView bracketsLockTime = ViewBindings.findChildViewById(rootView, id);
      if (bracketsLockTime == null) {
        // The only way out of the block besides the return; id is still brackets_lock_time for the
        // message below.
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException if the layout root is of another type.
      return new BracketsLockNoticeBinding((LinearLayout) rootView, bracketsLockTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
