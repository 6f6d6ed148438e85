// Stand-in for the Getui push SDK: gives the app a client id through the push broadcast, receives nothing.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushManager {

    /** The broadcast the app's PushReceiver is registered for. */
    public static final String ACTION = "com.igexin.sdk.action.valrerel";
    private static final int GET_CLIENTID = 10002;
    private static final PushManager instance = new PushManager();

    private String clientId;

    public static PushManager getInstance() {
        return instance;
    }

    /** Hands out the install's client id (made once and kept) as the push action 10002. */
    public void initialize(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("igexin", Context.MODE_PRIVATE);
        clientId = prefs.getString("clientid", null);
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("clientid", clientId).apply();
        }
        Intent intent = new Intent(ACTION);
        intent.setPackage(context.getPackageName());
        intent.putExtra("action", GET_CLIENTID);
        intent.putExtra("clientid", clientId);
        context.sendBroadcast(intent);
    }

    /** The client id handed out by initialize, or null before it. */
    public String getClientid() {
        return clientId;
    }
}
