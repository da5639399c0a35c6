/*
 * Holds one page of the member's test records as Gson fills it from the server's answer: a list of
 * entries, each wrapping one result. Nothing here parses or checks values; the getters return what
 * Gson set. A key missing from the JSON leaves its field at the Java default, so callers must
 * expect null lists, null strings and zero numbers.
 */
package com.dorlelor.dorlelor.Model;

import java.util.List;

/**
 * A page of the member's test records, parsed with Gson: the field names are the JSON keys.
 */
public class MemBerHistoryBean {
    /**
     * Null, not empty, when the answer has no data key.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null when an entry has no result key, so a caller must check it before reading any
         * measure.
         */
        private ResultBean result;

        public ResultBean getResult() {
            return result;
        }

        /**
         * One test: its id, time "yyyy-MM-dd HH:mm:ss", star, composite score as text and the
         * eight measures.
         */
        public static class ResultBean {
            private String id;
            private String time;
            /**
             * Reads 0 when the record has no star value.
             */
            private int star;
            /**
             * Kept as text as the server sends it; a caller needing a number must parse it and
             * handle a bad value.
             */
            private String complexScore;
            /**
             * Each measure reads 0.0 when its key is absent, so a missing value cannot be told
             * apart from a real zero here.
             */
            private float hydration;
            private float grease;
            private float roughness;
            private float whiteness;
            private float wrinkle;
            private float sensitivity;
            private float pigment;
            private float porosity;

            public String getId() {
                return id;
            }

            public String getTime() {
                return time;
            }

            public int getStar() {
                return star;
            }

            public String getComplexScore() {
                return complexScore;
            }

            public float getHydration() {
                return hydration;
            }

            public float getGrease() {
                return grease;
            }

            public float getRoughness() {
                return roughness;
            }

            public float getWhiteness() {
                return whiteness;
            }

            public float getWrinkle() {
                return wrinkle;
            }

            public float getSensitivity() {
                return sensitivity;
            }

            public float getPigment() {
                return pigment;
            }

            public float getPorosity() {
                return porosity;
            }
        }
    }
}
