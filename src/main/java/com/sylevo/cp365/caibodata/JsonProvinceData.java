/*
 * Maps res/raw/provincecity into a list of DataEntity, each pairing a state with its cities as
 * plain strings. It carries no code or message.
 */
package com.sylevo.cp365.caibodata;

import java.util.List;

/**
 * The provinces and their cities of res/raw/provincecity.
 */
public class JsonProvinceData {
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public static class DataEntity {
        private String state;
        /**
         * A plain list of city names for this entry's state; it is null until set.
         */
        private List<String> cities;

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public List<String> getCities() {
            return cities;
        }

        public void setCities(List<String> cities) {
            this.cities = cities;
        }
    }
}
