/*
 * Declares a fixed storage request code and a setter for a callback Runnable.
 */
package com.cydevia.sportcaster;

public interface SupportStoragePermission {

	int REQUEST_CODE_STORAGE = 11;

	void setOnPermissionResultRunnable(Runnable onPermissionResultRunnable);
}
