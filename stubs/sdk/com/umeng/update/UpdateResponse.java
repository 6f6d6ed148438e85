// Stand-in for the Umeng update SDK: one published version of the app.
package com.umeng.update;

public class UpdateResponse {

    public final int versionCode;
    public final String version;
    public final String updateLog;

    public UpdateResponse(int versionCode, String version, String updateLog) {
        this.versionCode = versionCode;
        this.version = version;
        this.updateLog = updateLog;
    }
}
