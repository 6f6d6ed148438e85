// Stand-in for the Umeng social share SDK: a share service's settings.
package com.umeng.socialize.bean;

import java.util.Arrays;
import java.util.List;

public class SocializeConfig {

    private List<SHARE_MEDIA> platforms = Arrays.asList(SHARE_MEDIA.values());

    /** The platforms the share panel offers, in order. */
    public void setPlatforms(SHARE_MEDIA... media) {
        platforms = Arrays.asList(media);
    }

    public List<SHARE_MEDIA> getPlatforms() {
        return platforms;
    }
}
