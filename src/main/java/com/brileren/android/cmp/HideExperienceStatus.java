package com.brileren.android.cmp;

/**
 * Statuses from hide experience.
 */
public enum HideExperienceStatus {

  /**
   * Declaration order fixes each ordinal, so reordering changes ordinal() results.
   */
  SET_CONSENT,
  INVOKE_RIGHT,
  CLOSE,
  CLOSE_WITHOUT_SETTING_CONSENT,
  WILL_NOT_SHOW,
  NONE;
}
