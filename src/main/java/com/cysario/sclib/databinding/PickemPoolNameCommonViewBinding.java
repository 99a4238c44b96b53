/*
 * Binds the pool name layout's edit text, its input layout and a text view to typed fields.
 * inflate creates the tree and passes its root to bind, which can also wrap a tree that already
 * exists. bind checks the three ids in order and throws when one is absent, so a returned binding
 * has every field set.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding for R.layout.pickem_pool_name_common_view, whose root must be a LinearLayout.
 */
public final class PickemPoolNameCommonViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText pickemPoolNameTextEdit;

  @NonNull
  public final TextInputLayout pickemPoolNameTextInputLayout;

  @NonNull
  public final TextView pickemPoolNameCommonTextEdit;

  /**
   * Only bind calls this, after all three lookups have succeeded.
   */
  private PickemPoolNameCommonViewBinding(@NonNull LinearLayout rootView,
      @NonNull EditText pickemPoolNameTextEdit,
      @NonNull TextInputLayout pickemPoolNameTextInputLayout,
      @NonNull TextView pickemPoolNameCommonTextEdit) {
    this.rootView = rootView;
    this.pickemPoolNameTextEdit = pickemPoolNameTextEdit;
    this.pickemPoolNameTextInputLayout = pickemPoolNameTextInputLayout;
    this.pickemPoolNameCommonTextEdit = pickemPoolNameCommonTextEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickemPoolNameCommonViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickemPoolNameCommonViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the layout's root rather than parent, and that root is what bind
    // must receive.
    View root = inflater.inflate(R.layout.pickem_pool_name_common_view, parent, false);
    if (attachToParent) {
      // A null parent here throws NullPointerException, so attaching needs a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickemPoolNameCommonViewBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming that view, so the error reports the first
    // missing view in this order.
    missingId: {
      id = R.id.pickem_pool_name_text_edit;
      // Assigning the generic result to EditText casts it, so a view with this id but of another
      // class throws ClassCastException.
      EditText pickemPoolNameTextEdit = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolNameTextEdit == null) {
        break missingId;
      }

      id = R.id.pickem_pool_name_text_input_layout;
      TextInputLayout pickemPoolNameTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolNameTextInputLayout == null) {
        break missingId;
      }

      id = R.id.pickem_pool_name_common_text_edit;
      TextView pickemPoolNameCommonTextEdit = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolNameCommonTextEdit == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new PickemPoolNameCommonViewBinding((LinearLayout) rootView, pickemPoolNameTextEdit,
          pickemPoolNameTextInputLayout, pickemPoolNameCommonTextEdit);
    }
    // If only the text view is missing, for example, the message ends with
    // ":id/pickem_pool_name_common_text_edit".
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break; bind either returns a complete binding or throws.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
