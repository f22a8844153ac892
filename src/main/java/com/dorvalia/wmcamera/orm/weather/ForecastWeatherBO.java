/*
 * Holds a forecast as one data object with a headline and a list of daily entries, each entry
 * reduced to a minimum and a maximum temperature. The classes only store values: dates appear both
 * as strings and as int epoch numbers with no conversion between them. No class overrides
 * toString, so printing shows class names and hash codes. If Gson fills these classes, keys not
 * declared here are ignored, so only these fields survive.
 */
package com.dorvalia.wmcamera.orm.weather;

import java.util.List;

public class ForecastWeatherBO {

    /**
     * A single object, where CurrentWeatherBO keeps a list; null until set.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private HeadlineBean Headline;
        /**
         * The getter hands back this same list, so edits through it change this object; nothing
         * here orders or limits the entries, so index 0 is whatever was first in the list given.
         */
        private List<DailyForecastsBean> DailyForecasts;

        public List<DailyForecastsBean> getDailyForecasts() {
            return DailyForecasts;
        }

        public HeadlineBean getHeadline() {
            return Headline;
        }

        public void setDailyForecasts(List<DailyForecastsBean> dailyForecasts) {
            DailyForecasts = dailyForecasts;
        }

        public void setHeadline(HeadlineBean headline) {
            Headline = headline;
        }

        public static class HeadlineBean {

            /**
             * The epoch fields are ints, holding at most 2,147,483,647; EffectiveDate and
             * EffectiveEpochDate have separate setters, so nothing keeps the string and number
             * forms of a date in agreement, and the same holds for EndDate and EndEpochDate.
             */
            private int EffectiveEpochDate;
            private String EffectiveDate;
            /**
             * Severity is an int that reads 0 when never set, and no code gives meaning to its
             * values.
             */
            private int Severity;
            private String Text;
            private String EndDate;
            private int EndEpochDate;
            private String Category;
            /**
             * Link and MobileLink are plain strings; nothing here parses or checks them.
             */
            private String Link;
            private String MobileLink;

            public String getCategory() {
                return Category;
            }

            public String getEffectiveDate() {
                return EffectiveDate;
            }

            public int getEffectiveEpochDate() {
                return EffectiveEpochDate;
            }

            public String getEndDate() {
                return EndDate;
            }

            public int getEndEpochDate() {
                return EndEpochDate;
            }

            public String getLink() {
                return Link;
            }

            public String getMobileLink() {
                return MobileLink;
            }

            public int getSeverity() {
                return Severity;
            }

            public String getText() {
                return Text;
            }

            public void setCategory(String category) {
                Category = category;
            }

            public void setEffectiveDate(String effectiveDate) {
                EffectiveDate = effectiveDate;
            }

            public void setEffectiveEpochDate(int effectiveEpochDate) {
                EffectiveEpochDate = effectiveEpochDate;
            }

            public void setEndDate(String endDate) {
                EndDate = endDate;
            }

            public void setEndEpochDate(int endEpochDate) {
                EndEpochDate = endEpochDate;
            }

            public void setLink(String link) {
                Link = link;
            }

            public void setMobileLink(String mobileLink) {
                MobileLink = mobileLink;
            }

            public void setSeverity(int severity) {
                Severity = severity;
            }

            public void setText(String text) {
                Text = text;
            }
        }

        public static class DailyForecastsBean {

            /**
             * Each daily entry keeps only a temperature; any other key of a day object has no
             * field to land in.
             */
            private TemperatureBean Temperature;

            public TemperatureBean getTemperature() {
                return Temperature;
            }

            public void setTemperature(TemperatureBean temperature) {
                Temperature = temperature;
            }

            public static class TemperatureBean {

                /**
                 * Minimum and Maximum are separate classes with identical fields; no check
                 * enforces Minimum.Value <= Maximum.Value, and their Unit strings are never
                 * compared, so a caller comparing the two values must first confirm the units
                 * match.
                 */
                private MinimumBean Minimum;
                private MaximumBean Maximum;

                public MaximumBean getMaximum() {
                    return Maximum;
                }

                public MinimumBean getMinimum() {
                    return Minimum;
                }

                public void setMaximum(MaximumBean maximum) {
                    Maximum = maximum;
                }

                public void setMinimum(MinimumBean minimum) {
                    Minimum = minimum;
                }

                public static class MinimumBean {

                    private String Unit;
                    private int UnitType;
                    /**
                     * A double, so a value such as 12.5 keeps its fraction; when never set it
                     * reads 0.0, the same as a real zero.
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

                public static class MaximumBean {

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
        }
    }
}
