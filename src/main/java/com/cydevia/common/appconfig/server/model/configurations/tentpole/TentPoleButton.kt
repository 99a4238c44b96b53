/*
 * Holds a button's label and action string; TentPole also builds one of these for its debug
 * button.
 */
package com.cydevia.common.appconfig.server.model.configurations.tentpole

class TentPoleButton(val text: String?, val action: String?)
