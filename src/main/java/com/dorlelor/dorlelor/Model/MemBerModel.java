package com.dorlelor.dorlelor.Model;

/**
 * A member list answer, parsed with Gson: the field names are the JSON keys.
 */
public class MemBerModel {

    public static class DataBean {

        public static class MemberBean {
            private String relname;
            private String mobile;
            private String wxid;

            public String getRelname() {
                return relname;
            }

            public String getMobile() {
                return mobile;
            }

            public String getWxid() {
                return wxid;
            }
        }
    }
}
