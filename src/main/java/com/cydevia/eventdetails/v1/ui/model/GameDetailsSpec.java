/*
 * Carries the identifiers needed to open event details: event key, league, event id, team ids,
 * event name and an enhancedTorq flag. Callers assemble it through the nested Builder and pass it
 * as a Parcelable or as a byte array that round-trips through a Parcel. The Builder writes
 * straight into one private instance, which build() returns. Further setter calls on the same
 * Builder therefore change a spec already returned.
 */
package com.cydevia.eventdetails.v1.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cydevia.data.Constants;

public class GameDetailsSpec implements Parcelable {

    public static class Builder {
        private GameDetailsSpec detailsSpec;
        public Builder(){
            detailsSpec = new GameDetailsSpec();
        }

        public Builder(String league, String eventKey){
            this();
            detailsSpec.league = league;
            detailsSpec.eventKey =  eventKey;
        }

        public Builder setLeague(String league){
            detailsSpec.league = league;
            return this;
        }

        public Builder setEventId(String eventId){
            detailsSpec.eventId = eventId;
            return this;
        }

        /**
         * Reads detailsSpec.league, so setLeague or the two-argument constructor must come first.
         * For soccer leagues the top team is home; for others it is away.
         */
        public Builder setTopTeamId(String teamId){
            if (Constants.isSoccerLeague(Constants.leagueFromCode(detailsSpec.league))) {
                detailsSpec.homeTeamId = teamId;
            } else {
                detailsSpec.awayTeamId = teamId;
            }

            return this;
        }

        /**
         * Mirrors setTopTeamId: for soccer the bottom team is away, otherwise home. It also
         * depends on the league being set first.
         */
        public Builder setBottomTeamId(String teamId){
            if (Constants.isSoccerLeague(Constants.leagueFromCode(detailsSpec.league))) {
                detailsSpec.awayTeamId = teamId;
            } else {
                detailsSpec.homeTeamId = teamId;
            }
            return this;
        }

        public Builder setEventKey(String eventKey){
            detailsSpec.eventKey = eventKey;
            return  this;
        }

        public Builder setEventName(String eventName){
            detailsSpec.eventName = eventName;
            return this;
        }

        public Builder setEnhancedTorq(boolean enhancedTorq){
            detailsSpec.enhancedTorq = enhancedTorq;
            return this;
        }

        public GameDetailsSpec build(){
            return detailsSpec;
        }
    }


    private String eventKey;
    private String league;
    private String eventId;
    private String awayTeamId;
    private String homeTeamId;
    private String eventName;
    /**
     * Stays true unless setEnhancedTorq(false) is called.
     */
    private boolean enhancedTorq = true;


    /**
     * Instances come only from the Builder or from the Parcel constructor.
     */
    private GameDetailsSpec() {}

    /**
     * Reads fields in exactly the order writeToParcel writes them. A field added or moved must
     * change both places in step.
     */
    protected GameDetailsSpec(Parcel in) {
        eventKey = in.readString();
        league = in.readString();
        eventId = in.readString();
        awayTeamId = in.readString();
        homeTeamId = in.readString();
        eventName = in.readString();
        // The boolean travels as a byte: 1 for true, 0 for false, and any nonzero byte reads back
        // as true.
        enhancedTorq = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(eventKey);
        dest.writeString(league);
        dest.writeString(eventId);
        dest.writeString(awayTeamId);
        dest.writeString(homeTeamId);
        dest.writeString(eventName);
        dest.writeByte((byte) (enhancedTorq ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GameDetailsSpec> CREATOR = new Creator<GameDetailsSpec>() {
        @Override
        public GameDetailsSpec createFromParcel(Parcel in) {
            return new GameDetailsSpec(in);
        }

        @Override
        public GameDetailsSpec[] newArray(int size) {
            return new GameDetailsSpec[size];
        }
    };

    public String getLeague() { return league; }
    public String getEventId() {
        return eventId;
    }

    public String getAwayTeamId() {
        return awayTeamId;
    }

    public String getHomeTeamId() {
        return homeTeamId;
    }

    public String getEventKey() {
        return eventKey;
    }

    public String getEventName() {
        return eventName;
    }

    public boolean isEnhancedTorq() {
        return enhancedTorq;
    }

    /**
     * Obtains a pooled Parcel and recycles it in finally, even if writing or marshalling throws.
     */
    public byte[] toByteArray(){
        Parcel parcel = Parcel.obtain();
        try{
            writeToParcel(parcel, 0);
            return parcel.marshall();
        } finally {
            parcel.recycle();
        }
    }

    /**
     * Rebuilds a spec from bytes made by toByteArray. A null array throws a NullPointerException
     * at bytes.length, and the Parcel is still recycled.
     */
    public static GameDetailsSpec from(byte[] bytes){
        Parcel parcel = Parcel.obtain();
        try{
            parcel.unmarshall(bytes, 0, bytes.length);
            // unmarshall leaves the read position at the end of the data. Without resetting it to
            // 0, createFromParcel would not read the fields back.
            parcel.setDataPosition(0);
            return GameDetailsSpec.CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }
}
