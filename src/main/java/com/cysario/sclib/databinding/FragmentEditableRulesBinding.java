/*
 * Holds typed references to the views of the fragment_editable_rules layout, so calling code reads
 * fields instead of looking views up itself. The inflate methods inflate that layout and hand the
 * result to bind; bind can also be called directly on a view tree that is already inflated. bind
 * searches for each required child by its R.id. It throws a NullPointerException naming the first
 * id it cannot find, and otherwise passes all the views to the private constructor, which stores
 * them in final fields. The root LinearLayout is stored twice: as rootView for getRoot and as the
 * public editableRulesLayout.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.cysario.sclib.R;

/**
 * Every field is final and set once in the constructor, so a binding stays tied to the view tree
 * it was built from. Inflating the layout again needs a new binding, not a reused one.
 */
public final class FragmentEditableRulesBinding implements ViewBinding {

    /**
     * Holds the same object as editableRulesLayout. It is kept private and exposed through
     * getRoot, which meets the ViewBinding contract while returning the root typed as
     * LinearLayout.
     */
    @NonNull private final LinearLayout rootView;
    /**
     * bind finds this text field by its own id, separately from poolNameValue. This field gives
     * direct access to the editable text with no lookup through the TextInputLayout.
     */
    @NonNull public final TextInputEditText bracketPoolNameTextEdit;
    @NonNull public final TextInputLayout bracketsPoolAdditionalRulesTextInputLayout;
    /**
     * One of six row containers, all LinearLayouts, with elite8Row, final4Row, firstRoundRow,
     * secondRoundRow and sweet16Row. No code here links a row to any roundN field.
     */
    @NonNull public final LinearLayout championshipRow;
    /**
     * Refers to the root view itself, not a child. bind casts the root instead of searching for it
     * by id, so no missing-id check guards this field.
     */
    @NonNull public final LinearLayout editableRulesLayout;
    /**
     * Found by searching beneath the root, so this ScrollView is a descendant of the root
     * LinearLayout, not its parent.
     */
    @NonNull public final ScrollView editableRulesScrollView;
    @NonNull public final LinearLayout elite8Row;
    @NonNull public final LinearLayout final4Row;
    @NonNull public final LinearLayout firstRoundRow;

    /**
     * Like the other View-typed divider fields, this one is held only as View. Without a cast,
     * only general View methods such as setVisibility apply.
     */
    @NonNull public final View invitesDivider;
    @NonNull public final TextView invitesHeader;

    @NonNull public final View poolAdditionalRulesDivider;
    @NonNull public final TextView poolAdditionalRulesLabel;
    @NonNull public final TextInputEditText poolAdditionalRulesValue;

    /**
     * The max-brackets group has a label, a spinner, two dividers and the poolMaxBracketsView
     * container. Each is bound separately, so each must exist in the layout for bind to succeed.
     */
    @NonNull public final View poolMaxBracketsDivider;
    @NonNull public final TextView poolMaxBracketsLabel;
    /**
     * This class attaches no adapter and sets no selection. Whatever fills the spinner must do so
     * after binding, before any selection is read.
     */
    @NonNull public final Spinner poolMaxBracketsSpinner;
    @NonNull public final View poolMaxBracketsValueDivider;
    @NonNull public final LinearLayout poolMaxBracketsView;

    /**
     * The pool name group: a label, two dividers, and poolNameValue typed as TextInputLayout. That
     * type offers error and hint methods that the plain text field bracketPoolNameTextEdit does
     * not.
     */
    @NonNull public final TextView poolNameLabel;
    @NonNull public final View poolNameLabelDivider;
    @NonNull public final TextInputLayout poolNameValue;
    @NonNull public final View poolNameValueDivider;

    @NonNull public final View poolPasswordDivider;
    @NonNull public final TextView poolPasswordLabel;
    /**
     * Declared as a plain TextView, unlike the EditText-based fields, so through this type callers
     * get shown text, not an editable input.
     */
    @NonNull public final TextView poolPasswordValue;
    @NonNull public final View poolPasswordValueDivider;

    /**
     * No click listener is set here. Any handler for this icon must be attached by the code that
     * holds the binding.
     */
    @NonNull public final ImageView poolRulesInfoIcon;

    /**
     * The four header labels for the scoring table. They are bound like the rest, so removing any
     * of them from the layout makes bind throw.
     */
    @NonNull public final TextView poolScoringBonusesLabel;
    @NonNull public final TextView poolScoringPointsLabel;
    @NonNull public final TextView poolScoringRoundLabel;
    @NonNull public final TextView poolScoringRulesLabel;

    @NonNull public final View poolTiebreakerDivider;
    @NonNull public final TextView poolTiebreakerLabel;
    /**
     * Its checked state is read with isChecked(). Nothing in this class links the switch to
     * poolTiebreakerValue, so keeping them in step is the caller's job.
     */
    @NonNull public final SwitchMaterial poolTiebreakerSwitch;
    @NonNull public final TextView poolTiebreakerValue;
    @NonNull public final View poolTiebreakerValueDivider;

    /**
     * Rounds 1 to 6 each have the same four fields: a bonuses Spinner, a divider View, a label
     * TextView and a points EditText. Code that loops over rounds must keep these groups aligned
     * by number.
     */
    @NonNull public final Spinner round1BonusesSpinner;
    @NonNull public final View round1Divider;
    @NonNull public final TextView round1Label;
    /**
     * getText on an empty field gives an empty Editable, whose toString is "", not "0". Callers
     * parsing points must handle that case before converting to a number.
     */
    @NonNull public final EditText round1Points;

    @NonNull public final Spinner round2BonusesSpinner;
    @NonNull public final View round2Divider;
    @NonNull public final TextView round2Label;
    @NonNull public final EditText round2Points;

    @NonNull public final Spinner round3BonusesSpinner;
    @NonNull public final View round3Divider;
    @NonNull public final TextView round3Label;
    @NonNull public final EditText round3Points;

    @NonNull public final Spinner round4BonusesSpinner;
    @NonNull public final View round4Divider;
    @NonNull public final TextView round4Label;
    @NonNull public final EditText round4Points;

    @NonNull public final Spinner round5BonusesSpinner;
    @NonNull public final View round5Divider;
    @NonNull public final TextView round5Label;
    @NonNull public final EditText round5Points;

    @NonNull public final Spinner round6BonusesSpinner;
    @NonNull public final View round6Divider;
    @NonNull public final TextView round6Label;
    @NonNull public final EditText round6Points;

    @NonNull public final TextView scoringRulesMessage;
    @NonNull public final View scoringRulesMessageDivider;

    /**
     * Fields follow name order, which splits the six row containers across the list. All six are
     * LinearLayouts, like championshipRow.
     */
    @NonNull public final LinearLayout secondRoundRow;
    @NonNull public final LinearLayout sweet16Row;

    /**
     * Private, so instances come only from bind. It stores each argument unchanged and checks
     * nothing, relying on bind to have rejected nulls. Many neighbouring parameters share a type,
     * such as the View dividers and TextView labels. A swapped argument in bind would still
     * compile but would wire the wrong view into a field, so the order here and in bind must match
     * exactly.
     */
    private FragmentEditableRulesBinding(@NonNull LinearLayout rootView,
                                          @NonNull TextInputEditText bracketPoolNameTextEdit,
                                          @NonNull TextInputLayout bracketsPoolAdditionalRulesTextInputLayout,
                                          @NonNull LinearLayout championshipRow,
                                          @NonNull LinearLayout editableRulesLayout,
                                          @NonNull ScrollView editableRulesScrollView,
                                          @NonNull LinearLayout elite8Row,
                                          @NonNull LinearLayout final4Row,
                                          @NonNull LinearLayout firstRoundRow,
                                          @NonNull View invitesDivider,
                                          @NonNull TextView invitesHeader,
                                          @NonNull View poolAdditionalRulesDivider,
                                          @NonNull TextView poolAdditionalRulesLabel,
                                          @NonNull TextInputEditText poolAdditionalRulesValue,
                                          @NonNull View poolMaxBracketsDivider,
                                          @NonNull TextView poolMaxBracketsLabel,
                                          @NonNull Spinner poolMaxBracketsSpinner,
                                          @NonNull View poolMaxBracketsValueDivider,
                                          @NonNull LinearLayout poolMaxBracketsView,
                                          @NonNull TextView poolNameLabel,
                                          @NonNull View poolNameLabelDivider,
                                          @NonNull TextInputLayout poolNameValue,
                                          @NonNull View poolNameValueDivider,
                                          @NonNull View poolPasswordDivider,
                                          @NonNull TextView poolPasswordLabel,
                                          @NonNull TextView poolPasswordValue,
                                          @NonNull View poolPasswordValueDivider,
                                          @NonNull ImageView poolRulesInfoIcon,
                                          @NonNull TextView poolScoringBonusesLabel,
                                          @NonNull TextView poolScoringPointsLabel,
                                          @NonNull TextView poolScoringRoundLabel,
                                          @NonNull TextView poolScoringRulesLabel,
                                          @NonNull View poolTiebreakerDivider,
                                          @NonNull TextView poolTiebreakerLabel,
                                          @NonNull SwitchMaterial poolTiebreakerSwitch,
                                          @NonNull TextView poolTiebreakerValue,
                                          @NonNull View poolTiebreakerValueDivider,
                                          @NonNull Spinner round1BonusesSpinner,
                                          @NonNull View round1Divider,
                                          @NonNull TextView round1Label,
                                          @NonNull EditText round1Points,
                                          @NonNull Spinner round2BonusesSpinner,
                                          @NonNull View round2Divider,
                                          @NonNull TextView round2Label,
                                          @NonNull EditText round2Points,
                                          @NonNull Spinner round3BonusesSpinner,
                                          @NonNull View round3Divider,
                                          @NonNull TextView round3Label,
                                          @NonNull EditText round3Points,
                                          @NonNull Spinner round4BonusesSpinner,
                                          @NonNull View round4Divider,
                                          @NonNull TextView round4Label,
                                          @NonNull EditText round4Points,
                                          @NonNull Spinner round5BonusesSpinner,
                                          @NonNull View round5Divider,
                                          @NonNull TextView round5Label,
                                          @NonNull EditText round5Points,
                                          @NonNull Spinner round6BonusesSpinner,
                                          @NonNull View round6Divider,
                                          @NonNull TextView round6Label,
                                          @NonNull EditText round6Points,
                                          @NonNull TextView scoringRulesMessage,
                                          @NonNull View scoringRulesMessageDivider,
                                          @NonNull LinearLayout secondRoundRow,
                                          @NonNull LinearLayout sweet16Row) {
        // rootView and editableRulesLayout receive the same object from bind. Both are final, so
        // they can never come to differ.
        this.rootView = rootView;
        this.bracketPoolNameTextEdit = bracketPoolNameTextEdit;
        this.bracketsPoolAdditionalRulesTextInputLayout = bracketsPoolAdditionalRulesTextInputLayout;
        this.championshipRow = championshipRow;
        this.editableRulesLayout = editableRulesLayout;
        this.editableRulesScrollView = editableRulesScrollView;
        this.elite8Row = elite8Row;
        this.final4Row = final4Row;
        this.firstRoundRow = firstRoundRow;
        this.invitesDivider = invitesDivider;
        this.invitesHeader = invitesHeader;
        this.poolAdditionalRulesDivider = poolAdditionalRulesDivider;
        this.poolAdditionalRulesLabel = poolAdditionalRulesLabel;
        this.poolAdditionalRulesValue = poolAdditionalRulesValue;
        this.poolMaxBracketsDivider = poolMaxBracketsDivider;
        this.poolMaxBracketsLabel = poolMaxBracketsLabel;
        this.poolMaxBracketsSpinner = poolMaxBracketsSpinner;
        this.poolMaxBracketsValueDivider = poolMaxBracketsValueDivider;
        this.poolMaxBracketsView = poolMaxBracketsView;
        this.poolNameLabel = poolNameLabel;
        this.poolNameLabelDivider = poolNameLabelDivider;
        this.poolNameValue = poolNameValue;
        this.poolNameValueDivider = poolNameValueDivider;
        this.poolPasswordDivider = poolPasswordDivider;
        this.poolPasswordLabel = poolPasswordLabel;
        this.poolPasswordValue = poolPasswordValue;
        this.poolPasswordValueDivider = poolPasswordValueDivider;
        this.poolRulesInfoIcon = poolRulesInfoIcon;
        this.poolScoringBonusesLabel = poolScoringBonusesLabel;
        this.poolScoringPointsLabel = poolScoringPointsLabel;
        this.poolScoringRoundLabel = poolScoringRoundLabel;
        this.poolScoringRulesLabel = poolScoringRulesLabel;
        this.poolTiebreakerDivider = poolTiebreakerDivider;
        this.poolTiebreakerLabel = poolTiebreakerLabel;
        this.poolTiebreakerSwitch = poolTiebreakerSwitch;
        this.poolTiebreakerValue = poolTiebreakerValue;
        this.poolTiebreakerValueDivider = poolTiebreakerValueDivider;
        this.round1BonusesSpinner = round1BonusesSpinner;
        this.round1Divider = round1Divider;
        this.round1Label = round1Label;
        this.round1Points = round1Points;
        this.round2BonusesSpinner = round2BonusesSpinner;
        this.round2Divider = round2Divider;
        this.round2Label = round2Label;
        this.round2Points = round2Points;
        this.round3BonusesSpinner = round3BonusesSpinner;
        this.round3Divider = round3Divider;
        this.round3Label = round3Label;
        this.round3Points = round3Points;
        this.round4BonusesSpinner = round4BonusesSpinner;
        this.round4Divider = round4Divider;
        this.round4Label = round4Label;
        this.round4Points = round4Points;
        this.round5BonusesSpinner = round5BonusesSpinner;
        this.round5Divider = round5Divider;
        this.round5Label = round5Label;
        this.round5Points = round5Points;
        this.round6BonusesSpinner = round6BonusesSpinner;
        this.round6Divider = round6Divider;
        this.round6Label = round6Label;
        this.round6Points = round6Points;
        this.scoringRulesMessage = scoringRulesMessage;
        this.scoringRulesMessageDivider = scoringRulesMessageDivider;
        this.secondRoundRow = secondRoundRow;
        this.sweet16Row = sweet16Row;
    }

    /**
     * Narrows the View return type of ViewBinding.getRoot to LinearLayout, so callers can use
     * LinearLayout methods without a cast. The result is the view that was passed to bind.
     */
    @NonNull
    @Override
    public LinearLayout getRoot() {
        // No copy or lookup is made; each call returns the same instance stored at construction.
        return rootView;
    }

    /**
     * With a null parent the inflater has no parent from which to build LayoutParams. The root's
     * layout_width and layout_height attributes are therefore not applied until the view is added
     * to some parent with its own params.
     */
    @NonNull
    public static FragmentEditableRulesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false. With true and a null parent, inflation
     * succeeds, then parent.addView throws a NullPointerException. When parent is given, it
     * supplies the LayoutParams type for the root even if nothing is attached.
     */
    @NonNull
    public static FragmentEditableRulesBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        // Always passes false to the inflater, even when attachToParent is true. The inflater then
        // returns the inflated root rather than the parent, which is what bind needs. The parent
        // only shapes the LayoutParams here.
        View view = inflater.inflate(R.layout.fragment_editable_rules, parent, false);
        if (attachToParent) {
            // Appends the view as the last child of parent, keeping the LayoutParams the inflater
            // built for it.
            parent.addView(view);
        }
        // bind runs after any attach. If a required id is absent, bind throws while the view is
        // already a child of parent, and that child is not removed here.
        return bind(view);
    }

    /**
     * Accepts any view whose tree holds the required ids, not only one from inflate. The checks
     * run in a fixed name order and stop at the first miss. If, say, both round_2_label and
     * round_5_points are absent, the exception names only round_2_label.
     */
    @NonNull
    public static FragmentEditableRulesBinding bind(@NonNull View rootView) {
        // Reused for each lookup so that, when a check fails, the id given to missingId is exactly
        // the one just searched.
        int id;
        id = R.id.bracket_pool_name_text_edit;
        // findChildViewById returns null when rootView is not a ViewGroup, in which case this
        // first check throws. Otherwise it searches each direct child's subtree in child order and
        // returns the first match, so with a duplicated id the earlier child wins. The result is
        // cast to the declared type, so a view of another class with this id fails here with
        // ClassCastException.
        TextInputEditText bracketPoolNameTextEdit = ViewBindings.findChildViewById(rootView, id);
        // Throwing here means nothing after this point runs, so bind never returns a binding with
        // some fields unset.
        if (bracketPoolNameTextEdit == null) throw missingId(rootView, id);

        id = R.id.brackets_pool_additional_rules_text_input_layout;
        TextInputLayout bracketsPoolAdditionalRulesTextInputLayout = ViewBindings.findChildViewById(rootView, id);
        if (bracketsPoolAdditionalRulesTextInputLayout == null) throw missingId(rootView, id);

        id = R.id.championship_row;
        LinearLayout championshipRow = ViewBindings.findChildViewById(rootView, id);
        if (championshipRow == null) throw missingId(rootView, id);

        // Taken directly instead of searched for, because the lookup looks only beneath the root
        // and would never find it. This cast runs after three lookups, so a root that is not a
        // LinearLayout and also lacks bracket_pool_name_text_edit reports the missing id, not a
        // ClassCastException.
        LinearLayout editableRulesLayout = (LinearLayout) rootView;

        id = R.id.editable_rules_scroll_view;
        ScrollView editableRulesScrollView = ViewBindings.findChildViewById(rootView, id);
        // A layout that drops this ScrollView fails at bind time, not later when the field is
        // first used.
        if (editableRulesScrollView == null) throw missingId(rootView, id);

        id = R.id.elite8_row;
        LinearLayout elite8Row = ViewBindings.findChildViewById(rootView, id);
        if (elite8Row == null) throw missingId(rootView, id);

        id = R.id.final4_row;
        LinearLayout final4Row = ViewBindings.findChildViewById(rootView, id);
        if (final4Row == null) throw missingId(rootView, id);

        id = R.id.first_round_row;
        LinearLayout firstRoundRow = ViewBindings.findChildViewById(rootView, id);
        if (firstRoundRow == null) throw missingId(rootView, id);

        id = R.id.invites_divider;
        View invitesDivider = ViewBindings.findChildViewById(rootView, id);
        if (invitesDivider == null) throw missingId(rootView, id);

        id = R.id.invites_header;
        TextView invitesHeader = ViewBindings.findChildViewById(rootView, id);
        if (invitesHeader == null) throw missingId(rootView, id);

        id = R.id.pool_additional_rules_divider;
        View poolAdditionalRulesDivider = ViewBindings.findChildViewById(rootView, id);
        if (poolAdditionalRulesDivider == null) throw missingId(rootView, id);

        id = R.id.pool_additional_rules_label;
        TextView poolAdditionalRulesLabel = ViewBindings.findChildViewById(rootView, id);
        if (poolAdditionalRulesLabel == null) throw missingId(rootView, id);

        id = R.id.pool_additional_rules_value;
        TextInputEditText poolAdditionalRulesValue = ViewBindings.findChildViewById(rootView, id);
        if (poolAdditionalRulesValue == null) throw missingId(rootView, id);

        id = R.id.pool_max_brackets_divider;
        View poolMaxBracketsDivider = ViewBindings.findChildViewById(rootView, id);
        if (poolMaxBracketsDivider == null) throw missingId(rootView, id);

        id = R.id.pool_max_brackets_label;
        TextView poolMaxBracketsLabel = ViewBindings.findChildViewById(rootView, id);
        if (poolMaxBracketsLabel == null) throw missingId(rootView, id);

        id = R.id.pool_max_brackets_spinner;
        Spinner poolMaxBracketsSpinner = ViewBindings.findChildViewById(rootView, id);
        if (poolMaxBracketsSpinner == null) throw missingId(rootView, id);

        id = R.id.pool_max_brackets_value_divider;
        View poolMaxBracketsValueDivider = ViewBindings.findChildViewById(rootView, id);
        if (poolMaxBracketsValueDivider == null) throw missingId(rootView, id);

        id = R.id.pool_max_brackets_view;
        LinearLayout poolMaxBracketsView = ViewBindings.findChildViewById(rootView, id);
        if (poolMaxBracketsView == null) throw missingId(rootView, id);

        id = R.id.pool_name_label;
        TextView poolNameLabel = ViewBindings.findChildViewById(rootView, id);
        if (poolNameLabel == null) throw missingId(rootView, id);

        id = R.id.pool_name_label_divider;
        View poolNameLabelDivider = ViewBindings.findChildViewById(rootView, id);
        if (poolNameLabelDivider == null) throw missingId(rootView, id);

        id = R.id.pool_name_value;
        TextInputLayout poolNameValue = ViewBindings.findChildViewById(rootView, id);
        if (poolNameValue == null) throw missingId(rootView, id);

        id = R.id.pool_name_value_divider;
        View poolNameValueDivider = ViewBindings.findChildViewById(rootView, id);
        if (poolNameValueDivider == null) throw missingId(rootView, id);

        id = R.id.pool_password_divider;
        View poolPasswordDivider = ViewBindings.findChildViewById(rootView, id);
        if (poolPasswordDivider == null) throw missingId(rootView, id);

        id = R.id.pool_password_label;
        TextView poolPasswordLabel = ViewBindings.findChildViewById(rootView, id);
        if (poolPasswordLabel == null) throw missingId(rootView, id);

        id = R.id.pool_password_value;
        TextView poolPasswordValue = ViewBindings.findChildViewById(rootView, id);
        if (poolPasswordValue == null) throw missingId(rootView, id);

        id = R.id.pool_password_value_divider;
        View poolPasswordValueDivider = ViewBindings.findChildViewById(rootView, id);
        if (poolPasswordValueDivider == null) throw missingId(rootView, id);

        id = R.id.pool_rules_info_icon;
        ImageView poolRulesInfoIcon = ViewBindings.findChildViewById(rootView, id);
        if (poolRulesInfoIcon == null) throw missingId(rootView, id);

        id = R.id.pool_scoring_bonuses_label;
        TextView poolScoringBonusesLabel = ViewBindings.findChildViewById(rootView, id);
        if (poolScoringBonusesLabel == null) throw missingId(rootView, id);

        id = R.id.pool_scoring_points_label;
        TextView poolScoringPointsLabel = ViewBindings.findChildViewById(rootView, id);
        if (poolScoringPointsLabel == null) throw missingId(rootView, id);

        id = R.id.pool_scoring_round_label;
        TextView poolScoringRoundLabel = ViewBindings.findChildViewById(rootView, id);
        if (poolScoringRoundLabel == null) throw missingId(rootView, id);

        id = R.id.pool_scoring_rules_label;
        TextView poolScoringRulesLabel = ViewBindings.findChildViewById(rootView, id);
        if (poolScoringRulesLabel == null) throw missingId(rootView, id);

        id = R.id.pool_tiebreaker_divider;
        View poolTiebreakerDivider = ViewBindings.findChildViewById(rootView, id);
        if (poolTiebreakerDivider == null) throw missingId(rootView, id);

        id = R.id.pool_tiebreaker_label;
        TextView poolTiebreakerLabel = ViewBindings.findChildViewById(rootView, id);
        if (poolTiebreakerLabel == null) throw missingId(rootView, id);

        id = R.id.pool_tiebreaker_switch;
        SwitchMaterial poolTiebreakerSwitch = ViewBindings.findChildViewById(rootView, id);
        if (poolTiebreakerSwitch == null) throw missingId(rootView, id);

        id = R.id.pool_tiebreaker_value;
        TextView poolTiebreakerValue = ViewBindings.findChildViewById(rootView, id);
        if (poolTiebreakerValue == null) throw missingId(rootView, id);

        id = R.id.pool_tiebreaker_value_divider;
        View poolTiebreakerValueDivider = ViewBindings.findChildViewById(rootView, id);
        if (poolTiebreakerValueDivider == null) throw missingId(rootView, id);

        // Round lookups run from 1 to 6. Within each round they go bonuses spinner, divider,
        // label, points, the same order as the constructor parameters.
        id = R.id.round_1_bonuses_spinner;
        Spinner round1BonusesSpinner = ViewBindings.findChildViewById(rootView, id);
        if (round1BonusesSpinner == null) throw missingId(rootView, id);

        id = R.id.round_1_divider;
        View round1Divider = ViewBindings.findChildViewById(rootView, id);
        if (round1Divider == null) throw missingId(rootView, id);

        id = R.id.round_1_label;
        TextView round1Label = ViewBindings.findChildViewById(rootView, id);
        if (round1Label == null) throw missingId(rootView, id);

        id = R.id.round_1_points;
        EditText round1Points = ViewBindings.findChildViewById(rootView, id);
        if (round1Points == null) throw missingId(rootView, id);

        id = R.id.round_2_bonuses_spinner;
        Spinner round2BonusesSpinner = ViewBindings.findChildViewById(rootView, id);
        if (round2BonusesSpinner == null) throw missingId(rootView, id);

        id = R.id.round_2_divider;
        View round2Divider = ViewBindings.findChildViewById(rootView, id);
        if (round2Divider == null) throw missingId(rootView, id);

        id = R.id.round_2_label;
        TextView round2Label = ViewBindings.findChildViewById(rootView, id);
        if (round2Label == null) throw missingId(rootView, id);

        id = R.id.round_2_points;
        EditText round2Points = ViewBindings.findChildViewById(rootView, id);
        if (round2Points == null) throw missingId(rootView, id);

        id = R.id.round_3_bonuses_spinner;
        Spinner round3BonusesSpinner = ViewBindings.findChildViewById(rootView, id);
        if (round3BonusesSpinner == null) throw missingId(rootView, id);

        id = R.id.round_3_divider;
        View round3Divider = ViewBindings.findChildViewById(rootView, id);
        if (round3Divider == null) throw missingId(rootView, id);

        id = R.id.round_3_label;
        TextView round3Label = ViewBindings.findChildViewById(rootView, id);
        if (round3Label == null) throw missingId(rootView, id);

        id = R.id.round_3_points;
        EditText round3Points = ViewBindings.findChildViewById(rootView, id);
        if (round3Points == null) throw missingId(rootView, id);

        id = R.id.round_4_bonuses_spinner;
        Spinner round4BonusesSpinner = ViewBindings.findChildViewById(rootView, id);
        if (round4BonusesSpinner == null) throw missingId(rootView, id);

        id = R.id.round_4_divider;
        View round4Divider = ViewBindings.findChildViewById(rootView, id);
        if (round4Divider == null) throw missingId(rootView, id);

        id = R.id.round_4_label;
        TextView round4Label = ViewBindings.findChildViewById(rootView, id);
        if (round4Label == null) throw missingId(rootView, id);

        id = R.id.round_4_points;
        EditText round4Points = ViewBindings.findChildViewById(rootView, id);
        if (round4Points == null) throw missingId(rootView, id);

        id = R.id.round_5_bonuses_spinner;
        Spinner round5BonusesSpinner = ViewBindings.findChildViewById(rootView, id);
        if (round5BonusesSpinner == null) throw missingId(rootView, id);

        id = R.id.round_5_divider;
        View round5Divider = ViewBindings.findChildViewById(rootView, id);
        if (round5Divider == null) throw missingId(rootView, id);

        id = R.id.round_5_label;
        TextView round5Label = ViewBindings.findChildViewById(rootView, id);
        if (round5Label == null) throw missingId(rootView, id);

        id = R.id.round_5_points;
        EditText round5Points = ViewBindings.findChildViewById(rootView, id);
        if (round5Points == null) throw missingId(rootView, id);

        id = R.id.round_6_bonuses_spinner;
        Spinner round6BonusesSpinner = ViewBindings.findChildViewById(rootView, id);
        if (round6BonusesSpinner == null) throw missingId(rootView, id);

        id = R.id.round_6_divider;
        View round6Divider = ViewBindings.findChildViewById(rootView, id);
        if (round6Divider == null) throw missingId(rootView, id);

        id = R.id.round_6_label;
        TextView round6Label = ViewBindings.findChildViewById(rootView, id);
        if (round6Label == null) throw missingId(rootView, id);

        id = R.id.round_6_points;
        EditText round6Points = ViewBindings.findChildViewById(rootView, id);
        if (round6Points == null) throw missingId(rootView, id);

        id = R.id.scoring_rules_message;
        TextView scoringRulesMessage = ViewBindings.findChildViewById(rootView, id);
        if (scoringRulesMessage == null) throw missingId(rootView, id);

        id = R.id.scoring_rules_message_divider;
        View scoringRulesMessageDivider = ViewBindings.findChildViewById(rootView, id);
        if (scoringRulesMessageDivider == null) throw missingId(rootView, id);

        // The last two row lookups follow the same name order as the rest. Changing the order only
        // changes which id is reported first when several are absent.
        id = R.id.second_round_row;
        LinearLayout secondRoundRow = ViewBindings.findChildViewById(rootView, id);
        if (secondRoundRow == null) throw missingId(rootView, id);

        id = R.id.sweet16_row;
        LinearLayout sweet16Row = ViewBindings.findChildViewById(rootView, id);
        if (sweet16Row == null) throw missingId(rootView, id);

        // editableRulesLayout is passed twice: first as rootView, then as the public field of the
        // same name. The remaining arguments must stay in constructor-parameter order.
        return new FragmentEditableRulesBinding(editableRulesLayout,
                bracketPoolNameTextEdit,
                bracketsPoolAdditionalRulesTextInputLayout,
                championshipRow,
                editableRulesLayout,
                editableRulesScrollView,
                elite8Row,
                final4Row,
                firstRoundRow,
                invitesDivider,
                invitesHeader,
                poolAdditionalRulesDivider,
                poolAdditionalRulesLabel,
                poolAdditionalRulesValue,
                poolMaxBracketsDivider,
                poolMaxBracketsLabel,
                poolMaxBracketsSpinner,
                poolMaxBracketsValueDivider,
                poolMaxBracketsView,
                poolNameLabel,
                poolNameLabelDivider,
                poolNameValue,
                poolNameValueDivider,
                poolPasswordDivider,
                poolPasswordLabel,
                poolPasswordValue,
                poolPasswordValueDivider,
                poolRulesInfoIcon,
                poolScoringBonusesLabel,
                poolScoringPointsLabel,
                poolScoringRoundLabel,
                poolScoringRulesLabel,
                poolTiebreakerDivider,
                poolTiebreakerLabel,
                poolTiebreakerSwitch,
                poolTiebreakerValue,
                poolTiebreakerValueDivider,
                round1BonusesSpinner,
                round1Divider,
                round1Label,
                round1Points,
                round2BonusesSpinner,
                round2Divider,
                round2Label,
                round2Points,
                round3BonusesSpinner,
                round3Divider,
                round3Label,
                round3Points,
                round4BonusesSpinner,
                round4Divider,
                round4Label,
                round4Points,
                round5BonusesSpinner,
                round5Divider,
                round5Label,
                round5Points,
                round6BonusesSpinner,
                round6Divider,
                round6Label,
                round6Points,
                scoringRulesMessage,
                scoringRulesMessageDivider,
                secondRoundRow,
                sweet16Row);
    }

    /**
     * Builds the exception rather than throwing it, so each call site can write throw
     * missingId(...). The compiler then treats that statement as ending the method, and each local
     * is known to be non-null after its check.
     */
    @NonNull
    private static NullPointerException missingId(@NonNull View rootView, int id) {
        // getResourceName gives the full name in package:type/entry form, so a missing
        // round_3_points is reported as <package>:id/round_3_points. It needs the id to exist in
        // the view's resources, otherwise Resources.NotFoundException is thrown instead of this
        // message.
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
