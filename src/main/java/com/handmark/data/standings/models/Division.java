/*
 * Division id, its league and conference ids, abbreviation and name. Each integer getter returns 0
 * when its value is absent, so a division with no conference reports conferenceId 0; abbrev and
 * name may be null.
 */
package com.handmark.data.standings.models;

import android.support.annotation.Nullable;

public class Division {
      @Nullable
      private Integer divisionId;
      @Nullable
      private Integer leagueId;
      @Nullable
      private Integer conferenceId;
      @Nullable
      private String abbrev;
      @Nullable
      private String name;

      public int getDivisionId() {
            return divisionId != null ? divisionId : 0;
      }

      public int getLeagueId() {
            return leagueId != null ? leagueId : 0;
      }

      public int getConferenceId() {
            return conferenceId != null ? conferenceId : 0;
      }

      @Nullable
      public String getAbbrev() {
            return abbrev;
      }

      @Nullable
      public String getName() {
            return name;
      }

      @Override
      public String toString() {
            // Prints the raw boxed fields, so a missing id shows as null here even though its
            // getter returns 0.
            return "Division{" +
                    "divisionId=" + divisionId +
                    ", leagueId=" + leagueId +
                    ", conferenceId=" + conferenceId +
                    ", abbrev='" + abbrev + '\'' +
                    ", name='" + name + '\'' +
                    '}';
      }
}
