// Stand-in for TapTap's sign-in, which is not rebuilt: it signs in the account that the run supplies
// through the system properties taptap.user.id, taptap.user.nickname and taptap.user.avatar.
package com.tapsdk.bootstrap.account;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class TDSUser {

    public interface Callback {
        void onSuccess(TDSUser user);

        void onFail(Exception error);
    }

    private static TDSUser current;

    private final String objectId;
    private final Map<String, Object> fields = new HashMap<>();

    private TDSUser(String objectId) {
        this.objectId = objectId;
    }

    public static TDSUser currentUser() {
        return current;
    }

    /**
     * The callback runs before this method returns; TapTap's real sign-in opens its authorization
     * screen and calls back only after the user responds.
     */
    public static void loginWithTapTap(Activity activity, Callback callback) {
        String id = System.getProperty("taptap.user.id");
        if (id == null || id.isEmpty()) {
            callback.onFail(new Exception("No TapTap account to sign in"));
            return;
        }
        current = new TDSUser(id);
        current.fields.put("nickname", System.getProperty("taptap.user.nickname"));
        current.fields.put("avatar", System.getProperty("taptap.user.avatar"));
        callback.onSuccess(current);
    }

    public static void logOut() {
        current = null;
    }

    public String getObjectId() {
        return objectId;
    }

    public Object get(String key) {
        return fields.get(key);
    }
}
