/*
 * Binds the views that picks_global_message_view adds straight into a caller's container: a Flow
 * helper, a message text, a button and a ConstraintLayout container. The binding's root is the
 * container passed to inflate, not one the layout creates. inflate inflates into parent and then
 * binds parent; bind throws a NullPointerException naming the first of its four ids it cannot
 * find.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.widget.PrimeButton;
import com.cysario.sclib.R;

public final class PicksGlobalMessageViewBinding implements ViewBinding {
  /**
   * Whatever view was bound; after inflate it is the caller's parent.
   */
  @NonNull
  private final View rootView;

  /**
   * A Flow helper that positions the views it references; it is still found by id like the others.
   */
  @NonNull
  public final Flow flow;

  @NonNull
  public final TextView picksGlobalMessage;

  @NonNull
  public final PrimeButton picksGlobalMessageButton;

  /**
   * Found by id among the children; unlike the layouts with a ConstraintLayout root, this
   * container is not the root.
   */
  @NonNull
  public final ConstraintLayout picksGlobalMessageContainer;

  private PicksGlobalMessageViewBinding(@NonNull View rootView, @NonNull Flow flow,
      @NonNull TextView picksGlobalMessage, @NonNull PrimeButton picksGlobalMessageButton,
      @NonNull ConstraintLayout picksGlobalMessageContainer) {
    this.rootView = rootView;
    this.flow = flow;
    this.picksGlobalMessage = picksGlobalMessage;
    this.picksGlobalMessageButton = picksGlobalMessageButton;
    this.picksGlobalMessageContainer = picksGlobalMessageContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PicksGlobalMessageViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not checked at runtime, so null is rejected explicitly before
    // inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches because parent is non-null; the returned view is parent itself, so it is dropped.
    inflater.inflate(R.layout.picks_global_message_view, parent);
    // Binding parent means ids already present in parent can collide with the layout's own.
    return bind(parent);
  }

  @NonNull
  public static PicksGlobalMessageViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.flow;
      Flow flow = ViewBindings.findChildViewById(rootView, id);
      if (flow == null) {
        break missingId;
      }

      id = R.id.picks_global_message;
      TextView picksGlobalMessage = ViewBindings.findChildViewById(rootView, id);
      if (picksGlobalMessage == null) {
        break missingId;
      }

      id = R.id.picks_global_message_button;
      PrimeButton picksGlobalMessageButton = ViewBindings.findChildViewById(rootView, id);
      if (picksGlobalMessageButton == null) {
        break missingId;
      }

      id = R.id.picks_global_message_container;
      ConstraintLayout picksGlobalMessageContainer = ViewBindings.findChildViewById(rootView, id);
      if (picksGlobalMessageContainer == null) {
        break missingId;
      }

      return new PicksGlobalMessageViewBinding(rootView, flow, picksGlobalMessage,
          picksGlobalMessageButton, picksGlobalMessageContainer);
    }
    // id still holds the lookup that failed when this line is reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
