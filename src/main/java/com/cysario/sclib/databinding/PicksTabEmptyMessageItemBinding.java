/*
 * Gives typed access to the picks_tab_empty_message_item layout, whose LinearLayout root holds one
 * title text view. inflate builds the tree and delegates to bind. bind finds the title under the
 * root and throws, naming its id, if the title is absent, so callers never receive an instance
 * with a null field.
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

public final class PicksTabEmptyMessageItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView picksTabEmptyMessageTitle;

  private PicksTabEmptyMessageItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView picksTabEmptyMessageTitle) {
    this.rootView = rootView;
    this.picksTabEmptyMessageTitle = picksTabEmptyMessageTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PicksTabEmptyMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PicksTabEmptyMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params at this point; attachment happens below when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.picks_tab_empty_message_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PicksTabEmptyMessageItemBinding bind(@NonNull View rootView) {
    int id;
    // The only lookup; a null result breaks out of the labeled block and goes to the exception.
    missingId: {
      id = R.id.picks_tab_empty_message_title;
      TextView picksTabEmptyMessageTitle = ViewBindings.findChildViewById(rootView, id);
      if (picksTabEmptyMessageTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new PicksTabEmptyMessageItemBinding((LinearLayout) rootView,
          picksTabEmptyMessageTitle);
    }
    // getResourceName resolves the id to its name so the message shows which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
