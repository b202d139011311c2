package com.facebook;

/**
 * Stand-in for the Facebook SDK (stubs/, see README): the outcome of a login or a share.
 */
public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
