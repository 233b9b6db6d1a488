/*
 * Plain holder set and read field by field; latitude and longitude are boxed Doubles, so reading
 * them as double unboxes them.
 */
package com.welrovan.ioslauncher.widget.weather.model;

/**
 * One answer for a place: where it is (never null coordinates), the server's key for it, and its
 * current conditions (null when the server gave none).
 */
public class CurrentWeather {
    public CurrentConditionModel model;
    public String cityName;
    public Double latitude;
    public Double longitude;
    public String locationKey;
}
