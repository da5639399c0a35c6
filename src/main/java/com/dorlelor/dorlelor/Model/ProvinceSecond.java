/*
 * Holds the region tree as Gson reads it: each province lists its cities and each city lists its
 * districts, by name only.
 */
package com.dorlelor.dorlelor.Model;

import java.util.List;

/**
 * One province of assets/city_code.json, with its cities and their districts.
 */
public class ProvinceSecond {
    private String name;
    /**
     * Null if the JSON has no city key for this province.
     */
    private List<CitySecond> city;

    public String getName() {
        return name;
    }

    public List<CitySecond> getCity() {
        return city;
    }

    public static class CitySecond {
        private String name;
        /**
         * Null if the JSON has no area key for this city.
         */
        private List<Area> area;

        public String getName() {
            return name;
        }

        public List<Area> getArea() {
            return area;
        }
    }

    public static class Area {
        private String name;

        public String getName() {
            return name;
        }
    }
}
