/*
 * Three-level address tree stored as a LitePal model. Each top-level entry has a code, a name and
 * a list of cities. Each city has a code, a name and a list of regions, and each region adds a
 * latitude and a longitude. The accessors only store and return values, and the lists are kept by
 * reference.
 */
package com.valroza.utils.db.table;

import java.util.List;
import org.litepal.crud.LitePalSupport;

public class AddressBean extends LitePalSupport {
    private List<CityListBean> cityList;
    private String code;
    private String name;

    public List<CityListBean> getCityList() {
        return cityList;
    }

    public void setCityList(List<CityListBean> cityList) {
        this.cityList = cityList;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * A static nested class, so a city can be built without an AddressBean instance.
     */
    public static class CityListBean {
        private String name;
        private List<RegionListBean> regionList;
        private String code;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<RegionListBean> getRegionList() {
            return regionList;
        }

        public void setRegionList(List<RegionListBean> regionList) {
            this.regionList = regionList;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        /**
         * Leaf of the tree; it holds no further list.
         */
        public static class RegionListBean {
            private String name;
            private String code;
            /**
             * Coordinates are kept as text; nothing here parses or range-checks them.
             */
            private String lat;
            private String lng;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getLat() {
                return lat;
            }

            public void setLat(String lat) {
                this.lat = lat;
            }

            public String getLng() {
                return lng;
            }

            public void setLng(String lng) {
                this.lng = lng;
            }
        }

    }
}
