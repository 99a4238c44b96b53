/*
 * Lets a parsed response expose a server warning message, which FantasyRetrofitCallback checks
 * before calling onSuccess.
 */
package com.cydevia.fantasy.brackets.common.models;

public interface ISupportWarnings {
    String getWarning();
}
