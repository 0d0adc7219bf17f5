// Stand-in for the Hyphenate customer-service SDK's ChatFragment: only what this app calls.
package com.hyphenate.helpdesk.easeui.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The chat screen: a title bar over the message area. Its arguments are the extras of an
 * IntentBuilder Intent.
 */
public class ChatFragment extends Fragment {

    protected View titleBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(getContext());
        title.setGravity(Gravity.CENTER);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        title.setPadding(padding, padding, padding, padding);
        titleBar = title;
        layout.addView(titleBar, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.addView(new FrameLayout(getContext()), new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        initView();
        return layout;
    }

    /**
     * Shows the title given by IntentBuilder.setTitleName.
     */
    protected void initView() {
        Bundle args = getArguments();
        ((TextView) titleBar).setText(args == null ? null : args.getString("title_name"));
    }
}
