/*
 * Binds limited-offer meal cards and runs a countdown for each list position. convert fills the
 * price texts according to meal type and sets a tap that opens PayOilActivity with the meal id. It
 * then calls createCountDownTimer, which keeps or replaces a CountDownTimer held in two
 * SparseArrays keyed by layout position. Each timer ticks once a second into its holder's four
 * time fields until it ends, or until finish() clears the shared isRunning flag; the next tick
 * after that sets the fields to 00 and cancels the timer.
 */
package com.obranix.liangkeshihua.ui.adapter;

import android.content.Intent;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.util.Log;
import android.util.SparseArray;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obranix.liangkeshihua.R;
import com.obranix.liangkeshihua.net.response.LimitMealBean;
import com.obranix.liangkeshihua.ui.fragment.PayOilActivity;

/**
 * 首页限时抢购adapter
 */
public class HomeLimitMealAdapter extends BaseQuickAdapter<LimitMealBean, BaseViewHolder> {
    /**
     * Shared by every timer. It is set true in the constructor and cleared only by finish(), with
     * nothing that sets it back, so a timer started after finish() shows 00 and cancels on its
     * first tick.
     */
    private boolean isRunning = false;
    /**
     * Timers are indexed by layout position.
     */
    private SparseArray<CountDownTimer> mCountDownTimer = new SparseArray<>();
    /**
     * The item each timer counts down for, by layout position.
     */
    private SparseArray<LimitMealBean> mTimerItem = new SparseArray<>();

    public HomeLimitMealAdapter() {
        super(R.layout.home_item_limit_meal);
        isRunning = true;

    }

    @Override
    protected void convert(BaseViewHolder holder, LimitMealBean item) {

        // Type 0 is the 限时抢购 card, with monthly amount, savings and original discount. Any other
        // type is 限量秒杀, with month amount, 抢购价 and original cost. The two branches use opposite
        // setGone flags for layoutCountdown and tvCountNum.
        if (item.getMeilType() == 0) {
            holder.setText(R.id.tvMealNmae, "限时抢购");
            holder.setGone(R.id.layoutCountdown, true);
            holder.setGone(R.id.tvCountNum,false);
            holder.setText(R.id.tvMonthPrice, item.getAmount() + "/月");
             holder.setText(R.id.tvShaJia, "节省" + item.getEconomyMoney() + "元");
            holder.setText(R.id.tvOriginalPrice, "原折扣" + item.getOriginalDiscount() + "折");
        } else {
            holder.setText(R.id.tvMealNmae, "限量秒杀");
            holder.setGone(R.id.layoutCountdown, false);
            holder.setGone(R.id.tvCountNum,true);
             holder.setText(R.id.tvMonthPrice, item.getMonthAmount() + "/月");
             holder.setText(R.id.tvShaJia, "抢购价" + item.getShaJia() + "元");
             holder.setText(R.id.tvOriginalPrice,  "原价"+item.getOriginalCost() + "元");
         }
        holder.setText(R.id.tv_meal_title, item.getTitle() + "套餐");
         holder.setText(R.id.tv_zhekou, item.getDiscount() + "折");
         // The remaining count is written for both types, whichever visibility the branch above
         // gave tvCountNum.
         holder.setText(R.id.tvCountNum,"剩余数量："+ item.getRechargeCount());
        // 中划线
        TextView tvOriginalPrice = holder.getView(R.id.tvOriginalPrice);
        tvOriginalPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // Runs on every bind, so scrolling back to a position calls it again; createCountDownTimer
        // decides whether the running timer stays.
        createCountDownTimer(holder, item);

        holder.itemView.setOnClickListener(view -> {
            Intent intent = new Intent(holder.itemView.getContext(), PayOilActivity.class);
            intent.putExtra("mealId", item.getId());
            ActivityUtils.startActivity(intent);
        });
    }

    /**
     * Each timer captures the holder it was created with and writes its digits into that holder's
     * views for as long as it runs.
     */
    private void createCountDownTimer(final BaseViewHolder helper, LimitMealBean item) {
        // One timer per position, created the first time. Rebinding that position to the same item
        // keeps the old timer; another item cancels it and gets a timer of its own remaining time.
        CountDownTimer finalCountDownTimer = mCountDownTimer.get(helper.getLayoutPosition());
        // The item check compares references, so an equal but newly built LimitMealBean at the
        // same position counts as a different item and restarts the countdown.
        if (null != finalCountDownTimer && mTimerItem.get(helper.getLayoutPosition()) != item) {
            finalCountDownTimer.cancel();
            finalCountDownTimer = null;
        }
        if (null == finalCountDownTimer) {
            Log.e("createCountDownTimer", "------------createCountDownTimer-------------");
            // Counts down item.getRemainingTime() milliseconds in one-second steps; start()
            // returns the timer so it can be stored below.
            final CountDownTimer timer = new CountDownTimer(item.getRemainingTime(), 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (isRunning) {
                        // With 90061000 ms left: second is 90061, day 1, mhour 25 so hour 1,
                        // mminute 1501 so minute 1, sec 1, shown as 01 01 01 01.
                        long second = millisUntilFinished / 1000;
                        long day = second / (60 * 60 * 24);
                        long mhour = second / (60 * 60);
                        long hour = mhour - day * 24;
                        long mminute = second / (60);
                        long minute = mminute - day * 24 * 60 - hour * 60;
                        long sec = second - day * 24 * 60 * 60 - hour * 60 * 60 - minute * 60;
                        // Values under 10 get a leading zero, and a day count of 100 or more
                        // prints all its digits.
                        if (day < 10) {
                            helper.setText(R.id.tv_limit_day, "0" + String.valueOf(day));
                        } else {
                            helper.setText(R.id.tv_limit_day, String.valueOf(day));
                        }
                        if (hour < 10) {
                            helper.setText(R.id.tv_limit_hour, "0" + String.valueOf(hour));
                        } else {
                            helper.setText(R.id.tv_limit_hour, String.valueOf(hour));
                        }
                        if (minute < 10) {
                            helper.setText(R.id.tv_limit_min, "0" + String.valueOf(minute));
                        } else {
                            helper.setText(R.id.tv_limit_min, String.valueOf(minute));
                        }
                        if (sec < 10) {
                            helper.setText(R.id.tv_limit_sec, "0" + String.valueOf(sec));
                        } else {
                            helper.setText(R.id.tv_limit_sec, String.valueOf(sec));
                        }
                    } else {
                        // 已停止：结束并取消当前倒计时
                        onFinish();
                        cancel();
                    }
                }

                @Override
                public void onFinish() {
                    // Sets all four fields to 00, both when the countdown runs out and when onTick
                    // stops the timer after finish().
                    helper.setText(R.id.tv_limit_day, "00");
                    helper.setText(R.id.tv_limit_hour, "00");
                    helper.setText(R.id.tv_limit_min, "00");
                    helper.setText(R.id.tv_limit_sec, "00");
                }
            }.start();
            // Stored under the position read now; mTimerItem records the item so the next bind at
            // this position can compare against it.
            mCountDownTimer.put(helper.getLayoutPosition(), timer);
            mTimerItem.put(helper.getLayoutPosition(), item);
        }


    }

    /**
     * Only clears the flag. Timers are not cancelled here; each one stops on its next tick, within
     * about a second.
     */
    public void finish() {
        this.isRunning = false;
    }
}
