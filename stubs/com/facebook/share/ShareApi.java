/*
 * Stand-in for the Facebook SDK (stubs/, see README) and its server: a share after login is
 * logged and gets a new post id.
 */
package com.facebook.share;

import android.util.Log;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.share.model.ShareLinkContent;

public final class ShareApi {
    private static int lastPostId;

    public static void share(ShareLinkContent content, FacebookCallback<Sharer.Result> callback) {
        if (!LoginManager.getInstance().isLoggedIn()) {
            callback.onError(new FacebookException("not logged in"));
            return;
        }
        Log.d("ShareApi", "shared " + content.getContentTitle() + " " + content.getImageUrl() + " " + content.getContentUrl());
        // Post ids here count up from 1, unlike the server's own ids.
        callback.onSuccess(new Sharer.Result(String.valueOf(++lastPostId)));
    }
}
