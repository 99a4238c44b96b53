/*
 * Zones update adding nothing to the base type, tag and JSON.
 */
package com.cydevia.eventdetails.v1.torq;

public class TorqZonesUpdate extends TorqUpdateBase {
}
