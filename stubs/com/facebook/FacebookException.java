/*
 * Stand-in for the Facebook SDK (stubs/, see README): a failed login or share.
 */
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
