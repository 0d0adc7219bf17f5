/*
 * Builds a bottom navigation tab in code: a centred column with a 20dp icon over a 12sp title,
 * plus a hidden unread-count bubble laid over it in the FrameLayout. setSelected swaps between the
 * two icons and the tab_select and tab_unselect title colours, and setTabPosition selects the tab
 * placed at position 0. Unread counts go through a Handler. setUnreadCount queues a message that
 * carries the count, and the bubble changes only when that message is handled. getUnreadCount
 * parses the number back out of the bubble's text.
 */
package com.obranix.liangkeshihua.ui.weiget.bottom_bar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obranix.liangkeshihua.R;

/**
 * Bottom bars
 */
public class BottomBarTab extends FrameLayout {

    /**
     * unselectIcon and selectIcon are the two icons that setSelected swaps.
     */
    private int unselectIcon, selectIcon;
    private ImageView mIcon;
    private TextView mTvUnreadCount;
    private TextView mTvTitle;
    private Context mContext;
    /**
     * Stays -1 until setTabPosition is called.
     */
    private int mTabPosition = -1;
    /**
     * 底部bottomBar处理handle
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int count = msg.what;
            // Zero or a negative count sets the text to 0 and hides the bubble. A count from 1 to
            // 99 shows the number, and anything above, such as 150, shows 99+.
            if (count <= 0) {
                mTvUnreadCount.setText(String.valueOf(0));
                mTvUnreadCount.setVisibility(View.GONE);
            } else {
                if (count>99){
                    mTvUnreadCount.setText("99+");
                }else {
                    mTvUnreadCount.setText(String.valueOf(count));
                    Log.e("unreadMessagesCount", "unreadMessagesCount  setUnreadCount num:" + count);
                }
                mTvUnreadCount.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Every constructor ends here. icon1 becomes the unselected icon, icon2 the selected one, and
     * the title is shown as given.
     */
    public BottomBarTab(Context context, AttributeSet attrs, int defStyleAttr, @DrawableRes int icon1, @DrawableRes int icon2, CharSequence title) {
        super(context, attrs, defStyleAttr);
        init(context, icon1, icon2, title);
    }

    public BottomBarTab(Context context,@DrawableRes int icon1,@DrawableRes int icon2, CharSequence title) {
        this(context, null, icon1, icon2, title);
    }
    /**
     * Uses 0 as defStyleAttr.
     */
    public BottomBarTab(Context context, AttributeSet attrs,int icon1,int icon2,  CharSequence title) {
        this(context, attrs, 0, icon1, icon2, title);
    }




    private void init(Context context, int icon1, int icon2, CharSequence title) {
        mContext = context;
        unselectIcon = icon1;
        selectIcon = icon2;

        // Takes the theme's borderless selectable background as the tab background, then recycles
        // the TypedArray once the drawable has been read.
        TypedArray ta = context.obtainStyledAttributes(new int[]{R.attr.selectableItemBackgroundBorderless});
        Drawable drawable = ta.getDrawable(0);
        setBackgroundDrawable(drawable);
        ta.recycle();

        LinearLayout linearlayout = new LinearLayout(context);
        linearlayout.setOrientation(LinearLayout.VERTICAL);
        linearlayout.setGravity(Gravity.CENTER);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        linearlayout.setLayoutParams(layoutParams);

        mIcon = new ImageView(context);
        // 20dp converted to pixels by display density, for example 60px at density 3.
        int dp20 = ((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics()));
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(dp20, dp20);
        mIcon.setImageResource(icon1);
        mIcon.setLayoutParams(imageParams);

        linearlayout.addView(mIcon);

        mTvTitle = new TextView(context);
        mTvTitle.setText(title);
        LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        int dp2 = ((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics()));
        textViewParams.topMargin = dp2;
        // setTextSize with a plain number uses sp, so the title is 12sp.
        mTvTitle.setTextSize(12);
        mTvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.tab_unselect));
        mTvTitle.setLayoutParams(textViewParams);

        linearlayout.addView(mTvTitle);
        addView(linearlayout);

        // diameter serves as both the bubble's height and its minimum width; padding widens the
        // bubble when the text is longer.
        int diameter = dip2px(mContext, 20);
        int padding = dip2px(mContext, 5);


        mTvUnreadCount = new TextView(mContext);
        mTvUnreadCount.setBackgroundResource(R.drawable.bg_msg_bubble);
        mTvUnreadCount.setMinWidth(diameter);
        mTvUnreadCount.setTextColor(Color.WHITE);
        mTvUnreadCount.setPadding(padding, 0, padding, 0);
        mTvUnreadCount.setGravity(Gravity.CENTER);

        LayoutParams leParams = new LayoutParams(LayoutParams.WRAP_CONTENT, diameter);
        // Centred in the tab, then moved by a 17dp left margin and a 14dp bottom margin so it sits
        // up and to the right of the icon.
        leParams.gravity = Gravity.CENTER;
        leParams.leftMargin = dip2px(mContext, 17);
        leParams.bottomMargin = dip2px(mContext, 14);
        mTvUnreadCount.setLayoutParams(leParams);
        // Hidden until a positive count is handled by mHandler.
        mTvUnreadCount.setVisibility(GONE);
        mTvUnreadCount.setTextSize(14);
        addView(mTvUnreadCount);
    }

    @Override
    public void setSelected(boolean selected) {
        // The FrameLayout call runs first so the view's selected state updates along with the icon
        // and colour.
        super.setSelected(selected);
        if (selected) {
            mIcon.setImageResource(selectIcon);
            mTvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.tab_select));
        } else {
            mIcon.setImageResource(unselectIcon);
            mTvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.tab_unselect));
        }
    }

    public void setTabPosition(int position) {
        mTabPosition = position;
        // Only position 0 starts selected; any other position leaves the selection as it was.
        if (position == 0) {
            setSelected(true);
        }
    }

    public int getTabPosition() {
        return mTabPosition;
    }

    /**
     * set unread count
     *
     * @param count
     */
    public void setUnreadCount(int count) {
       // The count travels in the message's what field. Because the text changes only once the
       // message is handled, getUnreadCount called right after this may still return the previous
       // count.
       mHandler.sendEmptyMessage(count);

    }

    /**
     * get unread count
     *
     * @return
     */
    public int getUnreadCount() {
        // Empty text, as before any count arrives, returns 0. "99+" returns 99, so counts over 99
        // read back as 99. Text that fails to parse also returns 0.
        if (TextUtils.isEmpty(mTvUnreadCount.getText())) {
            return 0;
        } else {
           if (mTvUnreadCount.getText().toString().equals("99+")) {
                return 99;
            } else {
                int count = 0;
                try {
                    count = Integer.valueOf(mTvUnreadCount.getText().toString());
                } catch (Exception e) {
                }
                return count;
            }

        }
    }

    /**
     * Converts dp to whole pixels by truncation; for example, 17dp at density 1.5 is 25.5 and
     * becomes 25.
     */
    private int dip2px(Context context, float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
    }
}
