/*
 * Holds current conditions as a list of readings, each with a text description, an icon number, a
 * temperature in two unit systems and a wind speed and direction. It relies on Gson: the two
 * lowercase fields carry SerializedName annotations, while the capitalized fields depend on their
 * own names matching the keys. The classes only store and return values; nothing converts units,
 * checks ranges or keeps the metric and imperial halves in agreement.
 */
package com.dorvalia.wmcamera.orm.weather;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CurrentWeatherBO {

    /**
     * A list, unlike the single data object in ForecastWeatherBO; the getter returns this same
     * list or null, so a caller must check for null and for an empty list before taking the first
     * reading.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Only these two fields have lowercase names. Their capitalized spellings sit in the SerializedName
         * values, so renaming the Java field leaves that string unchanged.
         */
        @SerializedName("WeatherText")
        private String weatherText;// 天气文本描述
        /**
         * Stored as an int and passed through untouched; nothing in these classes maps the number
         * to an image or to weatherText.
         */
        @SerializedName("WeatherIcon")
        private int weatherIcon;
        /**
         * Without SerializedName, Gson's default naming binds these to the keys Temperature and
         * Wind exactly as spelled, so renaming either field stops it from being filled unless the
         * Gson instance uses another naming policy.
         */
        private TemperatureBean Temperature;
        private WindBean Wind;

        public TemperatureBean getTemperature() {
            return Temperature;
        }

        /**
         * getWeatherIcon and getWeatherText read the lowercase fields; Gson fills those fields
         * through the SerializedName keys, not through these accessors.
         */
        public int getWeatherIcon() {
            return weatherIcon;
        }

        public String getWeatherText() {
            return weatherText;
        }

        public WindBean getWind() {
            return Wind;
        }

        public void setTemperature(TemperatureBean temperature) {
            Temperature = temperature;
        }

        public void setWeatherIcon(int weatherIcon) {
            this.weatherIcon = weatherIcon;
        }

        public void setWeatherText(String weatherText) {
            this.weatherText = weatherText;
        }

        public void setWind(WindBean wind) {
            Wind = wind;
        }

        public static class TemperatureBean {

            private MetricBeanX Metric;//摄氏温度
            private ImperialBeanX Imperial;//华氏温度

            public ImperialBeanX getImperial() {
                return Imperial;
            }

            public MetricBeanX getMetric() {
                return Metric;
            }

            public void setImperial(ImperialBeanX imperial) {
                Imperial = imperial;
            }

            public void setMetric(MetricBeanX metric) {
                Metric = metric;
            }

            /**
             * A separate class from SpeedBean.MetricBean despite identical fields, so code written
             * for one type cannot take the other.
             */
            public static class MetricBeanX {

                private String Unit;
                private int UnitType;
                /**
                 * Value is a double, so 21.5 keeps its fraction; a missing Value reads as 0.0,
                 * indistinguishable from a real zero, and Unit is free text that nothing checks.
                 */
                private double Value;

                public String getUnit() {
                    return Unit;
                }

                public int getUnitType() {
                    return UnitType;
                }

                public double getValue() {
                    return Value;
                }

                public void setUnit(String unit) {
                    Unit = unit;
                }

                public void setUnitType(int unitType) {
                    UnitType = unitType;
                }

                public void setValue(double value) {
                    Value = value;
                }
            }

            public static class ImperialBeanX {

                private String Unit;
                private int UnitType;
                private double Value;

                public String getUnit() {
                    return Unit;
                }

                public int getUnitType() {
                    return UnitType;
                }

                public double getValue() {
                    return Value;
                }

                public void setUnit(String unit) {
                    Unit = unit;
                }

                public void setUnitType(int unitType) {
                    UnitType = unitType;
                }

                public void setValue(double value) {
                    Value = value;
                }
            }
        }

        /**
         * Speed and Direction are independent; either may be null when absent, and no code derives
         * one from the other.
         */
        public static class WindBean {

            private SpeedBean Speed;
            private DirectionBean Direction;

            public DirectionBean getDirection() {
                return Direction;
            }

            public SpeedBean getSpeed() {
                return Speed;
            }

            public void setDirection(DirectionBean direction) {
                Direction = direction;
            }

            public void setSpeed(SpeedBean speed) {
                Speed = speed;
            }

            public static class SpeedBean {

                /**
                 * Speed again splits into metric and imperial beans that nothing keeps consistent;
                 * either can be null while the other is set.
                 */
                private MetricBean Metric;
                private ImperialBean Imperial;

                public ImperialBean getImperial() {
                    return Imperial;
                }

                public MetricBean getMetric() {
                    return Metric;
                }

                public void setImperial(ImperialBean imperial) {
                    Imperial = imperial;
                }

                public void setMetric(MetricBean metric) {
                    Metric = metric;
                }

                public static class MetricBean {

                    private String Unit;
                    private int UnitType;
                    private double Value;

                    public String getUnit() {
                        return Unit;
                    }

                    public int getUnitType() {
                        return UnitType;
                    }

                    public double getValue() {
                        return Value;
                    }

                    public void setUnit(String unit) {
                        Unit = unit;
                    }

                    public void setUnitType(int unitType) {
                        UnitType = unitType;
                    }

                    public void setValue(double value) {
                        Value = value;
                    }
                }

                public static class ImperialBean {

                    private String Unit;
                    private int UnitType;
                    private double Value;

                    public String getUnit() {
                        return Unit;
                    }

                    public int getUnitType() {
                        return UnitType;
                    }

                    public double getValue() {
                        return Value;
                    }

                    public void setUnit(String unit) {
                        Unit = unit;
                    }

                    public void setUnitType(int unitType) {
                        UnitType = unitType;
                    }

                    public void setValue(double value) {
                        Value = value;
                    }
                }
            }

            /**
             * Like every class in this file, DirectionBean has no toString, so logging a reading
             * shows class names and hash codes rather than values.
             */
            public static class DirectionBean {

                private String English;
                /**
                 * Degrees holds whole numbers only and has no range check; English and Localized
                 * are separate labels that nothing keeps matched with Degrees.
                 */
                private int Degrees;
                private String Localized;

                public int getDegrees() {
                    return Degrees;
                }

                public String getEnglish() {
                    return English;
                }

                public String getLocalized() {
                    return Localized;
                }

                public void setDegrees(int degrees) {
                    Degrees = degrees;
                }

                public void setEnglish(String english) {
                    English = english;
                }

                public void setLocalized(String localized) {
                    Localized = localized;
                }
            }
        }
    }
}
