package com.valrerel.digital.business.receive;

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
   * The id is fixed, so each new payload notification replaces the previous one instead of
   * stacking.
   */
  protected static int notificationId = 342;
  private Gson gson = new Gson();
  
  @Override
  public void onReceive(Context paramContext, Intent paramIntent)
  {
    Bundle localBundle = paramIntent.getExtras();
    Logger.log("GetuiSdkDemo", new Object[] { "onReceive() action=" + localBundle.getInt("action") });
    // The action code picks the branch; any other value is ignored.
    int i = localBundle.getInt("action");
    switch (i)
    {
    // message payload: show it as a notification
    case 10001: 
      byte[] arrayOfByte = localBundle.getByteArray("payload");
      // A missing payload produces no notification.
      if (arrayOfByte != null)
      {
        // The bytes are decoded with the platform default charset.
        String str2 = new String(arrayOfByte);
        Logger.log("GetuiSdkDemo", new Object[] { "Got Payload:" + str2 });
        // Malformed JSON makes fromJson throw, and nothing here catches it.
        PushModel localPushModel = this.gson.fromJson(str2, PushModel.class);
        NotificationManager localNotificationManager = (NotificationManager)paramContext.getSystemService("notification");
        NotificationCompat.Builder localBuilder = new NotificationCompat.Builder(paramContext);
        // Request code 0 and flags 0 give every notification the same pending intent, which opens
        // MainActivity.
        PendingIntent localPendingIntent = PendingIntent.getActivity(paramContext, 0, new Intent(paramContext, MainActivity.class), 0);
        localBuilder.setContentTitle("示例商家应用").setContentText(localPushModel.getInfo()).setContentIntent(localPendingIntent).setTicker("示例应用").setWhen(System.currentTimeMillis()).setPriority(0).setAutoCancel(true).setOngoing(false).setDefaults(2).setSmallIcon(R.mipmap.ic_launcher);
        localNotificationManager.notify(notificationId, localBuilder.build());
      }
      break;
    // client id assigned: register it with the server when logged in
    case 10002: 
      String str1 = localBundle.getString("clientid");
      Logger.log("GetuiSdkDemo", new Object[] { "Got ClientID:" + str1 });
      // Without a login there is no user to tie the client id to, so nothing is sent.
      if (SharedPrefs.getInstance().getBoolean("is_login", false))
      {
        HashMap localHashMap = new HashMap();
        // If USERID was never stored, the string "-1" is sent.
        localHashMap.put("userId", String.valueOf(SharedPrefs.getInstance().getLong("USERID", -1L)));
        localHashMap.put("token", str1);
        localHashMap.put("uutype", "Android");
        localHashMap.put("type", "2");
        // Both listeners are null, so neither success nor failure of the save is handled.
        SaveTokenRequest localSaveTokenRequest = new SaveTokenRequest(this, 1, "getui/saveToken", null, null, localHashMap);
        BaseApplication.getInstance().getCommonService().add(localSaveTokenRequest);
      }
      break;
    default: 
      break;
    }
  }
}
