/*
 * Wraps the auth prompt conversation item layout's view tree and exposes its title TextView.
 * Callers get a binding from inflate or from bind on an existing view; bind is the single place
 * the child is looked up, and it throws NullPointerException naming the id when the title is
 * missing.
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
 * Binding for R.layout.landazo_core_item_auth_prompt_conversation, whose root must be a LinearLayout.
 */
public final class LandazoCoreItemAuthPromptConversationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAuthTitle;

  private LandazoCoreItemAuthPromptConversationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAuthTitle) {
    this.rootView = rootView;
    this.tvAuthTitle = tvAuthTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LandazoCoreItemAuthPromptConversationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LandazoCoreItemAuthPromptConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root rather than the parent,
    // which is what bind needs to find the child and cast the root.
    View root = inflater.inflate(R.layout.landazo_core_item_auth_prompt_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LandazoCoreItemAuthPromptConversationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_auth_title;
      TextView tvAuthTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthTitle == null) {
        break missingId;
      }

      return new LandazoCoreItemAuthPromptConversationBinding((LinearLayout) rootView, tvAuthTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message tells
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
