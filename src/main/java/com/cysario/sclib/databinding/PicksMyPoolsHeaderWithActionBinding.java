/*
 * Binds a header row: a LinearLayout with a title TextView and an action TextView. inflate
 * inflates the layout, attaches it if asked and calls bind. bind finds header_action and then
 * header_title, throwing with the first missing one's resource name.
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

public final class PicksMyPoolsHeaderWithActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Action text; nothing in this class sets a listener on it, so any click handling comes from the
   * caller.
   */
  @NonNull
  public final TextView headerAction;

  @NonNull
  public final TextView headerTitle;

  private PicksMyPoolsHeaderWithActionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView headerAction, @NonNull TextView headerTitle) {
    this.rootView = rootView;
    this.headerAction = headerAction;
    this.headerTitle = headerTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PicksMyPoolsHeaderWithActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the root gets LayoutParams only when a container later adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PicksMyPoolsHeaderWithActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the header root itself; the parent only shapes
    // its LayoutParams.
    View root = inflater.inflate(R.layout.picks_my_pools_header_with_action, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException at this addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PicksMyPoolsHeaderWithActionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // header_action is checked first, so if both views are missing the message names
      // header_action.
      id = R.id.header_action;
      TextView headerAction = ViewBindings.findChildViewById(rootView, id);
      if (headerAction == null) {
        break missingId;
      }

      id = R.id.header_title;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new PicksMyPoolsHeaderWithActionBinding((LinearLayout) rootView, headerAction,
          headerTitle);
    }
    // getResourceName converts the id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
