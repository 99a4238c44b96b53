/*
 * Wraps the dialog_incomplete layout so callers reach its title, text, ok and cancel TextViews and
 * an inner RelativeLayout through final fields instead of repeated lookups. Both inflate overloads
 * end in bind, and callers can also pass an already inflated view to bind directly. bind finds all
 * five children by id before it builds the object, so a binding either holds every view or is
 * never created.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class DialogIncompleteBinding implements ViewBinding {
  /**
   * Outer FrameLayout returned by getRoot. It is a different view from the public rootView field,
   * which is the RelativeLayout child with id root_view.
   */
  @NonNull
  private final FrameLayout rootView_;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView ok;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  private DialogIncompleteBinding(@NonNull FrameLayout rootView_, @NonNull TextView cancel,
      @NonNull TextView ok, @NonNull RelativeLayout rootView, @NonNull TextView text,
      @NonNull TextView title) {
    this.rootView_ = rootView_;
    this.cancel = cancel;
    this.ok = ok;
    this.rootView = rootView;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static DialogIncompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets attachToParent false, so it only uses parent to build layout params,
   * and the view is added by hand below. Passing true with a null parent fails at addView with a
   * NullPointerException.
   */
  @NonNull
  public static DialogIncompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_incomplete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIncompleteBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before it searches. After an early break, id still names the first
    // absent view, checked in the order cancel, ok, root_view, text, title.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.ok;
      TextView ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.root_view;
      RelativeLayout rootView2 = ViewBindings.findChildViewById(rootView, id);
      if (rootView2 == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed in is not a FrameLayout.
      return new DialogIncompleteBinding((FrameLayout) rootView, cancel, ok, rootView2, text,
          title);
    }
    // getResourceName turns the integer id into a name of the form package:id/text for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
