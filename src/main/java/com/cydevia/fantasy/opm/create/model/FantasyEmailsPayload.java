package com.cydevia.fantasy.opm.create.model;

/**
 * Holds the invitation message and the addresses it is sent to.
 */
public class FantasyEmailsPayload {

    // Accepts a list of emails to process invitations.
    public String[] emails;

    // The invitation message.
    public String message;

}
