/*
 * Binds the opm_lobby_create_card layout, a ConstraintLayout root holding an add icon, a
 * description and a title. Both inflate overloads lead to bind, which resolves the three children
 * before wrapping the root. The binding is created only if all three are found.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class OpmLobbyCreateCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addIcon;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView title;

  /**
   * Private, so construction goes only through bind after its three lookups succeed.
   */
  private OpmLobbyCreateCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView addIcon,
      @NonNull TextView description, @NonNull TextView title) {
    this.rootView = rootView;
    this.addIcon = addIcon;
    this.description = description;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpmLobbyCreateCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpmLobbyCreateCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly. With attachToParent true, the explicit addView requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.opm_lobby_create_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpmLobbyCreateCardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Example: if add_icon is found but description is missing, the break leaves id as
    // R.id.description. The title lookup is skipped, and the message names description. A wrongly
    // typed child throws ClassCastException from the typed lookup before this check.
    missingId: {
      id = R.id.add_icon;
      ImageView addIcon = ViewBindings.findChildViewById(rootView, id);
      if (addIcon == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The ConstraintLayout cast is the last step. A root of another class fails here only after
      // all three children were found.
      return new OpmLobbyCreateCardBinding((ConstraintLayout) rootView, addIcon, description, title);
    }
    // This is reached only through a break, so the message names the single ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
