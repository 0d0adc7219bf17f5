package com.obranix.liangkeshihua.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obranix.liangkeshihua.R;

import java.util.List;

/**
 * Instalment schedule of a meal: one row per month with its number, date and amount.
 */
public class MealMinuteDialog extends Dialog {

    /**
     * numList and monthList are parallel (instalment number, date); money is each month's amount.
     */
    public MealMinuteDialog(Context context, String monthText, List<String> numList, List<String> monthList, String money) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_meal_minute);
        ((TextView) findViewById(R.id.minuteTitle)).setText(monthText);
        LinearLayout list = findViewById(R.id.minuteList);
        for (int i = 0; i < numList.size(); i++) {
            TextView row = new TextView(context);
            row.setText(String.format("第%s期    %s    ¥%s", numList.get(i), monthList.get(i), money));
            list.addView(row);
        }
    }
}
