/*
 * Binds the sorting section of a conversation summary: a LinearLayout root holding a TextView and
 * a SortSpinner looked up by id. LandazoCoreItemConversationSummaryBinding.bind calls bind on an
 * already inflated container, and the inflate overloads do the same after inflating the layout.
 * bind checks tv_sort_by before sp_sorting and throws naming the first absent id.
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
import landaZo.core.view.SortSpinner;

/**
 * Binding for R.layout.landazo_core_item_conversation_summary_sorting, whose root must be a LinearLayout.
 */
public final class LandazoCoreItemConversationSummarySortingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSortBy;

  /**
   * SortSpinner comes from the project's view package; the lookup casts to it, so the layout must
   * use that class or a subclass at sp_sorting.
   */
  @NonNull
  public final SortSpinner spSorting;

  private LandazoCoreItemConversationSummarySortingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvSortBy, @NonNull SortSpinner spSorting) {
    this.rootView = rootView;
    this.tvSortBy = tvSortBy;
    this.spSorting = spSorting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LandazoCoreItemConversationSummarySortingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LandazoCoreItemConversationSummarySortingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.landazo_core_item_conversation_summary_sorting, parent, false);
    // Needs a non-null parent whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LandazoCoreItemConversationSummarySortingBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming that view, so the error reports the first
    // missing view in this order.
    missingId: {
      id = R.id.tv_sort_by;
      TextView tvSortBy = ViewBindings.findChildViewById(rootView, id);
      if (tvSortBy == null) {
        break missingId;
      }

      id = R.id.sp_sorting;
      SortSpinner spSorting = ViewBindings.findChildViewById(rootView, id);
      if (spSorting == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new LandazoCoreItemConversationSummarySortingBinding((LinearLayout) rootView, tvSortBy,
          spSorting);
    }
    // Reached only by a break; id is R.id.tv_sort_by or R.id.sp_sorting, whichever lookup first
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
