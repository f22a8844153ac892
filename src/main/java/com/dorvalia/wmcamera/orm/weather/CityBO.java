/*
 * Models a location lookup as plain mutable objects whose only behavior is getters, setters and
 * toString. The outer object holds a status code, an int time stamp, an empty DictionaryArrayBean
 * and a DataBeanGF of five location strings. A separate nested DataBean describes a fuller
 * location record built from further nested static classes: administrative area, parent city, time
 * zone, region, country, geo position with elevation in two unit systems, and supplemental areas.
 * No method checks, converts or copies a value, so whatever a setter receives its getter returns,
 * and unset fields keep Java defaults: null, 0, 0.0 or false.
 */
package com.dorvalia.wmcamera.orm.weather;

import java.util.List;

/**
 * Primitive fields start at 0 and object fields at null, so a status code or time stamp that was
 * never set reads back as 0, the same as a real zero.
 */
public class CityBO {

    /**
     * DictionaryArrayBean declares no fields, so this object can only be null or present; if a
     * field-driven mapper such as Gson fills it, every key inside the matching object is dropped.
     */
    private DictionaryArrayBean dictionaryArray;
    private int statusCode;
    /**
     * Held in a Java int, so the largest value is 2,147,483,647; a 13-digit number does not fit,
     * and the value is never turned into a date here.
     */
    private int timeStamp;
    /**
     * Typed as DataBeanGF, not the larger nested DataBean, so only district, areacode, id, city
     * and province are kept at this level.
     */
    private DataBeanGF data;

    public DataBeanGF getData() {
        return data;
    }

    public DictionaryArrayBean getDictionaryArray() {
        return dictionaryArray;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public int getTimeStamp() {
        return timeStamp;
    }

    public void setData(DataBeanGF data) {
        this.data = data;
    }

    public void setDictionaryArray(DictionaryArrayBean dictionaryArray) {
        this.dictionaryArray = dictionaryArray;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setTimeStamp(int timeStamp) {
        this.timeStamp = timeStamp;
    }

    @Override
    public String toString() {
        // Joins the fields in declaration order; DictionaryArrayBean and DataBeanGF do not
        // override toString, so they print as class name plus hash code, and a null one prints as
        // null.
        return "CityBO{" +
                "dictionaryArray=" + dictionaryArray +
                ", statusCode=" + statusCode +
                ", timeStamp=" + timeStamp +
                ", data=" + data +
                '}';
    }

    /**
     * With no members, an instance records nothing beyond being non-null.
     */
    public static class DictionaryArrayBean {
    }

    /**
     * Every value is a String, id and areacode included, so leading zeros and non-digit characters
     * survive as given; no toString is defined, so CityBO.toString shows this object only by class
     * name and hash code.
     */
    public static class DataBeanGF {

        private String district;
        private String areacode;
        private String id;
        /**
         * City, district and province are independent fields; nothing checks that they belong
         * together.
         */
        private String city;
        private String province;

        public String getAreacode() {
            return areacode;
        }

        public String getCity() {
            return city;
        }

        public String getDistrict() {
            return district;
        }

        public String getId() {
            return id;
        }

        public String getProvince() {
            return province;
        }

        public void setAreacode(String areacode) {
            this.areacode = areacode;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setProvince(String province) {
            this.province = province;
        }
    }

    /**
     * Capitalized field names matter: a field-driven mapper such as Gson with default naming reads
     * the key spelled exactly like the field, case included, so renaming a field changes which key
     * fills it, while renaming a getter or setter does not.
     */
    public static class DataBean {

        /**
         * Each nested bean may be null on its own; a getter returns null for any part never set,
         * so a chain such as getGeoPosition().getElevation() needs a null check at each step.
         */
        private AdministrativeAreaBean AdministrativeArea;
        private ParentCityBean ParentCity;
        private String LocalizedName;
        /**
         * Rank and Version are ints and IsAlias a boolean, so an absent value reads back as 0 or
         * false rather than null.
         */
        private int Rank;
        private boolean IsAlias;
        private String Type;
        private TimeZoneBean TimeZone;
        private int Version;
        private String PrimaryPostalCode;
        private RegionBean Region;
        private CountryBean Country;
        private GeoPositionBean GeoPosition;
        private String Key;
        private String EnglishName;
        /**
         * Both lists are stored and returned as the same reference, so a caller that edits the
         * list from a getter edits this object, and either list may be null when never set.
         */
        private List<SupplementalAdminAreasBean> SupplementalAdminAreas;
        private List<String> DataSets;

        public AdministrativeAreaBean getAdministrativeArea() {
            return AdministrativeArea;
        }

        public CountryBean getCountry() {
            return Country;
        }

        public List<String> getDataSets() {
            return DataSets;
        }

        public String getEnglishName() {
            return EnglishName;
        }

        public GeoPositionBean getGeoPosition() {
            return GeoPosition;
        }

        public String getKey() {
            return Key;
        }

        public String getLocalizedName() {
            return LocalizedName;
        }

        public ParentCityBean getParentCity() {
            return ParentCity;
        }

        public String getPrimaryPostalCode() {
            return PrimaryPostalCode;
        }

        public int getRank() {
            return Rank;
        }

        public RegionBean getRegion() {
            return Region;
        }

        public List<SupplementalAdminAreasBean> getSupplementalAdminAreas() {
            return SupplementalAdminAreas;
        }

        public TimeZoneBean getTimeZone() {
            return TimeZone;
        }

        public String getType() {
            return Type;
        }

        public int getVersion() {
            return Version;
        }

        /**
         * Named isIsAlias because bean naming puts is before the property name IsAlias for a
         * boolean getter.
         */
        public boolean isIsAlias() {
            return IsAlias;
        }

        public void setAdministrativeArea(AdministrativeAreaBean administrativeArea) {
            // No this is needed here since the parameter and field differ in the case of the first
            // letter; the nested setID methods do need it because their parameter is spelled
            // exactly ID.
            AdministrativeArea = administrativeArea;
        }

        public void setCountry(CountryBean country) {
            Country = country;
        }

        public void setDataSets(List<String> dataSets) {
            DataSets = dataSets;
        }

        public void setEnglishName(String englishName) {
            EnglishName = englishName;
        }

        public void setGeoPosition(GeoPositionBean geoPosition) {
            GeoPosition = geoPosition;
        }

        public void setIsAlias(boolean isAlias) {
            IsAlias = isAlias;
        }

        public void setKey(String key) {
            Key = key;
        }

        public void setLocalizedName(String localizedName) {
            LocalizedName = localizedName;
        }

        public void setParentCity(ParentCityBean parentCity) {
            ParentCity = parentCity;
        }

        public void setPrimaryPostalCode(String primaryPostalCode) {
            PrimaryPostalCode = primaryPostalCode;
        }

        public void setRank(int rank) {
            Rank = rank;
        }

        public void setRegion(RegionBean region) {
            Region = region;
        }

        public void setSupplementalAdminAreas(List<SupplementalAdminAreasBean> supplementalAdminAreas) {
            SupplementalAdminAreas = supplementalAdminAreas;
        }

        public void setTimeZone(TimeZoneBean timeZone) {
            TimeZone = timeZone;
        }

        public void setType(String type) {
            Type = type;
        }

        public void setVersion(int version) {
            Version = version;
        }

        @Override
        public String toString() {
            // String fields are wrapped in single quotes while numbers, booleans and nested
            // objects are not, so a null string prints as 'null' but a null object as null; nested
            // beans and list elements print through their own toString.
            return "DataBean{" +
                    "AdministrativeArea=" + AdministrativeArea +
                    ", ParentCity=" + ParentCity +
                    ", LocalizedName='" + LocalizedName + '\'' +
                    ", Rank=" + Rank +
                    ", IsAlias=" + IsAlias +
                    ", Type='" + Type + '\'' +
                    ", TimeZone=" + TimeZone +
                    ", Version=" + Version +
                    ", PrimaryPostalCode='" + PrimaryPostalCode + '\'' +
                    ", Region=" + Region +
                    ", Country=" + Country +
                    ", GeoPosition=" + GeoPosition +
                    ", Key='" + Key + '\'' +
                    ", EnglishName='" + EnglishName + '\'' +
                    ", SupplementalAdminAreas=" + SupplementalAdminAreas +
                    ", DataSets=" + DataSets +
                    '}';
        }

        /**
         * Level is an int, so fractional levels cannot be held; CountryID is an independent String
         * that nothing keeps equal to the ID in the enclosing DataBean's CountryBean.
         */
        public static class AdministrativeAreaBean {

            private String CountryID;
            private String LocalizedType;
            private String LocalizedName;
            private int Level;
            private String ID;
            private String EnglishType;
            private String EnglishName;

            public String getCountryID() {
                return CountryID;
            }

            public String getEnglishName() {
                return EnglishName;
            }

            public String getEnglishType() {
                return EnglishType;
            }

            public String getID() {
                return ID;
            }

            public int getLevel() {
                return Level;
            }

            public String getLocalizedName() {
                return LocalizedName;
            }

            public String getLocalizedType() {
                return LocalizedType;
            }

            public void setCountryID(String countryID) {
                CountryID = countryID;
            }

            public void setEnglishName(String englishName) {
                EnglishName = englishName;
            }

            public void setEnglishType(String englishType) {
                EnglishType = englishType;
            }

            /**
             * this is required: the parameter is also named ID, so a bare ID = ID would assign the
             * parameter to itself and leave the field null.
             */
            public void setID(String ID) {
                this.ID = ID;
            }

            public void setLevel(int level) {
                Level = level;
            }

            public void setLocalizedName(String localizedName) {
                LocalizedName = localizedName;
            }

            public void setLocalizedType(String localizedType) {
                LocalizedType = localizedType;
            }

            @Override
            public String toString() {
                return "AdministrativeAreaBean{" +
                        "CountryID='" + CountryID + '\'' +
                        ", LocalizedType='" + LocalizedType + '\'' +
                        ", LocalizedName='" + LocalizedName + '\'' +
                        ", Level=" + Level +
                        ", ID='" + ID + '\'' +
                        ", EnglishType='" + EnglishType + '\'' +
                        ", EnglishName='" + EnglishName + '\'' +
                        '}';
            }
        }

        /**
         * Same three-String shape as RegionBean and CountryBean, except the identifier is named
         * Key instead of ID, so it is read from and printed under a different name.
         */
        public static class ParentCityBean {

            private String LocalizedName;
            private String Key;
            private String EnglishName;

            public String getEnglishName() {
                return EnglishName;
            }

            public String getKey() {
                return Key;
            }

            public String getLocalizedName() {
                return LocalizedName;
            }

            public void setEnglishName(String englishName) {
                EnglishName = englishName;
            }

            public void setKey(String key) {
                Key = key;
            }

            public void setLocalizedName(String localizedName) {
                LocalizedName = localizedName;
            }

            @Override
            public String toString() {
                return "ParentCityBean{" +
                        "LocalizedName='" + LocalizedName + '\'' +
                        ", Key='" + Key + '\'' +
                        ", EnglishName='" + EnglishName + '\'' +
                        '}';
            }
        }

        public static class TimeZoneBean {

            /**
             * A double, so a fractional offset such as 5.5 keeps its half; an int field would
             * truncate it to 5.
             */
            private double GmtOffset;
            private String Code;
            /**
             * Defaults to false when never set, so an unset flag cannot be told apart from a real
             * false; its getter follows the same isIs naming as isIsAlias.
             */
            private boolean IsDaylightSaving;
            private String Name;

            public String getCode() {
                return Code;
            }

            public double getGmtOffset() {
                return GmtOffset;
            }

            public String getName() {
                return Name;
            }

            public boolean isIsDaylightSaving() {
                return IsDaylightSaving;
            }

            public void setCode(String code) {
                Code = code;
            }

            public void setGmtOffset(double gmtOffset) {
                GmtOffset = gmtOffset;
            }

            public void setIsDaylightSaving(boolean isDaylightSaving) {
                IsDaylightSaving = isDaylightSaving;
            }

            public void setName(String name) {
                Name = name;
            }

            @Override
            public String toString() {
                return "TimeZoneBean{" +
                        "GmtOffset=" + GmtOffset +
                        ", Code='" + Code + '\'' +
                        ", IsDaylightSaving=" + IsDaylightSaving +
                        ", Name='" + Name + '\'' +
                        '}';
            }
        }

        /**
         * RegionBean and CountryBean have identical fields but are distinct types, so one cannot
         * be assigned where the other is expected, and a change to one class leaves the other as
         * it is.
         */
        public static class RegionBean {

            private String LocalizedName;
            private String ID;
            private String EnglishName;

            public String getEnglishName() {
                return EnglishName;
            }

            public String getID() {
                return ID;
            }

            public String getLocalizedName() {
                return LocalizedName;
            }

            public void setEnglishName(String englishName) {
                EnglishName = englishName;
            }

            public void setID(String ID) {
                this.ID = ID;
            }

            public void setLocalizedName(String localizedName) {
                LocalizedName = localizedName;
            }

            @Override
            public String toString() {
                return "RegionBean{" +
                        "LocalizedName='" + LocalizedName + '\'' +
                        ", ID='" + ID + '\'' +
                        ", EnglishName='" + EnglishName + '\'' +
                        '}';
            }
        }

        public static class CountryBean {

            private String LocalizedName;
            private String ID;
            private String EnglishName;

            public String getEnglishName() {
                return EnglishName;
            }

            public String getID() {
                return ID;
            }

            public String getLocalizedName() {
                return LocalizedName;
            }

            public void setEnglishName(String englishName) {
                EnglishName = englishName;
            }

            public void setID(String ID) {
                this.ID = ID;
            }

            public void setLocalizedName(String localizedName) {
                LocalizedName = localizedName;
            }

            @Override
            public String toString() {
                return "CountryBean{" +
                        "LocalizedName='" + LocalizedName + '\'' +
                        ", ID='" + ID + '\'' +
                        ", EnglishName='" + EnglishName + '\'' +
                        '}';
            }
        }

        /**
         * Latitude and Longitude are doubles with no range check, so a value like 200 is stored as
         * given; toString prints Elevation as class name and hash code because ElevationBean
         * defines no toString.
         */
        public static class GeoPositionBean {

            private ElevationBean Elevation;
            private double Latitude;
            private double Longitude;

            public ElevationBean getElevation() {
                return Elevation;
            }

            public double getLatitude() {
                return Latitude;
            }

            public double getLongitude() {
                return Longitude;
            }

            public void setElevation(ElevationBean elevation) {
                Elevation = elevation;
            }

            public void setLatitude(double latitude) {
                Latitude = latitude;
            }

            public void setLongitude(double longitude) {
                Longitude = longitude;
            }

            @Override
            public String toString() {
                return "GeoPositionBean{" +
                        "Elevation=" + Elevation +
                        ", Latitude=" + Latitude +
                        ", Longitude=" + Longitude +
                        '}';
            }

            /**
             * Carries one height twice, once per unit system, in two classes of identical shape;
             * nothing converts between them, so setting Metric leaves Imperial unchanged and the
             * two can disagree.
             */
            public static class ElevationBean {

                private ImperialBean Imperial;
                private MetricBean Metric;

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

                public static class ImperialBean {

                    private String Unit;
                    private int UnitType;
                    /**
                     * Value is a double read together with the free-text Unit and the int
                     * UnitType; the code never interprets either, so Value alone does not say what
                     * it measures.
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

                /**
                 * Same fields as ImperialBean but a separate class; neither overrides toString.
                 */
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
            }
        }

        /**
         * Entries keep whatever order the list was set with; nothing here sorts them by Level or
         * removes duplicates.
         */
        public static class SupplementalAdminAreasBean {

            private String LocalizedName;
            private int Level;
            private String EnglishName;

            public String getEnglishName() {
                return EnglishName;
            }

            public int getLevel() {
                return Level;
            }

            public String getLocalizedName() {
                return LocalizedName;
            }

            public void setEnglishName(String englishName) {
                EnglishName = englishName;
            }

            public void setLevel(int level) {
                Level = level;
            }

            public void setLocalizedName(String localizedName) {
                LocalizedName = localizedName;
            }

            @Override
            public String toString() {
                // Prints LocalizedName and EnglishName quoted and Level bare, in the same style as
                // the other nested toString methods.
                return "SupplementalAdminAreasBean{" +
                        "LocalizedName='" + LocalizedName + '\'' +
                        ", Level=" + Level +
                        ", EnglishName='" + EnglishName + '\'' +
                        '}';
            }
        }
    }


}
