/*
 * Models an air-quality response envelope as nested static classes. The root carries data,
 * dictionaryArray, statusCode and timeStamp; data holds a result and a status; the result holds
 * realtimeAqi, a location and last_update. realtimeAqi holds city-wide pollutant values and a list
 * of per-station readings with coordinates. Every class only stores values through getters and
 * setters, so nothing is checked or computed. Fields such as last_update keep snake_case names, so
 * a mapper that binds by field name, like Gson, expects exactly those keys. A missing numeric key
 * leaves the primitive at 0, which looks the same as a real zero.
 */
package com.dorvalia.wmcamera.orm.weather;

import java.util.List;

public class APIBean {

    /**
     * Null until set, so a caller going through getData().getResult() must check each level, since
     * any object along the chain can be absent.
     */
    private DataDTO data;
    private DictionaryArrayDTO dictionaryArray;
    /**
     * statusCode and DataDTO.status are separate ints, and both read 0 when not set.
     */
    private int statusCode;
    private int timeStamp;

    public DataDTO getData() {
        return data;
    }

    public DictionaryArrayDTO getDictionaryArray() {
        return dictionaryArray;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public int getTimeStamp() {
        return timeStamp;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public void setDictionaryArray(DictionaryArrayDTO dictionaryArray) {
        this.dictionaryArray = dictionaryArray;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setTimeStamp(int timeStamp) {
        this.timeStamp = timeStamp;
    }

    /**
     * Second layer of the envelope, pairing the payload result with its own status code.
     */
    public static class DataDTO {
        private ResultDTO result;
        private int status;

        public ResultDTO getResult() {
            return result;
        }

        public int getStatus() {
            return status;
        }

        public void setResult(ResultDTO result) {
            this.result = result;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * Payload body: realtimeAqi carries the readings, and last_update stays raw text with no
         * parsing into a date.
         */
        public static class ResultDTO {
            private RealtimeAqiDTO realtimeAqi;
            private LocationDTO location;
            private String last_update;

            public RealtimeAqiDTO getRealtimeAqi() {
                return realtimeAqi;
            }

            public LocationDTO getLocation() {
                return location;
            }

            public String getLast_update() {
                return last_update;
            }

            public void setRealtimeAqi(RealtimeAqiDTO realtime_aqi) {
                this.realtimeAqi = realtime_aqi;
            }

            public void setLocation(LocationDTO location) {
                this.location = location;
            }

            public void setLast_update(String last_update) {
                this.last_update = last_update;
            }

            /**
             * Has no fields, so no location data from the source is kept, and getLocation yields
             * either null or an empty object.
             */
            public static class LocationDTO {
            }

            /**
             * City-wide air quality: aqi with its aqi_level label, the main pollutant name, and
             * one value per pollutant. All pollutant values are int except co, which is a double
             * so it can hold fractions.
             */
            public static class RealtimeAqiDTO {
                private String aqi_level;
                private int aqi;
                private int pm25;
                private String pollutant;
                private int pm10;
                private int so2;
                private int o3;
                private int no2;
                private double co;
                /**
                 * data_time stays a String, so any date handling is left to callers.
                 */
                private String data_time;

                public int getAqi() {
                    return aqi;
                }

                public String getAqi_level() {
                    return aqi_level;
                }

                public double getCo() {
                    return co;
                }

                public String getData_time() {
                    return data_time;
                }

                public int getNo2() {
                    return no2;
                }

                public int getO3() {
                    return o3;
                }

                public int getPm10() {
                    return pm10;
                }

                public int getPm25() {
                    return pm25;
                }

                public String getPollutant() {
                    return pollutant;
                }

                public int getSo2() {
                    return so2;
                }

                public void setAqi(int aqi) {
                    this.aqi = aqi;
                }

                public void setAqi_level(String aqi_level) {
                    this.aqi_level = aqi_level;
                }

                public void setCo(double co) {
                    this.co = co;
                }

                public void setData_time(String data_time) {
                    this.data_time = data_time;
                }

                public void setNo2(int no2) {
                    this.no2 = no2;
                }

                public void setO3(int o3) {
                    this.o3 = o3;
                }

                public void setPm10(int pm10) {
                    this.pm10 = pm10;
                }

                public void setPm25(int pm25) {
                    this.pm25 = pm25;
                }

                public void setPollutant(String pollutant) {
                    this.pollutant = pollutant;
                }

                public void setSo2(int so2) {
                    this.so2 = so2;
                }

                /**
                 * Declared after the accessors but part of the same object. It is null when never
                 * set and may also be an empty list, so check for null before iterating.
                 */
                private List<StationsDTO> stations;

                public List<StationsDTO> getStations() {
                    return stations;
                }

                public void setStations(List<StationsDTO> stations) {
                    this.stations = stations;
                }

                /**
                 * Reading at one station: the same pollutant set as the parent, plus lat and lon
                 * as doubles, a stationId and a display name. Each of the thirteen fields has
                 * exactly one getter and one setter.
                 */
                public static class StationsDTO {
                    private int aqi;
                    private String aqi_level;
                    private int pm25;
                    private String pollutant;
                    private int pm10;
                    private int so2;
                    private int o3;
                    private int no2;
                    private double co;
                    /**
                     * Coordinates default to 0.0 when unset, and 0.0 is itself a valid position,
                     * so it cannot be used to detect a missing location.
                     */
                    private double lat;
                    private double lon;
                    private String stationId;
                    private String name;

                    public int getAqi() {
                        return aqi;
                    }

                    public String getAqi_level() {
                        return aqi_level;
                    }

                    public int getO3() {
                        return o3;
                    }

                    public int getPm10() {
                        return pm10;
                    }

                    public int getPm25() {
                        return pm25;
                    }

                    public String getPollutant() {
                        return pollutant;
                    }

                    public int getSo2() {
                        return so2;
                    }

                    public int getNo2() {
                        return no2;
                    }

                    public double getCo() {
                        return co;
                    }

                    public double getLat() {
                        return lat;
                    }

                    public double getLon() {
                        return lon;
                    }

                    public String getName() {
                        return name;
                    }

                    public String getStationId() {
                        return stationId;
                    }

                    public void setAqi(int aqi) {
                        this.aqi = aqi;
                    }

                    public void setAqi_level(String aqi_level) {
                        this.aqi_level = aqi_level;
                    }

                    public void setLat(double lat) {
                        this.lat = lat;
                    }

                    public void setLon(double lon) {
                        this.lon = lon;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public void setO3(int o3) {
                        this.o3 = o3;
                    }

                    public void setPm10(int pm10) {
                        this.pm10 = pm10;
                    }

                    public void setPm25(int pm25) {
                        this.pm25 = pm25;
                    }

                    public void setNo2(int no2) {
                        this.no2 = no2;
                    }

                    public void setPollutant(String pollutant) {
                        this.pollutant = pollutant;
                    }

                    public void setCo(double co) {
                        this.co = co;
                    }

                    public void setSo2(int so2) {
                        this.so2 = so2;
                    }

                    public void setStationId(String stationId) {
                        this.stationId = stationId;
                    }
                }
            }
        }
    }

    /**
     * Empty, so any dictionary content in the response is dropped, and the getter returns null or
     * an instance with nothing in it.
     */
    public static class DictionaryArrayDTO {
    }
}
