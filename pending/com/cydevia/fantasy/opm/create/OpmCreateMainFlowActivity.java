/*
 * Runs the pool creation and pool-settings wizard by starting each step activity for a result and
 * choosing the next step itself. onCreate gives every step class a unique request code and
 * tracking node names, then starts either the full flow or a single settings step.
 * onActivityResult merges each step's returned extras into the shared poolData bundle, saves the
 * relevant setting through changeSetting, and picks the next step from "pool-type", "games" and
 * "setup". requestStack records finished steps, so a cancelled step sends the user back to the
 * previous one. In single-step mode closeOnNextStep blocks further steps, and the save callback
 * closes the activity with RESULT_OK.
 */
package com.cydevia.fantasy.opm.create;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.widget.Toast;

import com.cydevia.common.CommonBaseActivity;
import com.cydevia.common.fantasyspoe.FantasyUserHasTeamsManager;
import com.cydevia.common.fantasyspoe.PromoModel;
import com.cydevia.common.fantasyspoe.PromoType;
import com.cydevia.fantasy.FantasyHelper;
import com.cydevia.fantasy.opm.OpmConstants;
import com.cydevia.fantasy.opm.create.model.FantasyResponse;
import com.cydevia.fantasy.opm.create.model.FantasySelectedPayload;
import com.cydevia.fantasy.opm.create.model.FantasySettingsResponse;
import com.cydevia.fantasy.opm.lobby.OpmHomeFragment;
import com.cydevia.gson.GsonProvider;
import com.cydevia.retrofit.fantasy.RetrofitFantasyServiceProvider;
import com.cydevia.utils.OmnitureData;

import java.util.ArrayDeque;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@SuppressWarnings("Convert2Diamond")
public class OpmCreateMainFlowActivity extends CommonBaseActivity {

    /**
     * Set by launchSingleStep once its one step has started. After that
     * startActivityWithClassRequestCode does nothing, and defaultCallback finishes the activity
     * when a save response arrives.
     */
    boolean closeOnNextStep = false;
    /**
     * Last request code handed out. addToMaps pre-increments, so the 17 registered classes get 101
     * through 117 in registration order, from Congrats at 101 to Postseason at 117.
     */
    private int nextRequestCode = 100;
    /**
     * Request codes of steps that returned RESULT_OK, newest on top. One is popped whenever a step
     * comes back with any other result.
     */
    ArrayDeque<Integer> requestStack;
    /**
     * Maps a popped request code back to its step class for relaunching; classInfo is the reverse
     * lookup and also holds the tracking nodes.
     */
    SparseArray<Class> requestCodeToClass;
    HashMap<Class, CreateActivityInfo> classInfo;
    /**
     * Accumulated pool settings. The extras of every step result are merged in, with later values
     * replacing earlier ones under the same key. The whole bundle is passed to every step started,
     * so a step can read earlier choices such as "games" or "include-postseason".
     */
    Bundle poolData;

    /**
     * Registration record for one step: the request code from addToMaps, plus the tracking state
     * names for the full flow (onboarding) and for single-step mode (setup). A null name means
     * that mode records no state for the step.
     */
    private class CreateActivityInfo {
        int requestCode;
        String onboardingOmnitureNode;
        String setupOmnitureNode;

        CreateActivityInfo(int requestCode, String omnitureOnboardingNode, String omnitureSetupNode) {
            this.requestCode = requestCode;
            this.onboardingOmnitureNode = omnitureOnboardingNode;
            this.setupOmnitureNode = omnitureSetupNode;
        }
    }

    /**
     * Opens one settings step for an existing league. The settings travel as Gson JSON in
     * "poolDataJSON", the key selects the step, and request code 1 lets the caller receive the
     * RESULT_OK sent by finishWithOK.
     */
    public static void launchSingleStepForSetting(Activity context, OpmConstants.SettingsKey key, String leagueId,
                                                  FantasySettingsResponse.Body.Settings poolData) {
        Intent i = new Intent(context, OpmCreateMainFlowActivity.class);
        i.putExtra("singleStep", key);
        i.putExtra("league_id", leagueId);
        i.putExtra("poolDataJSON", GsonProvider.getGson().toJson(poolData));
        context.startActivityForResult(i, 1);
    }

    /**
     * Starts the full flow with the pool type already set, so onCreate skips the pool type step
     * and opens the group name step first.
     */
    public static void launchActivity(Context c, String pool_type) {
        Intent i = new Intent(c, OpmCreateMainFlowActivity.class);
        i.putExtra("pool-type", pool_type);
        c.startActivity(i);
    }

    public static void launchActivity(Context c) {
        c.startActivity(new Intent(c, OpmCreateMainFlowActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        poolData = new Bundle();

        // 1. Add classes to a hashmap
        // 1a.   add them to a sparse array
        // 2. create a stack of request codes
        requestStack = new ArrayDeque<Integer>();
        requestCodeToClass = new SparseArray<Class>();
        classInfo = new HashMap<Class, CreateActivityInfo>();
        // Registration order fixes the request codes. Every later comparison goes through
        // classInfo rather than a literal number.
        addToMaps(OpmCreateCongratsActivity.class, "opm onboarding setup invite friends", null);
        addToMaps(OpmCreateGroupNameActivity.class, "opm onboarding setup set name", "opm setup set name");
        addToMaps(OpmCreateLeagueTypeActivity.class, "opm onboarding setup pick leagues", "opm setup leagues");
        addToMaps(OpmCreateMissedWeeksActivity.class, "opm onboarding setup missed weeks advanced", "opm setup missed weeks");
        addToMaps(OpmCreatePickAmountActivity.class, "opm onboarding setup number of games advanced", "opm setup number of games");
        addToMaps(OpmCreatePickPercentagesActivity.class, "opm onboarding setup pick percentages advanced", "opm setup pick percentages");
        addToMaps(OpmCreatePicksDeadlineActivity.class, "opm onboarding setup picks deadline advanced", "opm setup pick deadline");
        addToMaps(OpmCreatePoolFormatActivity.class, "opm onboarding setup pool format advanced", "opm setup pool format");
        addToMaps(OpmCreatePoolTypeActivity.class, "opm onboarding setup select pool type", "opm setup pool type");
        addToMaps(OpmCreateRecapActivity.class, "opm onboarding setup settings recap quick", null);
        addToMaps(OpmCreateSetupTypeActivity.class, "opm onboarding setup select", null);
        addToMaps(OpmCreateSurvivorTiesActivity.class, "opm onboarding setup ties and pick percenatges", "opm setup tie games");
        addToMaps(OpmCreateSurvivorWinnersActivity.class, "opm onboarding setup duration and winners", "opm setup duration and winners");
        addToMaps(OpmCreateTiebreakerActivity.class, "opm onboarding setup tiebreaker advanced", "opm setup tiebreaker");
        addToMaps(OpmCreateWeightsActivity.class, "opm onboarding setup weights advanced", "opm setup weights");
        addToMaps(OpmCreateConstitutionActivity.class, null, "opm edit consitution");
        addToMaps(OpmCreatePostseasonActivity.class, "opm onboarding setup pool postseason inclusion advanced", "opm setup postseason inclusion");


        // Single-step mode seeds poolData from the serialized settings before the step starts, so
        // the step opens showing the current values. Several keys share one step: custom_hour,
        // custom_day and deadline all open the picks deadline step, and three survivor keys open
        // the winners step.
        if (getIntent().getSerializableExtra("singleStep") != null) {
            FantasySettingsResponse.Body.Settings settings = GsonProvider.getGson().fromJson(getIntent().getStringExtra("poolDataJSON"), FantasySettingsResponse.Body.Settings.class);
            poolData.putAll(settings.toBundle());
            switch ((OpmConstants.SettingsKey) getIntent().getSerializableExtra("singleStep")) {
                case league_name:
                    launchSingleStep(OpmCreateGroupNameActivity.class);
                    break;
                case system:
                    launchSingleStep(OpmCreatePoolTypeActivity.class);
                    break;
                case games:
                    launchSingleStep(OpmCreateLeagueTypeActivity.class);
                    break;
                case no_picks_score_lowest_score:
                    launchSingleStep(OpmCreateMissedWeeksActivity.class);
                    break;
                case must_pick_games:
                    launchSingleStep(OpmCreatePickAmountActivity.class);
                    break;
                case use_pick_percentages:
                    launchSingleStep(OpmCreatePickPercentagesActivity.class);
                    break;
                case constitution:
                    launchSingleStep(OpmCreateConstitutionActivity.class);
                    break;
                case custom_hour:
                case custom_day:
                case deadline:
                    launchSingleStep(OpmCreatePicksDeadlineActivity.class);
                    break;
                case spread:
                    launchSingleStep(OpmCreatePoolFormatActivity.class);
                    break;
                case ties_are_wins:
                    launchSingleStep(OpmCreateSurvivorTiesActivity.class);
                    break;
                case continue_if_all_players_out:
                    launchSingleStep(OpmCreateSurvivorWinnersActivity.class);
                    break;
                case restart:
                    launchSingleStep(OpmCreateSurvivorWinnersActivity.class);
                    break;
                case duration_winners:
                    launchSingleStep(OpmCreateSurvivorWinnersActivity.class);
                    break;
                case ties_pick_percentages:
                    launchSingleStep(OpmCreateSurvivorTiesActivity.class);
                    break;
                case weights:
                    launchSingleStep(OpmCreateWeightsActivity.class);
                    break;
                case tiebreaker:
                    launchSingleStep(OpmCreateTiebreakerActivity.class);
                    break;
                case include_postseason:
                    launchSingleStep(OpmCreatePostseasonActivity.class);
                    break;
            }
        } else if (getIntent().getStringExtra("pool-type") != null) {
            // The preset pool type is stored just as if the pool type step had returned it, so
            // later routing on "pool-type" still works.
            poolData.putString("pool-type",getIntent().getStringExtra("pool-type"));
            startActivityWithClassRequestCode(OpmCreateGroupNameActivity.class);
        } else {
            startActivityWithClassRequestCode(OpmCreatePoolTypeActivity.class);
        }
    }

    private void addToMaps(Class cls, String OmnitureCreateNode, String OmnitureSetupNode) {
        // Pre-increment then reuse. The first call stores 101 in both maps, the second 102, and so
        // on, which keeps the code in requestCodeToClass equal to the one in classInfo.
        requestCodeToClass.put(++nextRequestCode, cls);
        classInfo.put(cls, new CreateActivityInfo(nextRequestCode, OmnitureCreateNode, OmnitureSetupNode));
    }

    /**
     * The flag must be set after the start call, because startActivityWithClassRequestCode returns
     * early once it is true and the step would otherwise never open.
     */
    public void launchSingleStep(Class cls) {
        startActivityWithClassRequestCode(cls);
        closeOnNextStep = true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK pushes the finished step's code, and any other result counts as backing out.
        // Example: pool type (109) and group name (102) returned OK, then the league type step is
        // cancelled; 102 is popped and the group name step reopens with the current poolData. If
        // the stack is empty, as when the first step is cancelled, the whole activity finishes.
        if (resultCode == RESULT_OK) requestStack.push(requestCode); else {

            if (requestStack.isEmpty()) {
                finish();
                return;
            } else {
                int request = requestStack.pop();
                startActivityWithClassRequestCode(requestCodeToClass.get(request));
                return;
            }
        }

        // Add the extras at the end of each activity.
        if (data.getExtras() != null)
            poolData.putAll(data.getExtras());

        // Each block tests one step's code, and the codes are unique, so at most one of these
        // separate ifs runs per result. The pool type is saved only when poolData already holds a
        // league_id, meaning an existing league is being edited.
        if (requestCode == classInfo.get(OpmCreatePoolTypeActivity.class).requestCode) {
            startActivityWithClassRequestCode(OpmCreateGroupNameActivity.class);
            if (poolData.getString("league_id") != null){
                updateSetting("pool-type");
            }
        }
        // createPool returns justCreated true together with the new league_id. The first return
        // from this step after creation therefore skips the rename and clears the flag, and later
        // returns that carry a league_id call updateName.
        if (requestCode == classInfo.get(OpmCreateGroupNameActivity.class).requestCode) {
            // rename an existing league unless it was just created
            if (poolData.getString("league_id") != null && !poolData.getBoolean("justCreated",false)) {
                updateName();
            } else {
                poolData.putBoolean("justCreated",false);
            }

            // go to either survivor or nfl_ncaa setup
            if ("suicide".equals(poolData.getString("pool-type"))) {
                // "suicide" pools skip the league type and setup type steps and go straight to
                // pool format.
                startActivityWithClassRequestCode(OpmCreatePoolFormatActivity.class);
            } else {
                startActivityWithClassRequestCode(OpmCreateLeagueTypeActivity.class);
            }
        }
        if (requestCode == classInfo.get(OpmCreateLeagueTypeActivity.class).requestCode) {
            updateSetting("games");
            startActivityWithClassRequestCode(OpmCreateSetupTypeActivity.class);
        }
        if (requestCode == classInfo.get(OpmCreateSetupTypeActivity.class).requestCode) {
            // A "quick" setup goes to recap and then congrats, skipping every advanced step. Any
            // other value, including a missing "setup", runs the advanced steps starting at pool
            // format.
            if ("quick".equals(poolData.getString("setup"))) {
                startActivityWithClassRequestCode(OpmCreateRecapActivity.class);
                updateSetting("quick");
            } else {
                startActivityWithClassRequestCode(OpmCreatePoolFormatActivity.class);
            }
        }

        if (requestCode == classInfo.get(OpmCreatePoolFormatActivity.class).requestCode) {
            // The format is broadcast through leagueModifiedIntent under "pool_format" and saved
            // under "spreads". Next, "suicide" pools go to ties, "ncaa" games skip the postseason
            // step, and all other pools are asked about the postseason first.
            updateFormat("spreads");
            if ("suicide".equals(poolData.getString("pool-type"))) {
                startActivityWithClassRequestCode(OpmCreateSurvivorTiesActivity.class);
            } else if ("ncaa".equals(poolData.getString("games"))) {
                startActivityWithClassRequestCode(OpmCreatePickAmountActivity.class);
            } else {
                startActivityWithClassRequestCode(OpmCreatePostseasonActivity.class);
            }
        }
        if (requestCode == classInfo.get(OpmCreatePostseasonActivity.class).requestCode) {
            updateSetting("include-postseason");
            startActivityWithClassRequestCode(OpmCreatePickAmountActivity.class);
        }
        // Non-survivor advanced path from here: pick amount, weights, tiebreaker, picks deadline,
        // missed weeks, pick percentages, congrats.
        if (requestCode == classInfo.get(OpmCreatePickAmountActivity.class).requestCode) {
            updateSetting("must-pick-games");
            startActivityWithClassRequestCode(OpmCreateWeightsActivity.class);
        }
        if (requestCode == classInfo.get(OpmCreatePicksDeadlineActivity.class).requestCode) {
            // A "custom" deadline is sent in one request together with its hour and day. Any other
            // value is sent as a plain selection. Survivor pools end at congrats after this step,
            // while other pools continue to missed weeks.
            if ("custom".equals(poolData.getString("picks-deadline"))) {
                updateCustomDeadline(poolData.getString("picks-deadline-hour"), poolData.getString("picks-deadline-day"));
            } else {
                updateSetting("picks-deadline");
            }
            if ("suicide".equals(poolData.getString("pool-type"))) {
                startActivityWithClassRequestCode(OpmCreateCongratsActivity.class);
            } else {
                startActivityWithClassRequestCode(OpmCreateMissedWeeksActivity.class);
            }
        }
        // Survivor advanced path: ties, winners, picks deadline, congrats. Each key is saved by
        // its own asynchronous request.
        if (requestCode == classInfo.get(OpmCreateSurvivorTiesActivity.class).requestCode) {
            updateSetting("ties-are-wins");
            updateSetting("pick-percentages");
            startActivityWithClassRequestCode(OpmCreateSurvivorWinnersActivity.class);
        }
        if (requestCode == classInfo.get(OpmCreateSurvivorWinnersActivity.class).requestCode) {
            updateSetting("restart-automatically");
            updateSetting("continue-pool");
            startActivityWithClassRequestCode(OpmCreatePicksDeadlineActivity.class);
        }
        if (requestCode == classInfo.get(OpmCreateWeightsActivity.class).requestCode) {
            // A "custom" weights choice also sends the "customWeights" string array from poolData;
            // other choices send only the "weights" value.
            if ("custom".equals(poolData.getString("weights"))) {
                updateCustomWeights(poolData.getStringArray("customWeights"));
            } else {
                updateSetting("weights");
            }
            startActivityWithClassRequestCode(OpmCreateTiebreakerActivity.class);
        }
        if (requestCode == classInfo.get(OpmCreateTiebreakerActivity.class).requestCode) {
            updateSetting("tiebreaker");
            startActivityWithClassRequestCode(OpmCreatePicksDeadlineActivity.class);
        }
        if (requestCode == classInfo.get(OpmCreateMissedWeeksActivity.class).requestCode) {
            updateSetting("missed-weeks");
            startActivityWithClassRequestCode(OpmCreatePickPercentagesActivity.class);
        }
        if (requestCode == classInfo.get(OpmCreatePickPercentagesActivity.class).requestCode) {
            updateSetting("pick-percentages");
            startActivityWithClassRequestCode(OpmCreateCongratsActivity.class);
        }
        if (requestCode == classInfo.get(OpmCreateRecapActivity.class).requestCode) {
            startActivityWithClassRequestCode(OpmCreateCongratsActivity.class);
        }
        // Ends the full flow without setting a result.
        if (requestCode == classInfo.get(OpmCreateCongratsActivity.class).requestCode) {
            finish();
        }
        // In the routing above, only single-step mode starts the constitution step, so
        // defaultCallback closes the activity after this save.
        if (requestCode == classInfo.get(OpmCreateConstitutionActivity.class).requestCode) {
            updateConstitution("constitution");
        }
    }

    /**
     * Broadcasts the new value as a "pool_format" modification, then saves it under the same key.
     */
    private void updateFormat(final String key) {
        sendBroadcast(OpmHomeFragment.leagueModifiedIntent(poolData.getString("league_id"), "pool_format", poolData.getString(key)));
        updateSetting(key);
    }
    /**
     * Sends poolData's value for key, wrapped by FantasySelectedPayload.Selected and serialized
     * with Gson, to the league named by poolData's "league_id". The call is enqueued
     * asynchronously, so callers start the next step without waiting for the response.
     */
    private void updateSetting(final String key) {
        Toast.makeText(this, "Saving...", Toast.LENGTH_SHORT).show();
        RetrofitFantasyServiceProvider.getService().changeSetting(key, FantasyHelper.getAccessToken(), poolData.getString("league_id"), GsonProvider.getGson().toJson(FantasySelectedPayload.Selected(poolData.getString(key))), FantasyHelper.getClientSource()).enqueue(defaultCallback(key));
    }
    private void updateConstitution(final String key) {
        Toast.makeText(this, "Saving...", Toast.LENGTH_SHORT).show();
        RetrofitFantasyServiceProvider.getService().changeSetting(key, FantasyHelper.getAccessToken(), poolData.getString("league_id"), GsonProvider.getGson().toJson(FantasySelectedPayload.Constitution(poolData.getString(key))), FantasyHelper.getClientSource()).enqueue(defaultCallback(key));
    }
    /**
     * The deadline value, hour and day go in one CustomTime payload under the "picks-deadline"
     * setting.
     */
    private void updateCustomDeadline(String hour, String day) {
        Toast.makeText(this, "Saving...", Toast.LENGTH_SHORT).show();
        RetrofitFantasyServiceProvider.getService().changeSetting("picks-deadline", FantasyHelper.getAccessToken(), poolData.getString("league_id"), GsonProvider.getGson().toJson(FantasySelectedPayload.CustomTime(poolData.getString("picks-deadline"), hour, day)), FantasyHelper.getClientSource()).enqueue(defaultCallback("picks-deadline"));
    }
    private void updateCustomWeights(String[] weights) {
        Toast.makeText(this, "Saving...", Toast.LENGTH_SHORT).show();
        RetrofitFantasyServiceProvider.getService().changeSetting("weights", FantasyHelper.getAccessToken(), poolData.getString("league_id"), GsonProvider.getGson().toJson(FantasySelectedPayload.CustomWeights(poolData.getString("weights"), weights)), FantasyHelper.getClientSource()).enqueue(defaultCallback("weights"));
    }

    /**
     * Creates a league named pool_name with poolData's pool type, then closes the given activity.
     * On success that activity returns RESULT_OK with "league_id", "pool-name" and "justCreated";
     * when it is a step started by this class, onActivityResult merges those extras into poolData.
     */
    public static void createPool(final Activity activity, Bundle poolData, final String pool_name) {
        RetrofitFantasyServiceProvider.getService().createLeague(FantasyHelper.getAccessToken(), "120", GsonProvider.getGson().toJson(FantasySelectedPayload.LeagueName(pool_name,poolData.getString("pool-type"))), FantasyHelper.getClientSource()).enqueue(new Callback<FantasyResponse>() {
            @Override
            public void onResponse(Call<FantasyResponse> call, Response<FantasyResponse> response) {
                FantasyResponse model = response.body();
                // Retrofit leaves the body null for an unsuccessful HTTP status, so that case
                // takes the same path as a transport failure.
                if (model == null) {
                    onFailure(call, new Throwable());
                    return;
                }

                PromoModel opmPromoModel = PromoModel.Companion.build(PromoType.OPM);
                if (opmPromoModel != null) {
                    FantasyUserHasTeamsManager.INSTANCE.setUserHasTeams(opmPromoModel, true);
                }

                final Intent data = new Intent();
                // The new league id is read from the "league" entry of the response body.
                data.putExtra("league_id", (String) model.body.get("league").get("id"));
                data.putExtra("pool-name", pool_name);
                data.putExtra("justCreated", true);

                // The broadcast and the result are both set before finish, so the result is in
                // place when the activity closes.
                activity.sendBroadcast(OpmHomeFragment.leagueCreatedIntent(data.getStringExtra("league_id")));
                activity.setResult(RESULT_OK, data);
                activity.finish();
            }

            @Override
            public void onFailure(Call<FantasyResponse> call, Throwable t) {
                // The activity closes without a result, which the flow treats as a back-out: the
                // previous step is popped and reopened.
                Toast.makeText(activity, "pool-name failed!", Toast.LENGTH_SHORT).show();
                activity.finish();
            }
        });
    }
    private void updateName() {
        Toast.makeText(this, "Saving...", Toast.LENGTH_SHORT).show();
        // The new name is broadcast as a "league_name" modification and saved under the
        // "pool-name" setting.
        sendBroadcast(OpmHomeFragment.leagueModifiedIntent(poolData.getString("league_id"), "league_name", poolData.getString("pool-name")));
        RetrofitFantasyServiceProvider.getService().changeSetting("pool-name", FantasyHelper.getAccessToken(), poolData.getString("league_id"), GsonProvider.getGson().toJson(FantasySelectedPayload.PoolName(poolData.getString("pool-name"))), FantasyHelper.getClientSource()).enqueue(defaultCallback("pool-name"));
    }

    /**
     * Returns RESULT_OK with no data to the caller of launchSingleStepForSetting.
     */
    private void finishWithOK() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Shared callback for every save. In single-step mode the activity closes with RESULT_OK
     * whether or not a body arrives; a missing body also shows "<key> failed!". A transport
     * failure only shows that message and leaves the activity open. In the full flow, outcomes
     * only ever produce the failure message.
     */
    private Callback<FantasyResponse> defaultCallback(final String key) {
        return new Callback<FantasyResponse>() {
            @Override
            public void onResponse(Call<FantasyResponse> call, Response<FantasyResponse> response) {
                FantasyResponse model = response.body();
                if (model == null) {
                    if (closeOnNextStep) finishWithOK();
                    onFailure(call, new Throwable(response.message()));
                    return;
                }
                if (closeOnNextStep) finishWithOK();
            }

            @Override
            public void onFailure(Call<FantasyResponse> call, Throwable t) {
                Toast.makeText(OpmCreateMainFlowActivity.this, key + " failed!", Toast.LENGTH_SHORT).show();
            }
        };
    }

    /**
     * Starts step c with all of poolData as extras, under c's registered request code, after
     * recording its tracking state. c must be one of the classes registered in onCreate.
     */
    @SuppressWarnings("unchecked")
    private void startActivityWithClassRequestCode(Class c) {

        // This guard also blocks the relaunch of a popped step once single-step mode has begun.
        if (closeOnNextStep) {
            return;
        }
        String omniture = null;
        // The mode picks the node. For example, the group name step records "opm setup set name"
        // in single-step mode and "opm onboarding setup set name" in the full flow.
        if (getIntent().getSerializableExtra("singleStep") != null)
            omniture = classInfo.get(c).setupOmnitureNode;
        else
            omniture = classInfo.get(c).onboardingOmnitureNode;
        // A null node, such as congrats in single-step mode or constitution in the full flow,
        // skips tracking.
        if (omniture != null) {
            OmnitureData od = OmnitureData.newInstance(omniture, null);
            od.trackState("OpmCreateMainFlowActivity");
        }
        Intent intent = new Intent(this,c);
        intent.putExtras(poolData);
        startActivityForResult(intent, classInfo.get(c).requestCode);
    }
}
