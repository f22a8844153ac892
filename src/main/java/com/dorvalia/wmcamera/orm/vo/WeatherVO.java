/*
 * Holds one weather snapshot for display: condition icon and text, wind direction and level,
 * current, low and high temperature, a PM2.5 reading, and the city and location it applies to.
 * There is no logic beyond getters, setters and toString, so callers fill it field by field. Any
 * number never set reads as zero, and any reference never set reads as null.
 */
package com.dorvalia.wmcamera.orm.vo;

import com.dorvalia.wmcamera.orm.bo.location.LocationBO;
import com.dorvalia.wmcamera.orm.weather.CityBO;

public class WeatherVO {
    private int weatherIcon;
    private String weatherText;
    private String windDirection;
    private String windLevel;
    private double temperature;
    private double temperatureLow;
    private double temperatureHigh;
    /**
     * Kept as a String, while APIBean's RealtimeAqiDTO stores pm25 as an int, so copying across
     * needs a conversion such as String.valueOf.
     */
    private String pm25;
    private CityBO city;
    private LocationBO locationBO;

    public CityBO getCity() {
        return city;
    }

    public LocationBO getLocationBO() {return locationBO;}

    public String getPm25() {return pm25;}

    public double getTemperature() {
        return temperature;
    }

    public double getTemperatureHigh() {
        return temperatureHigh;
    }

    public double getTemperatureLow() {
        return temperatureLow;
    }

    public int getWeatherIcon() {
        return weatherIcon;
    }

    public String getWeatherText() {
        return weatherText;
    }

    public String getWindDirection() {
        return windDirection;
    }

    public String getWindLevel() {
        return windLevel;
    }

    public void setCity(CityBO city) {
        this.city = city;
    }

    public void setLocationBO(LocationBO locationBO) {this.locationBO = locationBO;}

    public void setPm25(String pm25) {this.pm25 = pm25;}

    public void setTemperature(double temperature) {
        this.temperature = temperature;
    }

    public void setTemperatureHigh(double temperatureHigh) {
        this.temperatureHigh = temperatureHigh;
    }

    public void setTemperatureLow(double temperatureLow) {
        this.temperatureLow = temperatureLow;
    }

    public void setWeatherIcon(int weatherIcon) {
        this.weatherIcon = weatherIcon;
    }

    public void setWeatherText(String weatherText) {
        this.weatherText = weatherText;
    }

    public void setWindDirection(String windDirection) {
        this.windDirection = windDirection;
    }

    public void setWindLevel(String windLevel) {
        this.windLevel = windLevel;
    }

    @Override
    public String toString() {
        // Builds the text by concatenation, so a null text field or a null city prints as null
        // rather than throwing. pm25 and locationBO are not part of the output, and the city part
        // relies on CityBO's own toString.
        return "WeatherVO{" +
                "weatherIcon=" + weatherIcon +
                ", weatherText='" + weatherText + '\'' +
                ", windDirection='" + windDirection + '\'' +
                ", windLevel='" + windLevel + '\'' +
                ", temperature=" + temperature +
                ", temperatureLow=" + temperatureLow +
                ", temperatureHigh=" + temperatureHigh +
                ", CityBO=" + city +
                '}';
    }
}
