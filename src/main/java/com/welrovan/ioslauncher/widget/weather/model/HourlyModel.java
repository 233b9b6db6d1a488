/*
 * Plain holder for one forecast hour, whose dateTime stays an unparsed string.
 */
package com.welrovan.ioslauncher.widget.weather.model;

/** One hour of forecast; dateTime is ISO-8601 with the place's offset, null for "now". */
public class HourlyModel {
    public String dateTime;
    public double temperature;
    public int weatherIcon;
}
