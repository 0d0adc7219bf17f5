/*
 * List adapter for limited-time meal offers. Each row shows the title, the current discount, the
 * struck-through original discount and a live day, hour, minute and second countdown. Tapping a
 * different row makes that meal current, redraws every row in the highlighted or plain style and
 * reports the meal through OnSwitchMeal; selectCurrentLimitMeal picks a meal by id from outside.
 * Countdowns are CountDownTimer objects cached by layout position together with the meal they
 * count for, so rebinding the same meal keeps its timer. finish clears a flag that every timer
 * checks on each tick.
 */
package com.obranix.liangkeshihua.ui.adapter;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obranix.liangkeshihua.R;
import com.obranix.liangkeshihua.net.response.LimitMealBean;

public class LimitMealAdapter extends BaseQuickAdapter<LimitMealBean, BaseViewHolder> {


    public interface OnSwitchMeal {
        void onSwitchMeal(LimitMealBean bean);
    }

    /**
     * The selected meal, matched to rows by id. When it is null, no row is highlighted.
     */
    private LimitMealBean mCurrentLimitMealBean;

    /**
     * Set true by the constructor and cleared only by finish.
     */
    private boolean isRunning = false;
    /**
     * Keyed by layout position. A put replaces the entry when a position gets a new timer.
     */
    private SparseArray<CountDownTimer> mCountDownTimer = new SparseArray<>();
    /**
     * The meal each cached timer counts down for; a row bound to another meal gets a new timer.
     */
    private SparseArray<LimitMealBean> mTimerMeal = new SparseArray<>();
    /**
     * Called after the selection changes. It may be null, in which case taps only change the
     * highlight.
     */
    private OnSwitchMeal onSwitchMeal;

    public void setOnSwitchMeal(OnSwitchMeal onSwitchMeal) {
        this.onSwitchMeal = onSwitchMeal;
    }

    public LimitMealAdapter() {
        super(R.layout.item_limit_meal);
        isRunning = true;
    }

    @Override
    protected void convert(BaseViewHolder helper, LimitMealBean item) {
        helper.setText(R.id.tv_meal_title, item.getTitle() + "套餐");
        helper.setText(R.id.tv_zhekou, item.getDiscount() + "折");
        helper.setText(R.id.tv_zhekou_2, item.getOriginalDiscount() + "折");
        TextView tv_zhekou_2 = helper.getView(R.id.tv_zhekou_2);
        // Strikes through the original discount.
        tv_zhekou_2.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // TextUtils.equals counts two null ids as equal, so a meal with a null id highlights every
        // row whose id is also null.
        if (mCurrentLimitMealBean != null && TextUtils.equals(mCurrentLimitMealBean.getId(), item.getId())) {
            helper.setBackgroundRes(R.id.ll_content, R.drawable.bg_limit_meal_2);
            helper.setTextColor(R.id.tv_meal_title, Color.WHITE);
            helper.setBackgroundRes(R.id.tv_zhekou, R.drawable.shape_bg_28);
            helper.setTextColor(R.id.tv_zhekou, Color.WHITE);
            helper.setTextColor(R.id.tv_zhekou_2, Color.WHITE);
        } else {
            // Both branches set every styled attribute, so a recycled row never keeps the other
            // style.
            helper.setBackgroundRes(R.id.ll_content, R.drawable.bg_limit_meal_1);
            helper.setTextColor(R.id.tv_meal_title, Color.parseColor("#353333"));
            helper.setBackgroundRes(R.id.tv_zhekou, R.drawable.shape_bg_27);
            helper.setTextColor(R.id.tv_zhekou, Color.parseColor("#FD3613"));
            helper.setTextColor(R.id.tv_zhekou_2, Color.parseColor("#727171"));
        }

        createCountDownTimer(helper, item);

        helper.itemView.setOnClickListener(v -> {
            // Tapping the meal that is already selected does nothing. This check calls
            // getId().equals, so the current meal needs a non-null id.
            if (mCurrentLimitMealBean != null && mCurrentLimitMealBean.getId().equals(item.getId())) {
                return;
            }
            mCurrentLimitMealBean = item;
            // Every row is redrawn because both the old and the new selection change style.
            notifyDataSetChanged();
            if (onSwitchMeal != null) {
                onSwitchMeal.onSwitchMeal(item);
            }
        });

    }


    private void createCountDownTimer(BaseViewHolder helper, LimitMealBean item) {
        // A cached timer is reused only when it was made for this same meal object (reference
        // comparison). Otherwise it is cancelled and replaced.
        CountDownTimer finalCountDownTimer = mCountDownTimer.get(helper.getLayoutPosition());
        if (finalCountDownTimer != null && mTimerMeal.get(helper.getLayoutPosition()) != item) {
            finalCountDownTimer.cancel();
            finalCountDownTimer = null;
        }
        if (finalCountDownTimer == null) {
            Log.e("createCountDownTimer", "------------createCountDownTimer-------------");
            // Counts down from getRemainingTime milliseconds with one tick per second.
            CountDownTimer countDownTimer = new CountDownTimer(item.getRemainingTime(), 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (isRunning) {
                        // For example, 90061000 ms gives temp 90061 s, which splits into day 1,
                        // hour 1, min 1 and second 1, shown as 01 01 01 01.
                        long temp = millisUntilFinished / 1000;
                        long day = temp / 24 / 60 / 60;
                        long hour = (temp / 60 / 60) - (day * 24);
                        long min = (temp / 60) - (day * 24 * 60) - (hour * 60);
                        long second = temp - (day * 24 * 60 * 60) - (hour * 60 * 60) - (min * 60);

                        // Values below 10 get a leading zero, and days of 100 or more show all
                        // their digits.
                        if (day < 10) {
                            helper.setText(R.id.tv_limit_day, "0" + day);
                        } else {
                            helper.setText(R.id.tv_limit_day, day + "");
                        }

                        if (hour < 10) {
                            helper.setText(R.id.tv_limit_hour, "0" + hour);
                        } else {
                            helper.setText(R.id.tv_limit_hour, hour + "");
                        }

                        if (min < 10) {
                            helper.setText(R.id.tv_limit_min, "0" + min);
                        } else {
                            helper.setText(R.id.tv_limit_min, min + "");
                        }

                        if (second < 10) {
                            helper.setText(R.id.tv_limit_sec, "0" + second);
                        } else {
                            helper.setText(R.id.tv_limit_sec, second + "");
                        }
                    } else {
                        // Once finish has run, the next tick sets every field to 00 and the timer
                        // cancels itself.
                        onFinish();
                        cancel();
                    }
                }

                @Override
                public void onFinish() {
                    // Also runs on its own when the remaining time reaches zero.
                    helper.setText(R.id.tv_limit_day, "00");
                    helper.setText(R.id.tv_limit_hour, "00");
                    helper.setText(R.id.tv_limit_min, "00");
                    helper.setText(R.id.tv_limit_sec, "00");
                }
            };
            countDownTimer.start();
            // The timer and its meal are stored under the same position, which the reuse check
            // above depends on.
            mCountDownTimer.put(helper.getLayoutPosition(), countDownTimer);
            mTimerMeal.put(helper.getLayoutPosition(), item);
        }
    }

    public void selectCurrentLimitMeal(String mealId) {
        if (TextUtils.isEmpty(mealId)) {
            return;
        }
        // The selection is cleared before the search, so an unknown id leaves no meal highlighted,
        // while an empty id returns early and keeps the current selection.
        mCurrentLimitMealBean = null;
        for (LimitMealBean limitMealBean : getData()) {
            if (mealId.equals(limitMealBean.getId())) {
                mCurrentLimitMealBean = limitMealBean;
                break;
            }
        }

        // Unlike a tap, selecting a meal here does not call onSwitchMeal.
        notifyDataSetChanged();
    }

    /**
     * Stops countdown text updates. Each timer is cancelled at its next tick.
     */
    public void finish() {
        this.isRunning = false;
    }
}
