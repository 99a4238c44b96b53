package com.brileren.android.util;

/**
 * Stands in for the com.brileren consent SDK's callback of an asynchronous request.
 */
public interface AsyncCallback<T> {
    void onSuccess(T result);

    void onFailure(Exception exception);
}
