/*
 * Turns a tap on an add-widgets row into a new WidgetPageItem of that kind and passes it to
 * FragmentWidget.insertWidget.
 */
package callbacks;

import android.view.View;

import com.welrovan.ioslauncher.widget.FragmentWidget;

import models.WidgetPageItem;

/**
 * A row of the add-widgets sheet: its tag is the widget kind, which goes onto the widget page.
 */
public class AddWidgetClickListener implements View.OnClickListener {
    public final FragmentWidget fragment;

    public AddWidgetClickListener(FragmentWidget fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The view's tag must be an Integer. A missing tag would fail on unboxing.
        fragment.insertWidget(new WidgetPageItem((Integer) v.getTag()));
    }
}
