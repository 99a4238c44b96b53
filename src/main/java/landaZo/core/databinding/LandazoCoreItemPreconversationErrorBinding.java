/*
 * Binds the pre-conversation error layout, whose root is a FrameLayout holding a button-like
 * TextView and a message TextView. The inflate overloads inflate the layout and then call bind.
 * bind can also wrap a root inflated elsewhere. bind finds both children by id in the order
 * button, then text. It returns a binding holding both children and the root, or throws a
 * NullPointerException naming the first id not found.
 */
package landaZo.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import landaZo.core.R;

/**
 * Binding for R.layout.landazo_core_item_preconversation_error, whose root must be a FrameLayout.
 */
public final class LandazoCoreItemPreconversationErrorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView landazoCoreItemPreConversationErrorButton;

  @NonNull
  public final TextView landazoCoreItemPreConversationErrorText;

  /**
   * Private, so every instance comes from bind after both lookups succeeded.
   */
  private LandazoCoreItemPreconversationErrorBinding(@NonNull FrameLayout rootView,
      @NonNull TextView landazoCoreItemPreConversationErrorButton,
      @NonNull TextView landazoCoreItemPreConversationErrorText) {
    this.rootView = rootView;
    this.landazoCoreItemPreConversationErrorButton = landazoCoreItemPreConversationErrorButton;
    this.landazoCoreItemPreConversationErrorText = landazoCoreItemPreConversationErrorText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout type, narrowing ViewBinding's View return type, so callers need no
    // cast.
    return rootView;
  }

  @NonNull
  public static LandazoCoreItemPreconversationErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LandazoCoreItemPreconversationErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the layout root itself, which is what bind needs to
    // search.
    View root = inflater.inflate(R.layout.landazo_core_item_preconversation_error, parent, false);
    if (attachToParent) {
      // The parent is added to only after inflation; passing attachToParent true with a null
      // parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LandazoCoreItemPreconversationErrorBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming that view, so the error reports the first
    // missing view in this order.
    missingId: {
      // The button id is checked before the text id; if both are missing, the message reports
      // landazo_core_item_pre_conversation_error_button.
      id = R.id.landazo_core_item_pre_conversation_error_button;
      TextView landazoCoreItemPreConversationErrorButton = ViewBindings.findChildViewById(rootView, id);
      if (landazoCoreItemPreConversationErrorButton == null) {
        break missingId;
      }

      id = R.id.landazo_core_item_pre_conversation_error_text;
      TextView landazoCoreItemPreConversationErrorText = ViewBindings.findChildViewById(rootView, id);
      if (landazoCoreItemPreConversationErrorText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a FrameLayout.
      return new LandazoCoreItemPreconversationErrorBinding((FrameLayout) rootView,
          landazoCoreItemPreConversationErrorButton, landazoCoreItemPreConversationErrorText);
    }
    // The exception is a NullPointerException rather than a resource error, so callers catching a
    // missing view must catch that type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
