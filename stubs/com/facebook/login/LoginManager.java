/*
 * Stand-in for the Facebook SDK (stubs/, see README): starts Facebook's login for a result and
 * grants the asked permissions when that login returns RESULT_OK.
 */
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class LoginManager {
    public static final int REQUEST_CODE = 0xface;

    private static final LoginManager instance = new LoginManager();

    private final Map<CallbackManager, FacebookCallback<LoginResult>> callbacks = new HashMap<>();
    private Set<String> askedPermissions;
    private Set<String> grantedPermissions;

    public static LoginManager getInstance() {
        return instance;
    }

    public void logInWithPublishPermissions(Activity activity, Collection<String> permissions) {
        askedPermissions = new HashSet<>(permissions);
        Intent intent = new Intent("com.facebook.LOGIN").putStringArrayListExtra("permissions", new ArrayList<>(permissions));
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        callbacks.put(callbackManager, callback);
    }

    public boolean isLoggedIn() {
        return grantedPermissions != null;
    }

    public boolean onActivityResult(CallbackManager callbackManager, int requestCode, int resultCode) {
        if (requestCode != REQUEST_CODE)
            return false;
        FacebookCallback<LoginResult> callback = callbacks.get(callbackManager);
        if (resultCode == Activity.RESULT_OK) {
            // Every asked permission counts as granted here; the real login grants only what the
            // user accepts.
            grantedPermissions = askedPermissions;
            if (callback != null)
                callback.onSuccess(new LoginResult(grantedPermissions));
        } else if (callback != null) {
            callback.onCancel();
        }
        return true;
    }
}
