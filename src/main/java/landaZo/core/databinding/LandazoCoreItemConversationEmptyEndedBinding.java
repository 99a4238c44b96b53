/*
 * Wraps the empty ended conversation item layout's view tree and exposes its message TextView,
 * found by the same tv_empty_message id as the empty conversation item binding. bind throws
 * NullPointerException naming the id when that child is absent; both inflate overloads end in
 * bind.
 */
package landaZo.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import landaZo.core.R;

/**
 * Binding for R.layout.landazo_core_item_conversation_empty_ended, whose root must be a LinearLayout.
 */
public final class LandazoCoreItemConversationEmptyEndedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvEmptyMessage;

  private LandazoCoreItemConversationEmptyEndedBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvEmptyMessage) {
    this.rootView = rootView;
    this.tvEmptyMessage = tvEmptyMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LandazoCoreItemConversationEmptyEndedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LandazoCoreItemConversationEmptyEndedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root itself, which bind then searches
    // and casts; attaching is deferred to addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.landazo_core_item_conversation_empty_ended, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LandazoCoreItemConversationEmptyEndedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_empty_message;
      TextView tvEmptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyMessage == null) {
        break missingId;
      }

      return new LandazoCoreItemConversationEmptyEndedBinding((LinearLayout) rootView,
          tvEmptyMessage);
    }
    // Reached only through the break above, so id here is always the id whose view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
