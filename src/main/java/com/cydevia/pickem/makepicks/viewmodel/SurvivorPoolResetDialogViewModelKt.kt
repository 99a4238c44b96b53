/*
 * Holds the new round banner module name as a file-private constant.
 */
package com.cydevia.pickem.makepicks.viewmodel

private const val MODULE_NAME_NEW_ROUND_BANNER = "new round banner"
