/*
 * Binds the pre-conversation text item, a FrameLayout root holding a text view and an included
 * avatar layout. The inflate overloads inflate the layout and delegate to bind. bind finds the
 * text view first and then the avatar root, which it wraps with LandazoCoreAvatarBinding.bind.
 * Both references go to the private constructor. If either lookup returns null, bind throws a
 * NullPointerException naming that id.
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
 * Binding for R.layout.landazo_core_item_preconversation_text, whose root must be a FrameLayout.
 */
public final class LandazoCoreItemPreconversationTextBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView landazoCoreTextview;

  /**
   * Holds the avatar's nested binding, built in bind from the view found under R.id.avatar.
   */
  @NonNull
  public final LandazoCoreAvatarBinding avatar;

  private LandazoCoreItemPreconversationTextBinding(@NonNull FrameLayout rootView,
      @NonNull TextView landazoCoreTextview, @NonNull LandazoCoreAvatarBinding avatar) {
    this.rootView = rootView;
    this.landazoCoreTextview = landazoCoreTextview;
    this.avatar = avatar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LandazoCoreItemPreconversationTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LandazoCoreItemPreconversationTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the item root; the parent is only used for LayoutParams.
    View root = inflater.inflate(R.layout.landazo_core_item_preconversation_text, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LandazoCoreItemPreconversationTextBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming that view, so the error reports the first
    // missing view in this order.
    missingId: {
      id = R.id.landazo_core_textview;
      TextView landazoCoreTextview = ViewBindings.findChildViewById(rootView, id);
      if (landazoCoreTextview == null) {
        break missingId;
      }

      // The avatar is looked up after the text view, so when both are missing, the message names
      // landazo_core_textview.
      id = R.id.avatar;
      View avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates from this line instead of reaching the
      // missing-id message below.
      LandazoCoreAvatarBinding binding_avatar = LandazoCoreAvatarBinding.bind(avatar);

      // The cast throws ClassCastException if the layout root is not a FrameLayout.
      return new LandazoCoreItemPreconversationTextBinding((FrameLayout) rootView,
          landazoCoreTextview, binding_avatar);
    }
    // Only a failed lookup reaches here, with id set to that view's id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
