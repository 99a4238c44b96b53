/*
 * Marker interface that declares no methods, so any class can implement it and be treated as this
 * type.
 */
package com.cydevia.leaguesections.common.conferences.model;

public interface IConferencesSelectionItem {
}
