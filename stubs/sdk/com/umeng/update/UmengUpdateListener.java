// Stand-in for the Umeng update SDK: receives the result of an update check.
package com.umeng.update;

public interface UmengUpdateListener {

    /** status 0: a newer version (response), 1: none (response null). */
    void onUpdateReturned(int status, UpdateResponse response);
}
