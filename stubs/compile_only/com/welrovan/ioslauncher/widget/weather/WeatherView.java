// COMPILE-ONLY, temporary (owned by the weather area): the first-commit WeatherView is still
// excluded in pom.xml; delete this file when it compiles.
package com.welrovan.ioslauncher.widget.weather;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

public class WeatherView extends RelativeLayout implements View.OnClickListener {
    public WeatherView(Context context) {
        super(context);
    }

    @Override
    public void onClick(View v) {
    }
}
