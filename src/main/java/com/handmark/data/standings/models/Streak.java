/*
 * Streak length and kind. getGames returns 0 for a missing count, while getKind may return null.
 */
package com.handmark.data.standings.models;

import android.support.annotation.Nullable;

public class Streak {
      @Nullable
      private Integer games;
      @Nullable
      private String kind;

      public int getGames() {
            return games != null ? games : 0;
      }

      @Nullable
      public String getKind() {
            return kind;
      }
}
