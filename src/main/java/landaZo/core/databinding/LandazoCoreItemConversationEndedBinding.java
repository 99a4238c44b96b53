/*
 * Wraps the conversation ended item layout's view tree and exposes its one TextView. The inflate
 * overloads inflate the layout and delegate to bind, which finds that child by id; a missing child
 * makes bind throw NullPointerException with the id's resource name instead of returning.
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
 * Binding for R.layout.landazo_core_item_conversation_ended, whose root must be a LinearLayout.
 */
public final class LandazoCoreItemConversationEndedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from the child with id landazo_core_textview; final and checked non-null in bind.
   */
  @NonNull
  public final TextView landazoCoreTextview;

  private LandazoCoreItemConversationEndedBinding(@NonNull LinearLayout rootView,
      @NonNull TextView landazoCoreTextview) {
    this.rootView = rootView;
    this.landazoCoreTextview = landazoCoreTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LandazoCoreItemConversationEndedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LandazoCoreItemConversationEndedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent given with attachToParent false only shapes the root's layout params; the root
    // stays detached for the caller to add later.
    View root = inflater.inflate(R.layout.landazo_core_item_conversation_ended, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LandazoCoreItemConversationEndedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Assigned before the lookup so the error path after the block can report it.
      id = R.id.landazo_core_textview;
      TextView landazoCoreTextview = ViewBindings.findChildViewById(rootView, id);
      if (landazoCoreTextview == null) {
        break missingId;
      }

      return new LandazoCoreItemConversationEndedBinding((LinearLayout) rootView,
          landazoCoreTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
