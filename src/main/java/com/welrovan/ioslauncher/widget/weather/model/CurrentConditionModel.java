/*
 * Public fields with no logic of their own, filled from the server's current-conditions answer and
 * read as they are, in the units named above, with pressureUnit naming the unit of pressure.
 */
package com.welrovan.ioslauncher.widget.weather.model;

/** Current conditions, metric: °C, km/h, km, mm, and the server's pressure unit. */
public class CurrentConditionModel {
    public double temperature;
    public int weatherIcon;
    public String weatherText;
    public double temperatureSummaryMin;
    public double temperatureSummaryMax;
    public double realFeelTemperature;
    public double windSpeed;
    public int windDirection;
    public int humidity;
    public double visibility;
    public double pressure;
    public String pressureUnit;
    public int cloudCover;
    public int UVIndex;
    public String UVIndexText;
    public double precipitation;
    public double dewPoint;
}
