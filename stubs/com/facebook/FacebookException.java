package com.facebook;

/**
 * Stand-in for the Facebook SDK (stubs/, see README): a failed login or share.
 */
public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
