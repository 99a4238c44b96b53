package com.adobe.adobepass.accessenabler.models;

/**
 * Stands in for the Adobe Pass (live-TV sign-in) SDK's MetadataStatus; the stand-in never sends one.
 */
public class MetadataStatus {
}
