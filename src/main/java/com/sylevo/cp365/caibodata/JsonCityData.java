/*
 * Maps res/raw/citylist into a list of provinces. Each CityListEntity pairs a province name with
 * its city names as plain strings, and unlike the reply classes this one has no code or message.
 */
package com.sylevo.cp365.caibodata;

import java.util.List;

/**
 * The provinces and their cities of res/raw/citylist.
 */
public class JsonCityData {
    private List<CityListEntity> cityList;

    public List<CityListEntity> getCityList() {
        return cityList;
    }

    public void setCityList(List<CityListEntity> cityList) {
        this.cityList = cityList;
    }

    public static class CityListEntity {
        private String provinceName;
        /**
         * Despite the singular name this is a list; each entry is one city of provinceName, and it
         * is null until set.
         */
        private List<String> cityName;

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public List<String> getCityName() {
            return cityName;
        }

        public void setCityName(List<String> cityName) {
            this.cityName = cityName;
        }
    }
}
