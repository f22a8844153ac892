/*
 * Models a current-weather response envelope with the same outer shape as APIBean. The root holds
 * data, dictionaryArray, statusCode and timeStamp; data holds result and status. The result holds
 * a realtime block of conditions, last_update and a four-field location. All classes only store
 * values through getters and setters, with no validation. Absent numbers read as 0, and absent
 * strings or objects read as null, so callers must tell missing from real values themselves.
 */
package com.dorvalia.wmcamera.orm.weather;

public class CurrentWeatherBOGF {

    /**
     * Read through getData().getResult().getRealtime(), and check each step for null before going
     * deeper.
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
     * Middle layer. Its status is separate from the root statusCode, and both default to 0.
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
         * Payload body: realtime conditions, the location they apply to, and last_update.
         */
        public static class ResultDTO {
            private RealtimeDTO realtime;
            /**
             * A raw String, so comparing or sorting by it needs parsing first; string order
             * matches time order only for fixed-width formats.
             */
            private String last_update;
            private LocationDTO location;

            public RealtimeDTO getRealtime() {
                return realtime;
            }

            public String getLast_update() {
                return last_update;
            }

            public LocationDTO getLocation() {
                return location;
            }

            public void setRealtime(RealtimeDTO realtime) {
                this.realtime = realtime;
            }

            public void setLast_update(String last_update) {
                this.last_update = last_update;
            }

            public void setLocation(LocationDTO location) {
                this.location = location;
            }

            /**
             * Current conditions. temp and prec hold fractions as doubles, while feels_like, dew,
             * pressure, vis, clouds, uv and rh are ints.
             */
            public static class RealtimeDTO {
                private int clouds;
                private int feels_like;
                private int pressure;
                private int vis;
                private double temp;
                /**
                 * code is a String. Copying it into WeatherVO's int weatherIcon needs parsing, and
                 * Integer.parseInt throws NumberFormatException for null, empty or non-digit text;
                 * for example "7" gives 7.
                 */
                private String code;
                private double prec;
                /**
                 * Wind is held in four fields: wind_class and wind_dir as text, wind_speed as a
                 * double and wind_angle as an int.
                 */
                private String wind_class;
                private int dew;
                private double wind_speed;
                private int wind_angle;
                private String text;
                private int uv;
                private String wind_dir;
                private int rh;

                /**
                 * Accessors follow alphabetical order, not field order. Each of the fifteen fields
                 * has exactly one getter and one setter.
                 */
                public int getClouds() {
                    return clouds;
                }

                public String getCode() {
                    return code;
                }

                public int getDew() {
                    return dew;
                }

                public int getFeels_like() {
                    return feels_like;
                }

                public double getPrec() {
                    return prec;
                }

                public int getPressure() {
                    return pressure;
                }

                public int getRh() {
                    return rh;
                }

                public double getTemp() {
                    return temp;
                }

                public String getText() {
                    return text;
                }

                public int getUv() {
                    return uv;
                }

                public int getVis() {
                    return vis;
                }

                public int getWind_angle() {
                    return wind_angle;
                }

                public String getWind_class() {
                    return wind_class;
                }

                public String getWind_dir() {
                    return wind_dir;
                }

                public double getWind_speed() {
                    return wind_speed;
                }

                public void setClouds(int clouds) {
                    this.clouds = clouds;
                }

                public void setCode(String code) {
                    this.code = code;
                }

                public void setDew(int dew) {
                    this.dew = dew;
                }

                public void setFeels_like(int feels_like) {
                    this.feels_like = feels_like;
                }

                public void setPrec(double prec) {
                    this.prec = prec;
                }

                public void setPressure(int pressure) {
                    this.pressure = pressure;
                }

                public void setRh(int rh) {
                    this.rh = rh;
                }

                public void setTemp(double temp) {
                    this.temp = temp;
                }

                public void setText(String text) {
                    this.text = text;
                }

                public void setUv(int uv) {
                    this.uv = uv;
                }

                public void setVis(int vis) {
                    this.vis = vis;
                }

                public void setWind_angle(int wind_angle) {
                    this.wind_angle = wind_angle;
                }

                public void setWind_class(String wind_class) {
                    this.wind_class = wind_class;
                }

                public void setWind_dir(String wind_dir) {
                    this.wind_dir = wind_dir;
                }

                public void setWind_speed(double wind_speed) {
                    this.wind_speed = wind_speed;
                }
            }

            /**
             * Has the same four String fields as ForecastWeatherBOGF's LocationDTO and SunBean's
             * LocationBean, but it is a separate type. Values must be copied field by field
             * between them.
             */
            public static class LocationDTO {
                /**
                 * All four fields are Strings that stay null when not provided, and path and
                 * areacode are stored as given without parsing.
                 */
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
        }
    }

    /**
     * An empty type whose instances carry nothing. SunBean reuses it for its own dictionaryArray,
     * so adding fields here changes what both classes hold.
     */
    public static class DictionaryArrayDTO {
    }
}
