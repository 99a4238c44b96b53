/*
 * Binds the report-reason extra-information row and exposes its EditText and counter TextView as
 * final public fields. The inflate overloads produce the view tree and delegate to bind. bind
 * looks up both views by id and constructs the binding only after both are found, so a returned
 * instance never holds a missing view.
 */
package landaZo.core.databinding;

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

import landaZo.core.R;

/**
 * Binding for R.layout.landazo_core_item_report_reasons_additional_information_edit_text, whose root must be a LinearLayout.
 */
public final class LandazoCoreItemReportReasonsAdditionalInformationEditTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etAdditionalInformation;

  @NonNull
  public final TextView tvCounter;

  private LandazoCoreItemReportReasonsAdditionalInformationEditTextBinding(
      @NonNull LinearLayout rootView, @NonNull EditText etAdditionalInformation,
      @NonNull TextView tvCounter) {
    this.rootView = rootView;
    this.etAdditionalInformation = etAdditionalInformation;
    this.tvCounter = tvCounter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attachment.
   */
  @NonNull
  public static LandazoCoreItemReportReasonsAdditionalInformationEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LandazoCoreItemReportReasonsAdditionalInformationEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach even when attachToParent is true, because with attachment
    // it would return the parent instead of the new layout root. Attachment is done by hand below.
    View root = inflater.inflate(R.layout.landazo_core_item_report_reasons_additional_information_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LandazoCoreItemReportReasonsAdditionalInformationEditTextBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming that view, so the error reports the first
    // missing view in this order.
    missingId: {
      // If a view with this id exists but is not an EditText, the generic lookup fails with
      // ClassCastException, not with the missing-view error.
      id = R.id.et_additional_information;
      EditText etAdditionalInformation = ViewBindings.findChildViewById(rootView, id);
      if (etAdditionalInformation == null) {
        break missingId;
      }

      id = R.id.tv_counter;
      TextView tvCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvCounter == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new LandazoCoreItemReportReasonsAdditionalInformationEditTextBinding(
          (LinearLayout) rootView, etAdditionalInformation, tvCounter);
    }
    // The label and this local share the name missingId, which Java allows because labels have
    // their own namespace. This String exists only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
