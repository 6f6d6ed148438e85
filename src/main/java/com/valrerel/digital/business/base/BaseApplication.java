/*
 * Holds process-wide state: the application instance, the logged-in user and one request queue,
 * built on first request and then reused. onCreate stores the instance, starts the push service,
 * sets up the logger and installs itself as the default handler for uncaught exceptions, which
 * prints the stack trace and ends the process with status 1.
 */
package com.valrerel.digital.business.base;

import android.app.Application;

import com.igexin.sdk.PushManager;
import com.valrerel.common.log.Logger;
import com.valrerel.common.http.RequestQueue;
import com.valrerel.common.network.factory.RequestQueueFactory;
import com.valrerel.digital.business.model.UserBO;

public class BaseApplication extends Application implements Thread.UncaughtExceptionHandler {

    public static String userId = null;
    private UserBO currentUser;
    private static BaseApplication instance;
    private RequestQueue commonService;

    public static synchronized BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so getInstance, which SharedPrefs relies on, returns this object; before
        // onCreate runs it returns null.
        instance = this;
        PushManager.getInstance().initialize(this.getApplicationContext());
        Logger.init("BUSINESS").hideThreadInfo().setMethodCount(1).setMethodOffset(2);
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    public UserBO getUserBO() {
        return currentUser;
    }

    public void setUser(UserBO currentUser) {
        this.currentUser = currentUser;
    }

    public RequestQueue getCommonService() {
        if (commonService == null) {
            commonService = RequestQueueFactory.create(getApplicationContext());
        }
        return commonService;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        ex.printStackTrace();
        System.exit(1);
    }
}
