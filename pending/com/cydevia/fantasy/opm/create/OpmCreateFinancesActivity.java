/*
 * Hosts the league finances editor. The fees settings arrive as JSON in the launching intent, and
 * the pager's fragments read them through getSettings and report each edit through update, which
 * collects values in the data intent and enables Save. Save checks the percentage prizes and sends
 * the league finances. When winnings are tracked manually it also sends the team finances as a
 * second request in parallel. Both callbacks share pendingSaves and saveFailed, so the outcome is
 * decided only after the last one returns: the screen then closes with RESULT_OK or re-enables
 * Save.
 */
package com.cydevia.fantasy.opm.create;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import java.math.BigDecimal;

import com.cydevia.common.CommonBaseActivity;
import com.cydevia.fantasy.FantasyHelper;
import com.cydevia.fantasy.opm.create.model.FantasyFinancesPayload;
import com.cydevia.fantasy.opm.create.model.FantasyFinancesResponse;
import com.cydevia.fantasy.opm.create.model.FantasySettingsResponse;
import com.cydevia.fantasy.opm.create.model.FantasyTeamFinancesPayload;
import com.cydevia.gson.GsonProvider;
import com.cydevia.retrofit.fantasy.RetrofitFantasyServiceProvider;
import com.cydevia.utils.OmnitureData;
import com.cydevia.utils.Utils;
import com.cysario.sclib.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OpmCreateFinancesActivity extends CommonBaseActivity implements SettingListener
{
	ViewPager mPager;
	FinancePagerAdapter mAdapter;
	FantasySettingsResponse.Body.Settings.Fees settings;
	boolean includesPostseason;

	/**
	 * Key/value store of the edited settings. onCreate seeds the fee keys from the loaded settings
	 * and update adds or overwrites keys, so a prize key appears only once its field reports a
	 * change.
	 */
	Intent data = new Intent();
	View saveButton;
	/**
	 * Requests of the current save still outstanding, set to 1 or 2 on each Save and counted down
	 * by onSaveFinished; saveFailed below is reset before the requests go out.
	 */
	int pendingSaves;
	boolean saveFailed;

	/**
	 * Only the fees part of the settings is serialized. include-postseason is put only when the
	 * scoring setting exists; otherwise onCreate reads its default of false. The result reaches
	 * the caller's onActivityResult under requestCode.
	 */
	public static void launchActivity(Activity context, FantasySettingsResponse.Body.Settings settings, int requestCode)
	{
		Intent intent = new Intent(context, OpmCreateFinancesActivity.class);
		intent.putExtra("league_id", settings.league.id);
		intent.putExtra("finances", GsonProvider.getGson().toJson(settings.fees));
		if (settings.scoring != null && settings.scoring.include_postseason != null)
		{
			intent.putExtra("include-postseason", Utils.isTrue(settings.scoring.include_postseason.value));
		}
		context.startActivityForResult(intent, requestCode);
	}


	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_opm_create_manage_finances);

		OpmCreateUtils.setupToolbar(this, getString(R.string.opm_create_manage_finances_title));
		settings = GsonProvider.getGson().fromJson(getIntent().getStringExtra("finances"), FantasySettingsResponse.Body.Settings.Fees.class);
		includesPostseason = getIntent().getBooleanExtra("include-postseason",false);
		data.putExtra("entry_fee",settings.entry_fee==null?"":settings.entry_fee);
		data.putExtra("entry_fee_type",settings.entry_fee_type);
		data.putExtra("manager_plays_free",settings.manager_plays_free);
		data.putExtra("track_winnings_manually",settings.track_winnings_manually);
		data.putExtra("has_postseason_payouts", settings.has_postseason_payouts);

		saveButton = findViewById(R.id.toolbar_button);
		// Save starts disabled and only an update call enables it, so an unedited screen cannot be
		// saved.
		saveButton.setEnabled(false);
		saveButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (!validateFinances()) return;

				Toast.makeText(OpmCreateFinancesActivity.this, "Saving...", Toast.LENGTH_SHORT).show();
				saveButton.setEnabled(false);

				FantasyFinancesPayload payload = FantasyFinancesPayload.fromBundle(data.getExtras());
				saveFailed = false;
				// With manual tracking two callbacks must finish before the outcome is known. For
				// example, the count goes 2 to 1 when the league call succeeds, then 1 to 0 when
				// the team call fails, which shows "Save failed" and re-enables Save.
				pendingSaves = "1".equals(payload.track_winnings_manually) ? 2 : 1;

				// Save the league finances
				RetrofitFantasyServiceProvider.getService().setFinances(FantasyHelper.getAccessToken(), getLeagueId(), GsonProvider.getGson().toJson(payload), FantasyHelper.getClientSource()).enqueue(new Callback<FantasyFinancesResponse>()
				{
					@Override
					public void onResponse(Call<FantasyFinancesResponse> call, Response<FantasyFinancesResponse> response)
					{
						// A response without a body leaves the screen open with Save disabled.
						// Failures re-enable Save once every request has finished.
						if (response.body() == null) return;
						onSaveFinished(true);
					}

					@Override
					public void onFailure(Call<FantasyFinancesResponse> call, Throwable t)
					{
						onSaveFinished(false);
					}
				});

				// Team finances are only sent when winnings are tracked manually
				if ("1".equals(payload.track_winnings_manually))
				{
					// Sent alongside the league finances call without waiting for it. The screen
					// closes only once both calls have succeeded.
					FantasyTeamFinancesPayload teamPayload = FantasyTeamFinancesPayload.fromBundle(data.getExtras());
					RetrofitFantasyServiceProvider.getService().setTeamFinances(FantasyHelper.getAccessToken(), getLeagueId(), GsonProvider.getGson().toJson(teamPayload), FantasyHelper.getClientSource()).enqueue(new Callback<FantasyFinancesResponse>()
					{
						@Override
						public void onResponse(Call<FantasyFinancesResponse> call, Response<FantasyFinancesResponse> response)
						{
							onSaveFinished(response.body() != null);
						}

						@Override
						public void onFailure(Call<FantasyFinancesResponse> call, Throwable t)
						{
							onSaveFinished(false);
						}
					});
				}
			}
		});

		mAdapter = new FinancePagerAdapter(getSupportFragmentManager());
		mPager = (ViewPager)findViewById(R.id.view_pager);
		mPager.setAdapter(mAdapter);
		mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
		{
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

			@Override
			public void onPageSelected(int position)
			{
				if (position == 0)
				{
					OmnitureData.newInstance("opm finances dues", null).trackState("OpmCreateFinancesActivity");
				}
				else
				{
					OmnitureData.newInstance("opm finances winnings", null).trackState("OpmCreateFinancesActivity");
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {}
		});

        OmnitureData.newInstance("opm finances dues", null).trackState("OpmCreateFinancesActivity");
	}


	@Override public boolean onSupportNavigateUp()
	{
		onBackPressed();
		return true;
	}

	/**
	 * Called by the fragments for every edit. The value replaces any earlier one under its key,
	 * and any edit enables Save even if it restores the loaded value.
	 */
	@Override
	public void update(String key, String value)
	{
		data.putExtra(key, value);
		saveButton.setEnabled(true);
	}

	/**
	 * Runs once per finished request. Any false result marks the whole save failed. Only the call
	 * that brings pendingSaves to 0 acts: it either shows "Save failed" and re-enables Save, or
	 * sets RESULT_OK without the data intent and finishes.
	 */
	private void onSaveFinished(boolean ok)
	{
		if (!ok) saveFailed = true;
		if (--pendingSaves > 0) return;
		if (saveFailed)
		{
			Toast.makeText(this, "Save failed", Toast.LENGTH_SHORT).show();
			saveButton.setEnabled(true);
			return;
		}
		Toast.makeText(this, "Saved", Toast.LENGTH_SHORT).show();
		setResult(RESULT_OK);
		finish();
	}

	@Override
	public String getLeagueId()
	{
		return getIntent().getStringExtra("league_id");
	}

	// Percentage prizes of each period must add up to 100; unedited fields fall back to the loaded settings
	private boolean validateFinances()
	{
		// This reads the current value in data, including changes made during this session.
		if ("1".equals(data.getStringExtra("track_winnings_manually"))) return true;

		// Each period sums the percent values of its seven prizes, skipping dollar values and
		// empty fields. A field cleared in this session holds "" in data, so it is skipped instead
		// of falling back to the loaded value. Example: week 50%, 30%, $10 sums to 80 and fails,
		// while 50%, 30%, 20% sums to 100 and passes.
		String[] prizes = { "1", "2", "3", "4", "5", "6", "Last" };
		String[] periods = { "week", "season" };
		for (String period : periods)
		{
			BigDecimal percents = BigDecimal.ZERO;
			for (String prize : prizes)
			{
				String string = data.getStringExtra("prize_" + prize + "_" + period);
				// Null means the field was never edited this session, so the loaded value counts.
				if (string == null) string = settings.prizes.get("prize_" + prize + "_" + period);
				if (TextUtils.isEmpty(string)) continue;

				String type = string.endsWith("%") ? "%" : "$";
				if ("%".equals(type))
				{
					BigDecimal amount;
					try
					{
						// Strips everything but digits and dots, so "25%" gives 25 and "12.5%"
						// gives 12.5.
						amount = new BigDecimal(string.replaceAll("[^0-9.]", ""));
						percents = percents.add(amount);
					}
					catch (NumberFormatException e) { }
				}
			}

			// A period with no percent prizes sums to 0 and passes. compareTo ignores scale, so
			// 50.5% plus 49.5% gives 100.0 and is accepted, where equals would reject it.
			if (percents.signum() > 0 && percents.compareTo(BigDecimal.valueOf(100)) != 0)
			{
				Toast.makeText(this, R.string.opm_finances_percent_error, Toast.LENGTH_LONG).show();
				return false;
			}
		}
		return true;
	}

	@Override
	public FantasySettingsResponse.Body.Settings.Fees getSettings()
	{
		return settings;
	}

	@Override
	public boolean includesPostseason()
	{
		return includesPostseason;
	}

}
