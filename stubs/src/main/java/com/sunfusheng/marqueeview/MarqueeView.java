// Stand-in for the MarqueeView library's MarqueeView: only what this app calls.
package com.sunfusheng.marqueeview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * Shows notices one after another.
 */
public class MarqueeView extends ViewFlipper {

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows one line per notice and turns through them when there is more than one.
     */
    public void startWithList(List<String> notices) {
        removeAllViews();
        for (String notice : notices) {
            TextView textView = new TextView(getContext());
            textView.setSingleLine();
            textView.setText(notice);
            addView(textView);
        }
        if (notices.size() > 1) {
            startFlipping();
        }
    }
}
