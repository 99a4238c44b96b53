/*
 * Binds a conversation-summary layout whose LinearLayout root contains two included sections and a
 * separator view. bind finds each section's container by id and wraps it in its own binding. As a
 * result, the details and sorting bindings are built, and their own views checked, before the
 * separator lookup runs. A failure in either nested bind propagates out unchanged, while a missing
 * container or separator id is reported here by name.
 */
package landaZo.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import landaZo.core.R;

/**
 * Binding for R.layout.landazo_core_item_conversation_summary, whose root must be a LinearLayout.
 */
public final class LandazoCoreItemConversationSummaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding whose own bind checks tv_comments_count, the online-users container and a
   * vertical separator under the details container.
   */
  @NonNull
  public final LandazoCoreItemConversationSummaryDetailsBinding details;

  /**
   * A nested binding giving access to the sort label and the SortSpinner under the sorting
   * container.
   */
  @NonNull
  public final LandazoCoreItemConversationSummarySortingBinding sorting;

  @NonNull
  public final View landazoCoreInfoBottomSeparator;

  private LandazoCoreItemConversationSummaryBinding(@NonNull LinearLayout rootView,
      @NonNull LandazoCoreItemConversationSummaryDetailsBinding details,
      @NonNull LandazoCoreItemConversationSummarySortingBinding sorting,
      @NonNull View landazoCoreInfoBottomSeparator) {
    this.rootView = rootView;
    this.details = details;
    this.sorting = sorting;
    this.landazoCoreInfoBottomSeparator = landazoCoreInfoBottomSeparator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LandazoCoreItemConversationSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LandazoCoreItemConversationSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.landazo_core_item_conversation_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LandazoCoreItemConversationSummaryBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming that view, so the error reports the first
    // missing view in this order.
    missingId: {
      id = R.id.details;
      View details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }
      // Runs the details binding's own bind on the found container; if a view inside it is
      // missing, that call throws with the inner id before sorting is looked up.
      LandazoCoreItemConversationSummaryDetailsBinding binding_details = LandazoCoreItemConversationSummaryDetailsBinding.bind(details);

      id = R.id.sorting;
      View sorting = ViewBindings.findChildViewById(rootView, id);
      if (sorting == null) {
        break missingId;
      }
      // Same pattern as details: the sorting container's own bind checks tv_sort_by and then
      // sp_sorting, and throws on the first one absent.
      LandazoCoreItemConversationSummarySortingBinding binding_sorting = LandazoCoreItemConversationSummarySortingBinding.bind(sorting);

      id = R.id.landazo_core_info_bottom_separator;
      View landazoCoreInfoBottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (landazoCoreInfoBottomSeparator == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new LandazoCoreItemConversationSummaryBinding((LinearLayout) rootView, binding_details,
          binding_sorting, landazoCoreInfoBottomSeparator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
