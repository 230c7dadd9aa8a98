package com.valsavex.guangzhongservice.ui.home.city;

import java.io.Serializable;
import java.util.List;

/**
 * One initial of the city list in the asset grouping.json, with the cities under it.
 */
public class MyLocationBean {

    /**
     * initial : A
     * list : [{"name":"鞍山市","latitude":"41.108647","longitude":"122.994329","initial":"A"}]
     */

    private String initial;
    /**
     * list holds the cities filed under this initial, in the asset's order.
     */
    private List<ListBean> list;

    public String getInitial() {
        return initial;
    }

    public void setInitial(String initial) {
        this.initial = initial;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * A city; travels back to the caller in the "location" extra.
     */
    public static class ListBean implements Serializable {
        /**
         * ListBean goes into an Intent extra as a Serializable, so any field added here must be
         * serializable too.
         */
        private String name;
        /**
         * Coordinates stay as the asset's decimal text, e.g. "41.108647", so parse them before
         * doing any map work.
         */
        private String latitude;
        private String longitude;
        private String initial;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        /**
         * initial has a getter but no setter, unlike the other fields.
         */
        public String getInitial() {
            return initial;
        }
    }
}
