/*
 * Binds the opm_finances_team_row layout, exposing its team name text, the paid, winnings and
 * adjustments edit fields, and a labels container. The inflate overloads end in bind, which
 * resolves each child beneath the root in alphabetical ID order. The root is then wrapped as a
 * RelativeLayout. A missing child stops the process with a NullPointerException naming the absent
 * ID, so no partially filled binding is ever returned.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class OpmFinancesTeamRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText adjustments;

  @NonNull
  public final LinearLayout financesLabels;

  @NonNull
  public final EditText paid;

  @NonNull
  public final TextView teamName;

  @NonNull
  public final EditText winnings;

  /**
   * Private, so only bind builds instances, and only after all five lookups have succeeded.
   */
  private OpmFinancesTeamRowBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText adjustments, @NonNull LinearLayout financesLabels, @NonNull EditText paid,
      @NonNull TextView teamName, @NonNull EditText winnings) {
    this.rootView = rootView;
    this.adjustments = adjustments;
    this.financesLabels = financesLabels;
    this.paid = paid;
    this.teamName = teamName;
    this.winnings = winnings;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpmFinancesTeamRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpmFinancesTeamRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false here, so the inflater never attaches the view itself.
    // Attaching happens only through the explicit addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.opm_finances_team_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpmFinancesTeamRowBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Example: if adjustments and finances_labels are found but paid is missing, id equals
    // R.id.paid at the break. In that case team_name and winnings are skipped, and the message
    // reports paid. Each lookup is a generic call, so a view of another class under one of these
    // IDs throws ClassCastException at the assignment rather than this error.
    missingId: {
      id = R.id.adjustments;
      EditText adjustments = ViewBindings.findChildViewById(rootView, id);
      if (adjustments == null) {
        break missingId;
      }

      id = R.id.finances_labels;
      LinearLayout financesLabels = ViewBindings.findChildViewById(rootView, id);
      if (financesLabels == null) {
        break missingId;
      }

      id = R.id.paid;
      EditText paid = ViewBindings.findChildViewById(rootView, id);
      if (paid == null) {
        break missingId;
      }

      id = R.id.team_name;
      TextView teamName = ViewBindings.findChildViewById(rootView, id);
      if (teamName == null) {
        break missingId;
      }

      id = R.id.winnings;
      EditText winnings = ViewBindings.findChildViewById(rootView, id);
      if (winnings == null) {
        break missingId;
      }

      // The root is cast only after all five children are found, so a root that is not a
      // RelativeLayout surfaces as ClassCastException only in that case.
      return new OpmFinancesTeamRowBinding((RelativeLayout) rootView, adjustments, financesLabels,
          paid, teamName, winnings);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
