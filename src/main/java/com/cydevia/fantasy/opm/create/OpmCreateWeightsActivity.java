/*
 * Setup screen for how picks are weighted, with one numeric entry per game when custom weights are
 * chosen. It works out the number of games from the launching Intent, builds that many inputs in
 * two columns, fills in any earlier custom weights, and hands the radio group and continue button
 * to OpmCreateUtils. The "weights" value and the "customWeights" array are gathered in data, which
 * the continue button returns to the caller.
 */
package com.cydevia.fantasy.opm.create;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cydevia.common.CommonBaseActivity;
import com.cydevia.data.Configuration;
import com.cydevia.utils.Utils;
import com.cysario.sclib.R;

public class OpmCreateWeightsActivity extends CommonBaseActivity {

    /**
     * Result Intent shared by the radio group, the weight watchers and the continue button; it
     * must be created before any weight field's text is set, because the watchers write into it.
     */
    Intent data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opm_create_weights);
        OpmCreateUtils.setupToolbar(this, getString(R.string.opm_create_weights_title));
        data = new Intent();
        // The "must-pick-games" extra is required: if it is absent, "all".equals(null) is false
        // and Integer.parseInt(null) throws NumberFormatException. The "games" extra is also read
        // without a null check.
        int nGames;
        if (!"all".equals(getIntent().getStringExtra("must-pick-games"))) {
            nGames = Integer.parseInt(getIntent().getStringExtra("must-pick-games"));
        } else if (getIntent().getStringExtra("games").equals("nfl")) {
            nGames = 16;
        } else if (getIntent().getStringExtra("games").equals("ncaa")) {
            nGames = 15;
        } else {
            // Any other game set, such as "nfl,ncaa", gets 31 games, which is the NFL 16 plus the
            // college 15.
            nGames = 31;
        }
        // College-only pools hide the start-from-max option and its help text.
        findViewById(R.id.radio_max).setVisibility((getIntent().getStringExtra("games").equals("ncaa")) ? View.GONE : View.VISIBLE);
        findViewById(R.id.radio_max_help).setVisibility((getIntent().getStringExtra("games").equals("ncaa")) ? View.GONE : View.VISIBLE);
        ((TextView) findViewById(R.id.radio_max_help))
                .setText(getString(R.string.opm_create_weights_max_help, nGames));
        // The min help text lists the first four weights counting down, for example 10, 9, 8 and 7
        // when nGames is 10; with three or fewer games the full-scale text is used instead.
        if (nGames > 3) {
            ((TextView) findViewById(R.id.radio_min_help))
                    .setText(getString(R.string.opm_create_weights_min_help, nGames, nGames - 1, nGames - 2, nGames - 3));
        } else {
            ((TextView) findViewById(R.id.radio_min_help))
                    .setText(getString(R.string.opm_create_weights_fullscale_help, nGames));
        }
        // For college-only pools the min option is relabeled as full-scale, replacing the help
        // text chosen above, which matches the "Full-scale" text recapValue shows.
        if (getIntent().getStringExtra("games").equals("ncaa")) {
            ((RadioButton) findViewById(R.id.radio_min)).setText(R.string.opm_create_weights_fullscale);
            ((TextView) findViewById(R.id.radio_min_help))
                    .setText(getString(R.string.opm_create_weights_fullscale_help, nGames));
        } else {
            ((RadioButton) findViewById(R.id.radio_min)).setText(R.string.opm_create_weights_min);
        }

        // The weight inputs are built, and their watchers attached, before the prefill below, so
        // filling them in writes customWeights into data.
        addCustomWeightControls(nGames);

        findViewById(R.id.weight_column_left).setVisibility(View.GONE);
        findViewById(R.id.weight_column_right).setVisibility(View.GONE);
        View customWeights = findViewById(R.id.custom_weights);
        String weights = getIntent().getStringExtra("weights");
        // When custom weights were chosen earlier, the launching Intent must carry a
        // "customWeights" array no longer than nGames, because each entry is looked up by its
        // index as a view id.
        if (weights != null && weights.equals("custom")) {
            String[] customWeightsValues = getIntent().getStringArrayExtra("customWeights");
            for (int ii = 0; ii < customWeightsValues.length; ii++) {
                ((EditText) customWeights.findViewById(ii)).setText(customWeightsValues[ii]);
            }
            findViewById(R.id.weight_column_left).setVisibility(View.VISIBLE);
            findViewById(R.id.weight_column_right).setVisibility(View.VISIBLE);
        }
        // The weight columns are shown only while the sub_radio button is checked; the prefill
        // above handles the start, since the pre-check does not fire this listener.
        OpmCreateUtils.setupRadioGroup(this, data, R.id.radio_group, "weights", new String[] {"weights"}, new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                findViewById(R.id.weight_column_left).setVisibility(checkedId == R.id.sub_radio ? View.VISIBLE : View.GONE);
                findViewById(R.id.weight_column_right).setVisibility(checkedId == R.id.sub_radio ? View.VISIBLE : View.GONE);
            }
        });
        // Only "weights" gates the continue button; customWeights is not required.
        OpmCreateUtils.setupContinueButton(this, data, new String[] {"weights"});
    }

    /**
     * Adds nGames labelled numeric inputs, each defaulting to "1"; the index of each field is also
     * its view id.
     */
    private void addCustomWeightControls(final int nGames) {
        TextView textView;
        LinearLayout customWeightsLeft = (LinearLayout) findViewById(R.id.weight_column_left);
        LinearLayout customWeightsRight = (LinearLayout) findViewById(R.id.weight_column_right);
        for (int ii = 0; ii < nGames; ii++) {
            // The first nGames / 2 rows go left and the rest go right; for example, 15 games gives
            // rows 0 to 6 on the left and 7 to 14 on the right.
            LinearLayout viewTarget = (ii < nGames / 2) ? customWeightsLeft : customWeightsRight;
            LinearLayout layout = new LinearLayout(this);
            layout.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            layout.setPadding(0, 0, Utils.getDIP(40.0), Utils.getDIP(30.0));

            textView = new TextView(this);
            textView.setLayoutParams(new LinearLayout.LayoutParams(
                    0,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    0.5f));
            textView.setText(getString(R.string.opm_create_weights_label, ii + 1));
            textView.setTextColor(ContextCompat.getColor(this, android.R.color.white));
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setTypeface(Configuration.getProximaNovaSboldFont());

            final EditText editText = new EditText(this);
            editText.setLayoutParams(new LinearLayout.LayoutParams(
                    0,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    0.5f));
            // Number input with at most three characters limits each weight to the digits 0 to
            // 999, before the watcher below raises values under 1.
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            editText.setText("1");
            editText.setTextColor(ContextCompat.getColor(this, android.R.color.black));
            editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(3) });
            editText.setBackgroundColor(ContextCompat.getColor(this, android.R.color.white));
            editText.setTextSize(14);
            editText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            editText.setTypeface(Configuration.getProximaNovaBoldFont());
            editText.setMinHeight(Utils.getDIP(100.0));
            editText.setMinWidth(Utils.getDIP(100.0));
            editText.setSingleLine();
            editText.setMaxLines(1);
            editText.setPadding(Utils.getDIP(24.0), Utils.getDIP(24.0), Utils.getDIP(24.0), Utils.getDIP(24.0));
            // Ids 0 to nGames-1 are plain indexes, so lookups by id must go through the
            // custom_weights container rather than the whole window.
            editText.setId(ii);
            // Focus moves down to the field with the next index.
            editText.setNextFocusDownId(ii + 1);
            editText.setSelectAllOnFocus(true);
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {}
                @Override
                public void afterTextChanged(Editable s) {
                    // An empty field or a value below 1, such as "0" or "00", is reset to "1". The
                    // clear and append call this watcher again, and that second pass sees "1" and
                    // leaves it.
                    if (s.length() == 0 || Integer.parseInt(s.toString()) < 1) {
                        s.clear();
                        s.append("1");
                        editText.selectAll();
                    }
                    // Each edit rebuilds the full array from every field, so data always holds all
                    // nGames weights in index order.
                    String[] customWeights = new String[nGames];
                    View customWeightsView = findViewById(R.id.custom_weights);
                    for (int jj = 0; jj < nGames; jj++) {
                        customWeights[jj] = ((EditText) customWeightsView.findViewById(jj)).getText().toString();
                    }
                    data.putExtra("customWeights", customWeights);
                }
            });

            layout.addView(textView);
            layout.addView(editText);
            viewTarget.addView(layout);
        }
    }

    /**
     * The up arrow acts as back, so the screen finishes without setting a result.
     */
    @Override
    public boolean onSupportNavigateUp(){
        onBackPressed();
        return true;
    }
}
