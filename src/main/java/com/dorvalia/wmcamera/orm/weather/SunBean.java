/*
 * Models a sunrise and sunset response envelope. The root holds data, dictionaryArray, statusCode
 * and timeStamp; data holds result and status; the result holds a location and a sunrises list
 * with one entry per reported day. Classes and accessors are final, and reference fields are
 * marked @Nullable. Those JetBrains annotations guide IDE and static checks but are not enforced
 * at runtime, so callers still need null checks at every level.
 */
package com.dorvalia.wmcamera.orm.weather;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SunBean {
   @Nullable
   private DataBean data;
   /**
    * Reuses CurrentWeatherBOGF's empty DictionaryArrayDTO instead of declaring its own, so this
    * class depends on that one.
    */
   @Nullable
   private CurrentWeatherBOGF.DictionaryArrayDTO dictionaryArray;
   private int statusCode;
   private int timeStamp;

   @Nullable
   public final DataBean getData() {
      return this.data;
   }

   @Nullable
   public final CurrentWeatherBOGF.DictionaryArrayDTO getDictionaryArray() {
      return this.dictionaryArray;
   }

   public final int getStatusCode() {
      return this.statusCode;
   }

   public final int getTimeStamp() {
      return this.timeStamp;
   }

   public final void setData(@Nullable DataBean data) {
      this.data = data;
   }

   public final void setDictionaryArray(@Nullable CurrentWeatherBOGF.DictionaryArrayDTO dictionaryArray) {
      this.dictionaryArray = dictionaryArray;
   }

   public final void setStatusCode(int statusCode) {
      this.statusCode = statusCode;
   }

   public final void setTimeStamp(int timeStamp) {
      this.timeStamp = timeStamp;
   }

   /**
    * Middle layer. status is a primitive int, so it reads 0 when never set, while result reads
    * null.
    */
   public static final class DataBean {
      @Nullable
      private ResultBean result;
      private int status;

      @Nullable
      public final ResultBean getResult() {
         return this.result;
      }

      public final int getStatus() {
         return this.status;
      }

      public final void setResult(@Nullable ResultBean result) {
         this.result = result;
      }

      public final void setStatus(int status) {
         this.status = status;
      }

      public static final class ResultBean {
         @Nullable
         private LocationBean location;
         /**
          * Entries stay in the order set. The list may be null or empty, so check before indexing.
          */
         @Nullable
         private List<SunrisesBean> sunrises;

         @Nullable
         public final LocationBean getLocation() {
            return this.location;
         }

         @Nullable
         public final List<SunrisesBean> getSunrises() {
            return this.sunrises;
         }

         public final void setLocation(@Nullable LocationBean location) {
            this.location = location;
         }

         public final void setSunrises(@Nullable List<SunrisesBean> sunrises) {
            this.sunrises = sunrises;
         }

         public static final class LocationBean {
            @Nullable
            private String areacode;
            @Nullable
            private String country;
            @Nullable
            private String name;
            @Nullable
            private String path;

            @Nullable
            public final String getAreacode() {
               return this.areacode;
            }

            @Nullable
            public final String getCountry() {
               return this.country;
            }

            @Nullable
            public final String getName() {
               return this.name;
            }

            @Nullable
            public final String getPath() {
               return this.path;
            }

            public final void setAreacode(@Nullable String areacode) {
               this.areacode = areacode;
            }

            public final void setCountry(@Nullable String country) {
               this.country = country;
            }

            public final void setName(@Nullable String name) {
               this.name = name;
            }

            public final void setPath(@Nullable String path) {
               this.path = path;
            }
         }

         /**
          * sunrise, sunset and data_time are all raw Strings, so any time arithmetic needs parsing
          * by the caller.
          */
         public static final class SunrisesBean {
            @Nullable
            private String data_time;
            @Nullable
            private String sunrise;
            @Nullable
            private String sunset;

            @Nullable
            public final String getData_time() {
               return this.data_time;
            }

            @Nullable
            public final String getSunrise() {
               return this.sunrise;
            }

            @Nullable
            public final String getSunset() {
               return this.sunset;
            }

            public final void setData_time(@Nullable String data_time) {
               this.data_time = data_time;
            }

            public final void setSunrise(@Nullable String sunrise) {
               this.sunrise = sunrise;
            }

            public final void setSunset(@Nullable String sunset) {
               this.sunset = sunset;
            }

            @Override
            @NotNull
            public String toString() {
               // Lists sunrise, then data_time, then sunset, and string concatenation prints unset
               // fields as null.
               return "SunrisesDean(sunrise=" + this.sunrise + ", data_time=" + this.data_time + ", sunset=" + this.sunset + ")";
            }
         }
      }
   }
}
