/*
 * Shows a dialog offering three ways to start a new bracket: pick manually, import picks, or
 * autofill. One shared listener serves every button. When the target fragment is a
 * BracketRegionFragment, it opens that fragment's import or autofill dialog, or fades the pressed
 * button for the manual option, and the dialog then dismisses itself in every case. The import
 * option is shown only when the teams cache reports more than one bracket of the two listed types.
 */
package com.cydevia.fantasy;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.handmark.data.Configuration;
import com.handmark.debug.Diagnostics;
import com.handmark.sportcaster.MyDialogFragment;
import com.handmark.utils.Utils;
import com.handmark.view.animation.AnimationUtils;
import com.cysario.sclib.R;

public class DialogNewBracket extends MyDialogFragment {
    private static final String TAG = "DialogNewBracket";

    public DialogNewBracket() {
        super();
        // No title bar and a translucent theme, set in the constructor before the dialog is
        // created.
        setStyle(STYLE_NO_TITLE, R.style.TranslucentTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = null;
        try {
            v = inflater.inflate(R.layout.dialog_new_bracket_overlay, container, false);
            
            View.OnClickListener buttonListener = new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    Fragment f = getTargetFragment();
                    if (f instanceof BracketRegionFragment) {
                        BracketRegionFragment brf = (BracketRegionFragment)f;
                        int id = v.getId();
                        if (id == R.id.import_button) {
                            brf.showImportPicksDialog();
                        } else if (id == R.id.manual_button) {
                            // The manual option does not call into the bracket screen; it only
                            // fades the button over 200 ms while the dialog is dismissed below.
                            AnimationUtils.fadeOut(v, null, 0, 200);
                        } else if (id == R.id.autofill_button) {
                            brf.showAutofillPicksDialog();
                        }
                    }
                    // Dismissing this way does not throw if the host has already saved its state.
                    dismissAllowingStateLoss();
                }
            };
            Button manual = (Button)v.findViewById(R.id.manual_button);
            manual.setOnClickListener(buttonListener);
            manual.setTypeface(Configuration.getProximaNovaRegFont());
            Button importPicks = (Button)v.findViewById(R.id.import_button);
            importPicks.setTypeface(Configuration.getProximaNovaRegFont());
            Button autofill = (Button)v.findViewById(R.id.autofill_button);
            autofill.setTypeface(Configuration.getProximaNovaRegFont());
            autofill.setOnClickListener(buttonListener);
            if (Configuration.isTabletLayout()) {
                // On tablet layouts all three buttons get a fixed width of 360 dp.
                int width = Utils.getDIP(360);
                manual.getLayoutParams().width = width;
                importPicks.getLayoutParams().width = width;
                autofill.getLayoutParams().width = width;
            }
            // Import needs more than one bracket of type "opm" or "opc"; otherwise the button is
            // hidden and gets no listener.
            if (FantasyTeamsCache.getInstance().getBracketCount("opm", "opc") > 1) {
                importPicks.setOnClickListener(buttonListener);
            } else {
                importPicks.setVisibility(View.GONE);
            }
            TextView text = (TextView)v.findViewById(R.id.new_bracket_text);
            text.setTypeface(Configuration.getProximaNovaRegFont());
            
        } catch (Exception e) {
            // Any failure is only logged, so the returned view may be null or only partly set up.
            Diagnostics.e(TAG, e);
        }
        return v;
    }
}
