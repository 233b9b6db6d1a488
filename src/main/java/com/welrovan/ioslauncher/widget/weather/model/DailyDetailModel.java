/*
 * Plain holder for one forecast day; the date strings stay unparsed, so readers must parse them
 * with their offset.
 */
package com.welrovan.ioslauncher.widget.weather.model;

/** One day of forecast; date, sunRise and sunSet are ISO-8601 with the place's offset. */
public class DailyDetailModel {
    public String date;
    public String sunRise;
    public String sunSet;
    public double temperatureMin;
    public double temperatureMax;
    public int dayIcon;
    public int dayCloudCover;
}
