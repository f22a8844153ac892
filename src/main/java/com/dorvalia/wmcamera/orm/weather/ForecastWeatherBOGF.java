/*
 * Models a forecast response envelope with the same outer shape as CurrentWeatherBOGF. The root
 * holds data, dictionaryArray, statusCode and timeStamp; data holds result and status. The result
 * carries a location, last_update and daily_fcsts, a list with one DailyFcstsDTO per forecast day.
 * Each day pairs daytime and nighttime values for condition code and text, wind and clouds, next
 * to whole-day values such as high, low, uv, pop and a humidity range. Everything is plain
 * storage, and nothing checks that days are ordered, unique or complete.
 */
package com.dorvalia.wmcamera.orm.weather;

import java.util.List;

public class ForecastWeatherBOGF {

    /**
     * Null until set. Reach a day through getData().getResult().getDaily_fcsts() and check each
     * step for null.
     */
    private DataDTO data;
    private DictionaryArrayDTO dictionaryArray;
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
     * Middle layer. Its status is independent of the root statusCode, and both read 0 when absent.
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
         * Payload body. Its location uses this class's own LocationDTO type.
         */
        public static class ResultDTO {
            private LocationDTO location;
            private String last_update;
            /**
             * Kept in whatever order it was set, so index 0 is simply the first element. The list
             * can be null or empty, so check both before calling get(0).
             */
            private List<DailyFcstsDTO> daily_fcsts;

            public LocationDTO getLocation() {
                return location;
            }

            public String getLast_update() {
                return last_update;
            }

            public List<DailyFcstsDTO> getDaily_fcsts() {
                return daily_fcsts;
            }

            public void setLocation(LocationDTO location) {
                this.location = location;
            }

            public void setLast_update(String last_update) {
                this.last_update = last_update;
            }

            public void setDaily_fcsts(List<DailyFcstsDTO> daily_fcsts) {
                this.daily_fcsts = daily_fcsts;
            }

            /**
             * Four String fields, each null when not provided.
             */
            public static class LocationDTO {
                private String country;
                private String path;
                private String name;
                private String areacode;

                public String getAreacode() {
                    return areacode;
                }

                public String getCountry() {
                    return country;
                }

                public String getName() {
                    return name;
                }

                public String getPath() {
                    return path;
                }

                public void setAreacode(String areacode) {
                    this.areacode = areacode;
                }

                public void setCountry(String country) {
                    this.country = country;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setPath(String path) {
                    this.path = path;
                }
            }

            /**
             * One forecast day. The fields ending in _day and _night form seven pairs: wc, code,
             * text, wa, wd, ws and clouds. The other ten fields cover the whole day: date, week,
             * high, low, vis, uv, pop, pressure, maxrh and minrh.
             */
            public static class DailyFcstsDTO {
                /**
                 * date and week are Strings, so no calendar check or ordering is done.
                 */
                private String date;
                private String week;
                /**
                 * high and low are Strings, unlike WeatherVO's double temperatureHigh and
                 * temperatureLow. Double.parseDouble throws NullPointerException on null and
                 * NumberFormatException on non-numeric text, so check before converting; for
                 * example, "28" parses to 28.0.
                 */
                private String high;
                private String low;
                private String wc_day;
                private String code_day;
                private String text_day;
                /**
                 * Wind angle is an int for each half of the day, while wind speed (ws_day,
                 * ws_night) is a double, so speeds keep fractions and angles do not.
                 */
                private int wa_day;
                private String wd_day;
                private int vis;
                private String wc_night;
                private String code_night;
                private String text_night;
                private int wa_night;
                private String wd_night;
                private double ws_day;
                /**
                 * uv, pop and vis are whole-day ints that read 0 when absent, the same as a true
                 * zero.
                 */
                private int uv;
                private int pop;
                private int clouds_day;
                private int clouds_night;
                private double ws_night;
                private int pressure;
                /**
                 * maxrh and minrh are separate ints, and nothing enforces minrh <= maxrh.
                 */
                private int maxrh;
                private int minrh;

                /**
                 * Accessors are in alphabetical order, not field order. Each of the 24 fields has
                 * one getter and one setter.
                 */
                public int getClouds_day() {
                    return clouds_day;
                }

                public int getClouds_night() {
                    return clouds_night;
                }

                public String getCode_day() {
                    return code_day;
                }

                public String getCode_night() {
                    return code_night;
                }

                public String getDate() {
                    return date;
                }

                public String getHigh() {
                    return high;
                }

                public String getLow() {
                    return low;
                }

                public int getMaxrh() {
                    return maxrh;
                }

                public int getMinrh() {
                    return minrh;
                }

                public int getPop() {
                    return pop;
                }

                public int getPressure() {
                    return pressure;
                }

                public String getText_day() {
                    return text_day;
                }

                public String getText_night() {
                    return text_night;
                }

                public int getUv() {
                    return uv;
                }

                public int getVis() {
                    return vis;
                }

                public int getWa_day() {
                    return wa_day;
                }

                public int getWa_night() {
                    return wa_night;
                }

                public String getWc_day() {
                    return wc_day;
                }

                public String getWc_night() {
                    return wc_night;
                }

                public String getWd_day() {
                    return wd_day;
                }

                public String getWd_night() {
                    return wd_night;
                }

                public String getWeek() {
                    return week;
                }

                public double getWs_day() {
                    return ws_day;
                }

                public double getWs_night() {
                    return ws_night;
                }

                public void setClouds_day(int clouds_day) {
                    this.clouds_day = clouds_day;
                }

                public void setClouds_night(int clouds_night) {
                    this.clouds_night = clouds_night;
                }

                public void setCode_day(String code_day) {
                    this.code_day = code_day;
                }

                public void setCode_night(String code_night) {
                    this.code_night = code_night;
                }

                public void setDate(String date) {
                    this.date = date;
                }

                public void setHigh(String high) {
                    this.high = high;
                }

                public void setLow(String low) {
                    this.low = low;
                }

                public void setMaxrh(int maxrh) {
                    this.maxrh = maxrh;
                }

                public void setMinrh(int minrh) {
                    this.minrh = minrh;
                }

                public void setPop(int pop) {
                    this.pop = pop;
                }

                public void setPressure(int pressure) {
                    this.pressure = pressure;
                }

                public void setText_day(String text_day) {
                    this.text_day = text_day;
                }

                public void setText_night(String text_night) {
                    this.text_night = text_night;
                }

                public void setUv(int uv) {
                    this.uv = uv;
                }

                public void setVis(int vis) {
                    this.vis = vis;
                }

                public void setWa_day(int wa_day) {
                    this.wa_day = wa_day;
                }

                public void setWa_night(int wa_night) {
                    this.wa_night = wa_night;
                }

                public void setWc_day(String wc_day) {
                    this.wc_day = wc_day;
                }

                public void setWc_night(String wc_night) {
                    this.wc_night = wc_night;
                }

                public void setWd_day(String wd_day) {
                    this.wd_day = wd_day;
                }

                public void setWd_night(String wd_night) {
                    this.wd_night = wd_night;
                }

                public void setWeek(String week) {
                    this.week = week;
                }

                public void setWs_day(double ws_day) {
                    this.ws_day = ws_day;
                }

                public void setWs_night(double ws_night) {
                    this.ws_night = ws_night;
                }
            }
        }
    }

    /**
     * Empty, so any dictionary content is dropped. Unlike SunBean, this class declares its own
     * DictionaryArrayDTO instead of using CurrentWeatherBOGF's.
     */
    public static class DictionaryArrayDTO {
    }
}
