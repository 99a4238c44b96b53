/*
 * Collects the picks deadline, either from a fixed radio group or from a custom day-and-time
 * option. Tapping the custom radio button opens a list of days, and picking a day opens a second
 * list of half-hour times. The final pick relabels the button and writes "picks-deadline-day" and
 * "picks-deadline-hour" into the data intent that the radio group and continue button also use.
 * data is built before any helper receives it.
 */
package com.cydevia.fantasy.opm.create;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;

import androidx.appcompat.app.AlertDialog;

import com.cydevia.common.CommonBaseActivity;
import com.cysario.sclib.R;

import java.util.ArrayList;
import java.util.List;

public class OpmCreatePicksDeadlineActivity extends CommonBaseActivity {
    Intent data;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opm_create_picks_deadline);
        OpmCreateUtils.setupToolbar(this, getString(R.string.opm_create_deadline_title));
        data = new Intent();
        final RadioButton rb = (RadioButton) findViewById(R.id.sub_radio);
        rb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(OpmCreatePicksDeadlineActivity.this);
                builder.setTitle("Custom date/time");
                // The explanatory text appears as soon as the custom option is tapped, even if
                // both dialogs are then dismissed without a choice.
                findViewById(R.id.custom_deadline_text).setVisibility(View.VISIBLE);
                final List<String> items = new ArrayList<String>();
                items.add("Wednesday");
                items.add("Thursday");
                items.add("Friday");
                items.add("Saturday");
                items.add("Sunday");
                builder.setItems(items.toArray(new CharSequence[items.size()]), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                        final String day = items.get(item);
                        AlertDialog.Builder builder = new AlertDialog.Builder(OpmCreatePicksDeadlineActivity.this);
                        builder.setTitle("Custom date/time");

                        // Builds 32 labels, two per hour: 8:00 AM to 11:30 AM at indices 0 to 7,
                        // then 12:00 PM to 11:30 PM at indices 8 to 31. i == 0 is shown as 12 for
                        // noon.
                        final List<String> list = new ArrayList<String>();
                        for (int i = 8; i <= 11; i++) {
                            list.add(Integer.toString(i)+":00 AM ET");
                            list.add(Integer.toString(i)+":30 AM ET");
                        }
                        for (int i = 0; i <= 11; i++) {
                            list.add(Integer.toString(i == 0 ? 12 : i)+":00 PM ET");
                            list.add(Integer.toString(i == 0 ? 12 : i)+":30 PM ET");
                        }
                        builder.setItems(list.toArray(new CharSequence[list.size()]), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, final int item) {
                                rb.setText(day+" "+list.get(item));
                                // Maps the index to a 24-hour HHMM number with no colon. Item 0
                                // gives 800, item 7 gives 1130, item 8 (12:00 PM) gives 1200 and
                                // item 31 gives 2330. This holds only while the list stays
                                // continuous half hours starting at 8:00.
                                data.putExtra("picks-deadline-hour", Integer.toString(800 + (item/2) * 100 + (item % 2) * 30));
                                // Stores the first three letters in lower case, so "Wednesday"
                                // becomes "wed".
                                data.putExtra("picks-deadline-day", day.substring(0, 3).toLowerCase());
                            }
                        });
                        builder.show();
                    }
                });
                builder.show();
            }
        });
        OpmCreateUtils.setupRadioGroup(this, data, R.id.radio_group, "picks-deadline");
        OpmCreateUtils.setupContinueButton(this, data, "picks-deadline");
    }

    public boolean onSupportNavigateUp(){
        onBackPressed();
        return true;
    }
}
