/*
 * Abstract base for play-by-play actions in soccer, football, hockey, basketball and baseball
 * feeds. Each action holds properties from SportsObject, a lazily created participant list and a
 * list of nested subactions. The static Create overloads rebuild actions from XML attributes, a
 * Parcel, JSON or a TorqSportsObject. The isTorq flag makes each accessor read either
 * underscore-style keys or hyphenated keys. writeToParcel and the Parcel constructor must keep the
 * same field order, and both recurse into the subactions.
 */
package com.cydevia.data.sports;

import android.os.Parcel;

import com.cydevia.data.sports.football.FootballDrive;
import com.cydevia.debug.Diagnostics;
import com.cydevia.eventdetails.v1.ui.adapters.GameInfoAdapter;
import com.cydevia.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xml.sax.Attributes;

public abstract class SportsAction extends SportsObject implements GameInfoAdapter.GameInfoModelItem {

    /**
     * Type codes are grouped by sport in blocks of ten: soccer 1–6, football 10–14, hockey 20–22,
     * basketball 30–37 and baseball 40–43.
     */
    public static final int ACTION_SOCCER_SCORE = 1;
    public static final int ACTION_SOCCER_SCORE_ATTEMPT = 2;
    public static final int ACTION_SOCCER_SUBSTITUTION = 3;
    public static final int ACTION_SOCCER_SUBSTITUTION_IN = 4;
    public static final int ACTION_SOCCER_SUBSTITUTION_OUT = 5;
    public static final int ACTION_SOCCER_PENALTY = 6;

    /**
     * Both lists stay null until the first add, and the accessors treat null as empty, so use
     * getParticipantCount and getSubActionCount instead of reading these fields directly.
     */
    protected ArrayList<Participant> participants = null;
    protected ArrayList<SportsAction> subactions = null;

    public static final int ACTION_FOOTBALL_DRIVE = 10;
    /**
     * FIRST_FOOTBALL_ACTION and LAST_FOOTBALL_ACTION are the inclusive bounds isFootballAction
     * checks, so 10 through 14 count as football.
     */
    private static final int FIRST_FOOTBALL_ACTION = 10;

    public static final int ACTION_FOOTBALL_DRIVE_COMPLETE = 11;
    public static final int ACTION_FOOTBALL_DRIVE_CONTINUED = 12;

    public static final int ACTION_FOOTBALL_SCORE = 13;

    public static final int ACTION_FOOTBALL_PLAY = 14;
    private static final int LAST_FOOTBALL_ACTION = 14;

    public static final int ACTION_HOCKEY_SCORE = 20;
    public static final int ACTION_HOCKEY_PENALTY = 21;
    public static final int ACTION_HOCKEY_PLAY = 22;

    public static final int ACTION_BASKETBALL_SCORE = 30;
    /**
     * FIRST_BASKETBALL_ACTION and LAST_BASKETBALL_ACTION are the inclusive bounds
     * isBasketBallAction checks, so 30 through 37 count as basketball.
     */
    private static final int FIRST_BASKETBALL_ACTION = 30;
    public static final int ACTION_BASKETBALL_PLAY= 32;
    public static final int ACTION_BASKETBALL_TURNOVER = 33;
    public static final int ACTION_BASKETBALL_PENALTY = 34;
    public static final int ACTION_BASKETBALL_TIMEOUT = 35;
    public static final int ACTION_BASKETBALL_JUMPBALL= 36;
    public static final int ACTION_BASKETBALL_SUBSTITUTION = 37;
    private static final int LAST_BASKETBALL_ACTION = 37;

    public static final int ACTION_BASEBALL_SCORE = 40;
    public static final int ACTION_BASEBALL_OTHER = 41;
    public static final int ACTION_BASEBALL_PLAY = 42;
    public static final int ACTION_BASEBALL_PITCH = 43;

    /**
     * The value returned here is written before each subaction in the parcel and picks the class
     * Create builds when the parcel is read back.
     */
    public abstract int getActionType();
    public abstract String getActionDesc();

    /**
     * When true, accessors read underscore keys such as "team_id". When false, they read
     * hyphenated keys such as "team-id". The flag is false for XML-built actions, true for
     * JSON-built and Torq-built ones, and restored as written when read from a parcel.
     */
    protected boolean isTorq = false;

    public SportsAction(Attributes attributes) {
        super(attributes);

        isTorq = false;
    }

    /**
     * Reads in the exact order writeToParcel writes: base fields, participant count, then a (type,
     * body) pair per participant, then the flag, subaction count, and a (type, body) pair per
     * subaction. Changing one side without the other corrupts every later read.
     */
    public SportsAction(Parcel parcel) {
        super(parcel);

        isTorq = false;

        int participantCount = parcel.readInt();
        // The list is created only for a positive count, so a zero count leaves participants null,
        // as it was on the writing side.
        if (participantCount > 0) {
            participants = new ArrayList<Participant>();
        }
        for (int i = 0; i < participantCount; i++) {
            int participantType = parcel.readInt();
            // The participant type comes before its body so the factory can choose the concrete
            // class before that class reads the rest.
            Participant participant = SportsFactory.createParticipant(parcel, participantType);
            participants.add(participant);
        }

        // The flag sits after the participants in the stream, stored as 1 or 0.
        isTorq = parcel.readInt() != 0;

        // Each subaction's type is read before its body, matching writeToParcel.
        int subactionCount = parcel.readInt();
        for (int i = 0; i < subactionCount; i++) {
            int actionType = parcel.readInt();
            // A drive code yields FootballDrive and any other code yields PlayByPlayAction. Its
            // constructor reads its own participants and subactions recursively.
            addSubAction(SportsAction.Create(actionType, parcel));
        }
    }

    public SportsAction(JSONObject jsonobject) {
        super(jsonobject);

        isTorq = false;

        // Every JSON-built action ends up using the underscore key scheme.
        isTorq = true;

        // With a null object the method returns after the flag is set, so the action has no
        // subactions.
        if (jsonobject == null) {
            return;
        }

        try {

            // Only one nested layout is parsed. If "subplays" is present, "components" is ignored
            // even when both keys exist.
            if (jsonobject.has("subplays")) { // football
                JSONObject plays = jsonobject.optJSONObject("subplays");
                if (plays != null) {
                    if (plays.has("subplay")) {
                        Object object = plays.get("subplay");

                        // Only an array value for "subplay" produces subactions; any other value
                        // type adds nothing.
                        if (object instanceof JSONArray) {
                            JSONArray subplays = (JSONArray) object;
                            for (int i = 0; i < subplays.length(); i++) {
                                // getJSONObject throws for a non-object element. The catch below
                                // then stops the loop, but subplays already added are kept.
                                JSONObject jsubplay = subplays.getJSONObject(i);
                                SportsAction play = SportsAction.Create(ACTION_FOOTBALL_PLAY, jsubplay);

                                addSubAction(play);
                            }
                        }
                    }
                }
            }
            else if (jsonobject.has("components")) { // baseball
                JSONArray components = jsonobject.optJSONArray("components");

                if (components != null) {
                    for (int i = 0; i < components.length(); i++) {
                        JSONObject component = components.optJSONObject(i);

                        if (component != null) {
                            // optString gives an empty string for a missing type, so every
                            // component whose type is not exactly "Pitch" becomes
                            // ACTION_BASEBALL_OTHER (41). "Pitch" becomes ACTION_BASEBALL_PITCH
                            // (43).
                            String type = component.optString("type");

                            SportsAction action;

                            if ("Pitch".equals(type)) {
                                action = SportsAction.Create(ACTION_BASEBALL_PITCH, component);
                            }
                            else {
                                action = SportsAction.Create(ACTION_BASEBALL_OTHER, component);
                            }

                            if (action != null) {
                                addSubAction(action);
                            }
                        }
                    }
                }
            }

        }
        catch (Exception e) {
            // The error is logged, and the action keeps whatever properties and subactions were
            // parsed before the failure.
            Diagnostics.e(TAG(), e);
        }
    }

    /**
     * All four Create overloads share this dispatch. Only ACTION_FOOTBALL_DRIVE gets
     * FootballDrive; every other code, including unlisted ones, becomes a PlayByPlayAction that
     * carries the code.
     */
    public static SportsAction Create(int actionType, Attributes attributes) {

        SportsAction action;

        switch (actionType) {
        case ACTION_FOOTBALL_DRIVE:
            action = new FootballDrive(attributes);
            break;
        default:
            action = new PlayByPlayAction(attributes, actionType);
            break;
        }

        return action;
    }

    public static SportsAction Create(int actionType, Parcel parcel) {
        SportsAction action;

        switch (actionType) {
            case ACTION_FOOTBALL_DRIVE:
                action = new FootballDrive(parcel);
                break;
            default:
                action = new PlayByPlayAction(parcel, actionType);
                break;
        }

        return action;
    }

    public static SportsAction Create(int actionType, JSONObject jsonObject) {
        SportsAction action;

        switch (actionType) {
            case ACTION_FOOTBALL_DRIVE:
                action = new FootballDrive(jsonObject);
                break;
            default:
                action = new PlayByPlayAction(jsonObject, actionType);
                break;
        }

        return action;
    }

    /**
     * Builds an empty action from null attributes, switches it to the underscore key scheme, then
     * has torqObject apply its properties to it.
     */
    public static SportsAction Create(int actionType, TorqSportsObject torqObject) {
        SportsAction action;

        switch (actionType) {
            case ACTION_FOOTBALL_DRIVE:
                action = new FootballDrive((Attributes)null);
                break;
            default:
                action = new PlayByPlayAction((Attributes)null, actionType);
                break;
        }

        action.isTorq = true;

        torqObject.applyProperties(action);

        return action;
    }

    /**
     * Copies the participant and subaction lists into new lists that hold the same element
     * objects, so changing a shared participant or subaction affects both actions. Properties are
     * rebuilt from each mvalue with 0 as the first constructor argument. ID and the flag are
     * copied, and the copy is then handed startingAction through setActionType.
     */
    public SportsAction clone(int startingAction) {

        // The type comes from this object's getActionType. The copy starts with the flag false
        // until it is copied below.
        SportsAction action = SportsAction.Create(getActionType(), (Attributes)null);

        if (participants != null) {
            action.participants = new ArrayList<Participant>();
            action.participants.addAll(this.participants);
        }

        if (subactions != null) {
            action.subactions = new ArrayList<SportsAction>();
            action.subactions.addAll(this.subactions);
        }

        if (this.properties != null) {
            action.properties = new HashMap<String, SportsProperty>();
            Set<String> propertyIds = this.properties.keySet();
            for (String id : propertyIds) {
                SportsProperty originalProperty = properties.get(id);
                SportsProperty newProperty = new SportsProperty(0, id, originalProperty.mvalue);
                action.properties.put(id,  newProperty);
            }
        }

        action.ID = this.ID;
        action.isTorq = this.isTorq;
        action.setActionType(startingAction);

        return action;
    }

    /**
     * Subclasses override this to retype a clone; the base version leaves the action unchanged.
     */
    protected void setActionType(int startingAction) {

    }

    public void addParticipant(Participant participant) {
        if (participants == null) {
            participants = new ArrayList<Participant>();
        }
        participants.add(participant);
    }

    public int getParticipantCount() {
        return (participants != null) ? participants.size() : 0;
    }

    public Participant getParticipantByPosition(int index) {
        // Returns null only when there is no list. With a list, an out-of-range index throws
        // IndexOutOfBoundsException.
        return (participants != null) ? participants.get(index) : null;
    }

    public Participant getParticipantById(String id) {
        if (participants != null) {
            int count = participants.size();
            for (int i = 0; i < count; i++) {
                Participant participant = participants.get(i);
                // The first participant with a matching ID is returned; later duplicates are never
                // reached.
                if (participant.getID().equals(id)) {
                    return participant;
                }
            }
        }
        return null;
    }

    public void clearSubActions()
    {
    	// The list is emptied but kept, so the subaction count drops to 0 instead of the list
    	// becoming null.
    	if (subactions != null)
    	{
    		subactions.clear();
    	}
    }
    
    /**
     * Appends another action's subactions after stamping each with that action's "atbat-seq". The
     * same objects are added, so the source's subactions are changed too. For example, a source
     * with "atbat-seq" "7" and three pitches gives all three "7" before they are appended here.
     */
    public void addAllSubActions(SportsAction action) {
        if (action.subactions != null) {
            if (subactions == null) {
                subactions = new ArrayList<SportsAction>();
            }

            String atbatSeq = action.getPropertyValue("atbat-seq");

            for (SportsAction subaction : action.subactions) {
                subaction.setProperty("atbat-seq", atbatSeq);
            }

            subactions.addAll(action.subactions);
        }
    }

    public void addSubAction(SportsAction action) {
        if (subactions == null) {
            subactions = new ArrayList<SportsAction>();
        }
        subactions.add(action);
    }

    protected boolean isFootballAction() {
        int actionType = getActionType();
        return (actionType >= FIRST_FOOTBALL_ACTION && actionType <= LAST_FOOTBALL_ACTION);
    }

    protected boolean isBasketBallAction() {
        int actionType = getActionType();
        return (actionType >= FIRST_BASKETBALL_ACTION && actionType <= LAST_BASKETBALL_ACTION);
    }

    /**
     * Underscore-scheme football reads the home and away scores directly. Otherwise the scores are
     * stored relative to the acting team. If that team is the away team and home is true,
     * "score-team-opposing" is returned. If the team matches neither ID, the result is an empty
     * string.
     */
    public String getScore(boolean home, String homeTeamId, String awayTeamId) {
        if (isFootballAction() && isTorq()) {
            return home ? getPropertyValue("home_score") : getPropertyValue("away_score");
        }
        else {
            if (getTeamId().equals(homeTeamId)) {
                return home ? getPropertyValue("score-team"): getPropertyValue("score-team-opposing");
            }
            else if (getTeamId().equals(awayTeamId)) {
                return home ? getPropertyValue("score-team-opposing") : getPropertyValue("score-team");
            }
        }
        return "";
    }

    /**
     * Underscore-scheme football uses "team_id", or "team_in_possession" when that is empty.
     * Otherwise the lookup falls back in order: own "team-id", then the first participant's value,
     * then the first subaction with a non-empty value. If none has one, the result is empty.
     */
    public String getTeamId() {
        if (isTorq && isFootballAction()) {
            String teamId = getPropertyValue("team_id");
            if (teamId == null || teamId.length() == 0) {
                teamId = getPropertyValue("team_in_possession");
            }
            return teamId;
        }
        else {
            String propertyValue = getPropertyValue("team-id");
            if (propertyValue.length() == 0) {
                if (participants != null && participants.size() > 0) {
                    propertyValue = participants.get(0).getPropertyValue("team-id");
                }
            }

            if (propertyValue.length() == 0) {

                if (subactions != null) {
                    for (SportsAction action : subactions) {
                        propertyValue = action.getPropertyValue("team-id");
                        if (propertyValue.length() > 0)
                            break;
                    }
                }
            }

            return propertyValue;
        }
    }

    /**
     * Uses the same three-step fallback as the hyphenated branch of getTeamId, but always with the
     * hyphenated key, whatever the flag says.
     */
    public String getPlayerId() {
        String propertyValue = getPropertyValue("player-id");
        if (propertyValue.length() == 0) {
            if (participants != null && participants.size() > 0) {
                propertyValue = participants.get(0).getPropertyValue("player-id");
            }
        }

        if (propertyValue.length() == 0) {

            if (subactions != null) {
                for (SportsAction action : subactions) {
                    propertyValue = action.getPropertyValue("player-id");
                    if (propertyValue.length() > 0)
                        break;
                }
            }
        }

        return propertyValue;
    }

    public boolean isPenalty() {
        // The comparison ignores case, so "Penalty" and "PENALTY" both count.
        if (getPlayType().equalsIgnoreCase("penalty")) {
            return true;
        }

        return false;
    }

    public boolean isScoreOnPlay() {
        // The value must be exactly "Yes"; a value differing only in case does not count as a
        // score.
        return (isTorq) ? getPropertyValue("score_on_play").equals("Yes") : getPropertyValue("score-on-play").equals("Yes");
    }

    public String getPlayType() {
        return (isTorq) ? getPropertyValue("type") : getPropertyValue("play-type");
    }

    public int getYardsOnPlay() {
        return (isTorq) ? getPropertyValueInt("yards_on_play") : getPropertyValueInt("yds-on-play");
    }

    /**
     * The underscore scheme tries "quarter" first and then "period"; the chosen string is
     * converted by Utils.ParseInteger.
     */
    public int getPeriodValue() {
        if (isTorq) {
            String periodValue = getPropertyValue("quarter");
            if (periodValue.length() == 0) {
                periodValue = getPropertyValue("period");
            }
            return Utils.ParseInteger(periodValue);
        }
        return Utils.ParseInteger(getPropertyValue("period-value"));
    }

    public String getInning() {
        return (isTorq) ? getPropertyValue("inning") : getPropertyValue("inning-value");
    }

    public String getInningHalf() {
        return (isTorq) ? getPropertyValue("inning_status") : getPropertyValue("inning-half");
    }



    public String getSequenceNumb() {
        if (isTorq) {
            // Underscore-scheme baseball plays use their ID as the sequence; other
            // underscore-scheme actions use "order".
            if (getActionType() == SportsAction.ACTION_BASEBALL_PLAY) {
                return getID();
            }
            else {
                return getPropertyValue("order");
            }
        }
        else {
            return getPropertyValue("sequence-number");
        }
    }

    public String getAtBatSequence() {
        // In the underscore scheme the at-bat number lives on the first subaction's "number" key.
        // Without subactions, the hyphenated "atbat-seq" is read instead, the same key
        // addAllSubActions stamps.
        if (isTorq && getSubActionCount() > 0) {
            return getSubAction(0).getPropertyValue("number");
        }
        else {
            return getPropertyValue("atbat-seq");
        }
    }

    public int getSequenceNumber() {
        return (isTorq) ?  getPropertyValueInt("order") : getPropertyValueInt("sequence-number");
    }

    public String getDistance() {
        if (isTorq) {
            return getPropertyValue("distance");
        }
        else {
            return getPropertyValue("distance-for-1st-down");
        }
    }

    public String getTime() {
        if (isTorq) {
            // If "time_remaining" is empty, the value falls back to "ending_time".
            String time = getPropertyValue("time_remaining");
            if (time == null || time.length() == 0) {
                time = getPropertyValue("ending_time");
            }
            return time;
        }
        else {
            return getPropertyValue("period-time-remaining");
        }
    }

    public String getFieldSide() {
        return (isTorq) ? getPropertyValue("side") : getPropertyValue("field-side");
    }

    /**
     * A location is built only when the first subaction's "ball_in_play" is exactly "Yes" and both
     * of its coordinates are non-empty. For example, x "40" and y "75" give "x=40,y=75". Otherwise
     * "in-play-location" is returned, whatever the flag says.
     */
    public String getInPlayLocation() {
        if (isTorq() && getSubActionCount() > 0) {
            SportsAction subaction = getSubAction(0);
            if ("Yes".equals(subaction.getPropertyValue("ball_in_play"))) {
                String x = subaction.getPropertyValue("position_x");
                String y = subaction.getPropertyValue("position_y");
                if (x.length() > 0 && y.length() > 0) {
                    StringBuilder position = new StringBuilder();
                    position.append("x=").append(x);
                    position.append(',');
                    position.append("y=").append(y);
                    return position.toString();
                }
            }
        }

        return getPropertyValue("in-play-location");
    }

    /**
     * The x coordinate is mirrored as 100 minus its parsed value, and y is kept as is. For
     * example, x "30" and y "60" give "x=70,y=60". Without both coordinates, the result falls back
     * to "pitch-location".
     */
    public String getPitchLocation() {
        if (isTorq()) {
            String x = getPropertyValue("position_x");
            String y = getPropertyValue("position_y");
            if (x.length() > 0 && y.length() > 0) {
                StringBuilder position = new StringBuilder();
                position.append("x=").append(100 - Utils.ParseInteger(x));
                position.append(',');
                position.append("y=").append(y);
                return position.toString();
            }
        }

        return getPropertyValue("pitch-location");
    }

    /**
     * The underscore scheme delegates to the first subaction, recursing down the chain. With no
     * subactions, any "outs_on_play" value other than exactly "0", including an empty one, counts
     * as an out. The hyphenated scheme checks whether the value contains "Yes".
     */
    public boolean isOutOnPlay() {
        if (isTorq()) {
            if (getSubActionCount() > 0) {
                return getSubAction(0).isOutOnPlay();
            }
            else {
                String outs = getPropertyValue("outs_on_play");
                return !"0".equals(outs);
            }
        }
        else {
            String batterOutOnPlay = getPropertyValue("batter-out-on-play");
            return batterOutOnPlay.contains("Yes");
        }
    }

    public String getFieldLine() {
        return (isTorq) ? getPropertyValue("yardline") : getPropertyValue("field-line");
    }

    public String getDriveResult() {
        // The underscore scheme takes the first subaction's "type" as the drive result. Underscore
        // actions without subactions still fall through to the hyphenated "drive-result".
        if (isTorq && getSubActionCount() > 0) {
            return subactions.get(0).getPropertyValue("type");
        }
        return getPropertyValue("drive-result");
    }

    public String getResult() {
        // The hyphenated scheme reads "drive-result", the same key getDriveResult uses. The
        // underscore scheme reads "result", the same key getPitchResult uses.
        return (isTorq) ? getPropertyValue("result") : getPropertyValue("drive-result");
    }

    public String getPitchSpeed() {
        return (isTorq) ? getPropertyValue("speed") : getPropertyValue("pitch-velocity");
    }

    public String getPitchResult() {
        return (isTorq) ? getPropertyValue("result") : getPropertyValue("pitch-result");
    }

    public String getPitchType() {
        // Always reads the hyphenated key, then follows the first-subaction chain until it finds a
        // non-empty value or runs out of subactions.
        String propertyValue = getPropertyValue("pitch-type");

        if (propertyValue.length() == 0 && getSubActionCount() > 0) {
            propertyValue = getSubAction(0).getPitchType();
        }

        return propertyValue;
    }

    public String getBatterId() {
        // The underscore scheme tries its own key and then recurses into the first subaction. If
        // both are empty, it falls through to the hyphenated "batter-idref". getBatterSide and
        // getPitcherId follow the same pattern.
        if (isTorq()) {
            String propertyValue = getPropertyValue("batter_id");
            if (propertyValue.length() > 0) {
                return propertyValue;
            }
            else if (getSubActionCount() > 0) {
                return getSubAction(0).getBatterId();
            }
        }

        return getPropertyValue("batter-idref");
    }

    public String getBatterSide() {
        if (isTorq()) {
            String propertyValue = getPropertyValue("batting_position");
            if (propertyValue.length() > 0) {
                return propertyValue;
            }
            else if (getSubActionCount() > 0) {
                return getSubAction(0).getBatterSide();
            }
        }

        return getPropertyValue("batter-side");
    }

    public String getPitcherId() {
        if (isTorq()) {
            String propertyValue = getPropertyValue("pitcher_id");
            if (propertyValue.length() > 0) {
                return propertyValue;
            }
            else if (getSubActionCount() > 0) {
                return getSubAction(0).getPitcherId();
            }
        }

        return getPropertyValue("pitcher-idref");
    }

    public String getDrivePlays() {
        return (isTorq) ? getPropertyValue("drive_plays") : getPropertyValue("drive-plays");
    }

    public String getDriveYards() {
        return (isTorq) ? getPropertyValue("yards_on_drive") : getPropertyValue("drive-yards");
    }

    public String getDriveDuration() {
        return (isTorq) ? getPropertyValue("time_of_possession"): getPropertyValue("drive-duration");
    }

    public boolean isTorq() {
        return isTorq;
    }

    public int getSubActionCount() {
        return (subactions != null) ? subactions.size() : 0;
    }

    public SportsAction getSubAction(int index) {
        // A high index returns null, but a negative index is not guarded and will throw.
        return (subactions != null && index < subactions.size()) ? subactions.get(index) : null;
    }

    public String getTeamInPossessionId() {
        return (isTorq) ? getPropertyValue("team_in_possession") : getPropertyValue("team-in-possession-id");
    }

    public int getYardsToEndZone() {
        // The underscore scheme prefers its own value, then searches the subactions from last to
        // first so the latest non-empty value wins. If none is found, it falls back to
        // "yds-to-endzone".
        if (isTorq) {
            String yardsToEndZone = getPropertyValue("yards_to_endzone");
            if (yardsToEndZone != null && yardsToEndZone.length() != 0) {
                return Utils.ParseInteger(yardsToEndZone);
            }

            if (this.subactions != null && this.subactions.size() > 0) {
                for (int i = this.subactions.size() - 1; i >= 0; i--) {
                    SportsAction action = this.subactions.get(i);
                    yardsToEndZone = action.getPropertyValue("yards_to_endzone");
                    if (yardsToEndZone != null && yardsToEndZone.length() > 0) {
                        return Utils.ParseInteger(yardsToEndZone);
                    }
                }
            }
        }

        return getPropertyValueInt("yds-to-endzone");
    }

    public String getTeamPenalizedId() {
        return (isTorq) ? getPropertyValue("team_penalized") : getPropertyValue("team-penalized-id");
    }

    public String getTimeRemaining() {
        return (isTorq) ? getPropertyValue("time_remaining") : getPropertyValue("period-time-remaining");
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);

        // A null list is written as count 0, which the reading constructor turns back into a null
        // list.
        if (participants != null) {
            parcel.writeInt(participants.size());
            for (Participant participant : participants) {
                parcel.writeInt(participant.getParticipantType());
                participant.writeToParcel(parcel, flags);
            }
        }
        else {
            parcel.writeInt(0);
        }

        parcel.writeInt(isTorq ? 1 : 0);

        if (subactions != null) {
            parcel.writeInt(subactions.size());
            for (SportsAction subaction : subactions) {
                // Each subaction's type is written before its body so Create(int, Parcel) can
                // choose the class on reading.
                parcel.writeInt(subaction.getActionType());
                subaction.writeToParcel(parcel, flags);
            }
        }
        else {
            parcel.writeInt(0);
        }
    }
}
