/*
 * Decides where the app goes once the splash animation ends. It reads the saved login flag; when
 * the flag is set it restores the stored user id into the application before opening the main
 * screen, and otherwise it opens login.
 */
package com.valrerel.digital.business.activity;

import android.content.Intent;
import android.view.animation.Animation;

import com.valrerel.digital.business.base.BaseApplication;
import com.valrerel.digital.business.util.SharedPrefs;

class SplashAnimationListener implements Animation.AnimationListener {
  final SplashActivity activity;

  SplashAnimationListener(SplashActivity activity) {
    this.activity = activity;
  }

  @Override public void onAnimationStart(Animation animation) {
  }

  // after the splash, open the main screen when logged in, else the login screen
  @Override public void onAnimationEnd(Animation animation) {
    // A missing flag counts as logged out.
    activity.isLogin = SharedPrefs.getInstance().getBoolean("is_login", false);
        if (activity.isLogin) {
            // A missing id reads as -1, which becomes the string "-1".
            BaseApplication.userId = String.valueOf(SharedPrefs.getInstance().getLong("USERID", -1L));
            activity.intent=new Intent(activity.context, MainActivity.class);
            activity.startActivity(activity.intent);
            // Finishing keeps the splash off the back stack, so Back from the next screen does not
            // return here.
            activity.finish();
        } else {
            activity.intent=new Intent(activity.context, LoginActivity.class);
            activity.startActivity(activity.intent);
            activity.finish();
        }
  }

  @Override public void onAnimationRepeat(Animation animation) {
  }
}
