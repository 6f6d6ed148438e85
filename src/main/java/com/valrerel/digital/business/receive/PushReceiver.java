/*
 * Handles push broadcasts by the action code in the intent extras. Code 10001 decodes a byte
 * payload as JSON into a PushModel and posts a notification showing its info text that opens
 * MainActivity when tapped. Code 10002 carries a client id; if the user is logged in, it sends
 * that id with the stored user id to the server through a SaveTokenRequest queued on the
 * application's common service. Other codes are ignored.
 */
package com.valrerel.digital.business.receive;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.NotificationCompat;

import com.google.gson.Gson;
import com.valrerel.common.log.Logger;
import com.valrerel.digital.business.R;
import com.valrerel.digital.business.activity.MainActivity;
import com.valrerel.digital.business.base.BaseApplication;
import com.valrerel.digital.business.util.SharedPrefs;
import com.valrerel.digital.business.model.PushModel;

import java.util.HashMap;

public class PushReceiver
  extends BroadcastReceiver
{
  /**
   * Every notification uses this one id, so a new push replaces the previous notification rather
   * than adding another.
   */
  protected static int notificationId = 342;
  /**
   * A single Gson instance is reused across broadcasts received by this receiver object.
   */
  private Gson gson = new Gson();
  
  @Override
  public void onReceive(Context context, Intent intent)
  {
    Bundle bundle = intent.getExtras();
    Logger.log("GetuiSdkDemo", "onReceive() action=" + bundle.getInt("action"));
    switch (bundle.getInt("action"))
    {
    // message payload: show it as a notification
    case 10001: 
      byte[] payload = bundle.getByteArray("payload");
      // A missing payload skips the notification entirely.
      if (payload != null)
      {
        // Decodes the bytes with the platform default charset.
        String json = new String(payload);
        Logger.log("GetuiSdkDemo", "Got Payload:" + json);
        PushModel pushModel = this.gson.fromJson(json, PushModel.class);
        NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        // Request code 0 and flags 0; tapping the notification starts MainActivity, and
        // setAutoCancel removes the notification.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class), 0);
        builder.setContentTitle("示例商家应用").setContentText(pushModel.getInfo()).setContentIntent(pendingIntent).setTicker("示例应用").setWhen(System.currentTimeMillis()).setPriority(NotificationCompat.PRIORITY_DEFAULT).setAutoCancel(true).setOngoing(false).setDefaults(Notification.DEFAULT_VIBRATE).setSmallIcon(R.mipmap.ic_launcher);
        notificationManager.notify(notificationId, builder.build());
      }
      break;
    // client id assigned: register it with the server when logged in
    case 10002: 
      String clientId = bundle.getString("clientid");
      Logger.log("GetuiSdkDemo", "Got ClientID:" + clientId);
      // Without a login flag the client id is only logged and not sent.
      if (SharedPrefs.getInstance().getBoolean("is_login", false))
      {
        HashMap params = new HashMap();
        // A missing stored user id falls back to -1L, sent as the string "-1".
        params.put("userId", String.valueOf(SharedPrefs.getInstance().getLong("USERID", -1L)));
        params.put("token", clientId);
        params.put("uutype", "Android");
        params.put("type", "2");
        // Both listeners are null, so the result and any error of this request are not observed
        // here.
        SaveTokenRequest request = new SaveTokenRequest(this, 1, "getui/saveToken", null, null, params);
        BaseApplication.getInstance().getCommonService().add(request);
      }
      break;
    default: 
      break;
    }
  }
}
