/*
 * Binds opm_create_invite_list_item, whose RelativeLayout root contains two TextViews with ids
 * display_name and email. inflate creates the tree and passes its root to bind. bind resolves both
 * ids in order and either returns a binding with both fields set or throws, naming the absent id.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class OpmCreateInviteListItemBinding implements ViewBinding {
  /**
   * Typed RelativeLayout; because of bind's cast, only a RelativeLayout root can be bound, even
   * though the chip binding uses the same child ids under a LinearLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView displayName;

  @NonNull
  public final TextView email;

  private OpmCreateInviteListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView displayName, @NonNull TextView email) {
    this.rootView = rootView;
    this.displayName = displayName;
    this.email = email;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpmCreateInviteListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpmCreateInviteListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets inflate return the layout root rather than the parent; a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.opm_create_invite_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpmCreateInviteListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.display_name;
      TextView displayName = ViewBindings.findChildViewById(rootView, id);
      if (displayName == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      // Returned only after both lookups succeed; the cast requires the passed root to be a
      // RelativeLayout.
      return new OpmCreateInviteListItemBinding((RelativeLayout) rootView, displayName, email);
    }
    // With email absent, display_name resolves, id stays R.id.email, and the exception message
    // carries that id's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
