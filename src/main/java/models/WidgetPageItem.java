/*
 * Plain holder of one widget-page entry's type; the codes above are all the meaning it carries.
 */
package models;

/**
 * One entry of the widget page. Types 1, 2, 3 ... are widget kinds (R.array.widget_names,
 * index type - 1; 1 is the weather); 60 is the Edit button at the end of the list and 61 the space
 * below it; 62 and 63 are the ad placeholders. Only widget kinds are saved.
 */
public class WidgetPageItem {
    public int type;

    public WidgetPageItem(int type) {
        this.type = type;
    }
}
