/*
 * Asks for a pool name and, on Continue, either creates the pool or returns the name. Without a
 * league_id in the launching intent it shows progress, disables the button and field, and calls
 * createPool with the launching extras and the name. With one, it returns the data intent holding
 * "pool-name" as RESULT_OK and finishes.
 */
package com.cydevia.fantasy.opm.create;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cydevia.common.CommonBaseActivity;
import com.cysario.sclib.R;

public class OpmCreateGroupNameActivity extends CommonBaseActivity
{
	Intent data = new Intent();

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_opm_create_group_name);

		OpmCreateUtils.setupToolbar(this, getString(R.string.opm_create_group_name_title));
		OpmCreateUtils.setupEditText(this, data, R.id.edit_text, "pool-name", new String[]{"pool-name"});
		OpmCreateUtils.setupContinueButton(this, data, new String[]{"pool-name"});

		// This replaces any click listener set on the button earlier, so this is the one Continue
		// uses.
		findViewById(R.id.continue_btn).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (getIntent().getStringExtra("league_id") == null)
				{
					findViewById(R.id.progressbar).setVisibility(View.VISIBLE);
					findViewById(R.id.continue_btn).setEnabled(false);
					findViewById(R.id.edit_text).setEnabled(false);

					OpmCreateMainFlowActivity.createPool(OpmCreateGroupNameActivity.this, getIntent().getExtras(), data.getStringExtra("pool-name"));
				}
				else
				{
					setResult(RESULT_OK, data);
					finish();
				}
			}
		});
	}


	@Override public boolean onSupportNavigateUp()
	{
		onBackPressed();
		return true;
	}
}
