/*
 * Gives typed access to the submit and cancel AppCompatButtons of the submit-buttons layout.
 * Instances come only from bind, called directly or through either inflate overload. bind requires
 * both buttons to be present before it creates an instance.
 */
package landaZo.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import landaZo.core.R;

/**
 * Binding for R.layout.landazo_core_item_submit_buttons, whose root must be a LinearLayout.
 */
public final class LandazoCoreItemSubmitButtonsBinding implements ViewBinding {
  /**
   * Private, so the root is reached through getRoot, which returns it as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final AppCompatButton btnCancel;

  private LandazoCoreItemSubmitButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnSubmit, @NonNull AppCompatButton btnCancel) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.btnCancel = btnCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LandazoCoreItemSubmitButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LandazoCoreItemSubmitButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the return value as the layout's own root. Attachment, if
    // requested, happens explicitly below and needs a non-null parent.
    View root = inflater.inflate(R.layout.landazo_core_item_submit_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LandazoCoreItemSubmitButtonsBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming that view, so the error reports the first
    // missing view in this order.
    missingId: {
      // btn_submit is checked before btn_cancel, so a layout missing both buttons reports
      // btn_submit.
      id = R.id.btn_submit;
      AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new LandazoCoreItemSubmitButtonsBinding((LinearLayout) rootView, btnSubmit, btnCancel);
    }
    // Resolves whichever id was current when the block was left into a readable resource name for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
