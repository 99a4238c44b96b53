/*
 * Base type that supplies the string id field to subclasses such as TwitStatus and TwitUser.
 */
package com.handmark.twitapi;

public class TwitObject {
   public String id;
}
