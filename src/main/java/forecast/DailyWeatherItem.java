/*
 * Plain holder for one daily list row, with temperatures already whole numbers for display.
 */
package forecast;

/** One row of the daily list: temperatures in the display unit, date in epoch milliseconds. */
public class DailyWeatherItem {
    public int minTemperature;
    public int maxTemperature;
    public long date;
    public int cloudCover;
    public int icon;
}
