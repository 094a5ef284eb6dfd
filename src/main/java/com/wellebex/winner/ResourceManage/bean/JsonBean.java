/*
 * Plain holders that Gson fills from the server JSON by field name: AdInfo for one ad slot entry,
 * LaunchImg for one launch image entry.
 */
package com.wellebex.winner.ResourceManage.bean;

public class JsonBean {

    public final static class AdInfo {
        public Long ad_id;
        public String ad_image_path;
        public String ad_name;
        public String ad_desc;
        public String ad_url;
    }

    public final static class LaunchImg {
        public Long serial_no;
        public String image_path;
        public String ad_url;
    }
}
