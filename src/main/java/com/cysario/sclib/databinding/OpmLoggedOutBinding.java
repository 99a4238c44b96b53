/*
 * Binds the opm_logged_out layout by inflating its views straight into a caller-supplied parent.
 * That parent then becomes the binding root. There is no overload without a parent. bind looks for
 * seven children beneath that root: a logo, the description and access texts, two text containers,
 * and sign-in and sign-up buttons. It throws on the first one absent.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class OpmLoggedOutBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever parent the caller passed in, not a view
   * inflated from this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout buttonsContainer;

  @NonNull
  public final TextView joinDescription;

  @NonNull
  public final ImageView opmLogo;

  @NonNull
  public final TextView signInButton;

  @NonNull
  public final TextView signUpButton;

  @NonNull
  public final LinearLayout textContainer;

  @NonNull
  public final TextView toAccessText;

  /**
   * Private, so instances come only from bind, which passes the root through without a cast.
   */
  private OpmLoggedOutBinding(@NonNull View rootView, @NonNull LinearLayout buttonsContainer,
      @NonNull TextView joinDescription, @NonNull ImageView opmLogo, @NonNull TextView signInButton,
      @NonNull TextView signUpButton, @NonNull LinearLayout textContainer,
      @NonNull TextView toAccessText) {
    this.rootView = rootView;
    this.buttonsContainer = buttonsContainer;
    this.joinDescription = joinDescription;
    this.opmLogo = opmLogo;
    this.signInButton = signInButton;
    this.signUpButton = signUpButton;
    this.textContainer = textContainer;
    this.toAccessText = toAccessText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OpmLoggedOutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This rejects null with the message parent even though the parameter is annotated non-null,
    // since the layout cannot be inflated without a parent to hold it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent adds the layout's views into that parent.
    // Calling this twice on the same parent adds a second set of views.
    inflater.inflate(R.layout.opm_logged_out, parent);
    // The parent, not an inflated view, is bound, so lookups search the parent for the views just
    // added.
    return bind(parent);
  }

  @NonNull
  public static OpmLoggedOutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The lookups follow alphabetical ID order and stop at the first miss. Example: with
    // buttons_container, join_description and opm_logo present but sign_in_button missing, the
    // break leaves id as R.id.sign_in_button. The remaining three lookups are skipped, and that ID
    // is reported.
    missingId: {
      id = R.id.buttons_container;
      LinearLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = R.id.join_description;
      TextView joinDescription = ViewBindings.findChildViewById(rootView, id);
      if (joinDescription == null) {
        break missingId;
      }

      id = R.id.opm_logo;
      ImageView opmLogo = ViewBindings.findChildViewById(rootView, id);
      if (opmLogo == null) {
        break missingId;
      }

      id = R.id.sign_in_button;
      TextView signInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      id = R.id.sign_up_button;
      TextView signUpButton = ViewBindings.findChildViewById(rootView, id);
      if (signUpButton == null) {
        break missingId;
      }

      id = R.id.text_container;
      LinearLayout textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      id = R.id.to_access_text;
      TextView toAccessText = ViewBindings.findChildViewById(rootView, id);
      if (toAccessText == null) {
        break missingId;
      }

      // The root is stored as given with no cast. Unlike the other bindings, any View type is
      // accepted as root once all seven children are found.
      return new OpmLoggedOutBinding(rootView, buttonsContainer, joinDescription, opmLogo,
          signInButton, signUpButton, textContainer, toAccessText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
