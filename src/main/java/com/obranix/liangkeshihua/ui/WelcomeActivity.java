/*
 * Splash screen that counts down and then opens MainActivity and closes itself. A Timer ticks once
 * a second, starting 10 ms after initView, and writes the remaining seconds into a label. Tapping
 * the label skips the wait. One second after initData, a startup page is requested from
 * MainViewModel; when it succeeds with data, its image is shown, and tapping the image opens
 * MainActivity with the page's url and a title. Every exit goes through next.
 */
package com.obranix.liangkeshihua.ui;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Handler;
import android.view.View;

import com.bumptech.glide.Glide;
import com.obranix.liangkeshihua.R;
import com.obranix.liangkeshihua.databinding.ActivityWelcomeBinding;
import com.obranix.liangkeshihua.net.response.StartupPageResponse;
import com.obranix.liangkeshihua.utils.StatusBarHelper;
import com.obranix.liangkeshihua.view.MainViewModel;

import java.util.Timer;
import java.util.TimerTask;

public class WelcomeActivity extends BaseActivity {

    private ActivityWelcomeBinding welcomeBinding;
    private Timer timer = new Timer();
    /**
     * Seconds left. Ticks at 10, 1010, 2010 and 3010 ms lower it to 3, 2, 1 and 0, so the move on
     * happens about 3 seconds after start.
     */
    private int time = 4;
    private MainViewModel mainViewModel;

    @Override
    public void setContentLayout() {
        // Full-window mode and status-bar text colour are applied only on API levels above M, and
        // before the content view is set.
        if(Build.VERSION.SDK_INT >Build.VERSION_CODES.M)
        {
            StatusBarHelper.setFullWindow(getWindow());
            StatusBarHelper.setStatusBarTextColor(getWindow(),true);
        }
        welcomeBinding = DataBindingUtil.setContentView(this, R.layout.activity_welcome);
    }

    @Override
    public void initView() {
        mainViewModel = new MainViewModel();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The count is decremented on the timer thread, and the label is updated on the UI
                // thread with the value of this tick.
                int left = --time;
                runOnUiThread(() -> {
                    welcomeBinding.timeWe.setText(String.format("%ds", left));
                    if (left == 0) {
                        // Stopping the timer here means this tick is the only one that calls next.
                        timer.purge();
                        timer.cancel();
                        next(new Intent());
                    }
                });
            }
        }, 10, 1000);
    }

    @Override
    public void initData() {
        // The timer is cancelled before next so the countdown cannot open MainActivity a second
        // time.
        welcomeBinding.timeWe.setOnClickListener(view -> {
            timer.purge();
            timer.cancel();
            next(new Intent());
        });

        // The request starts one second after initData, and its result is observed with this
        // activity as the lifecycle owner.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mainViewModel.getStartupPage(0).observe(WelcomeActivity.this, resource -> {
                    // A response with no data is ignored whatever its status, so only a SUCCESS
                    // that carries data shows an image.
                    if (resource.data == null) {
                        return;
                    }
                    switch (resource.status) {
                        case SUCCESS:
                            StartupPageResponse data = resource.data;
                            welcomeBinding.imgWelcome.setVisibility(View.VISIBLE);
                            Glide.with(WelcomeActivity.this).load(data.getImgPath()).into(welcomeBinding.imgWelcome);

                            welcomeBinding.imgWelcome.setOnClickListener(view -> {
                                // Cancelling keeps the countdown from calling next again after
                                // this tap.
                                timer.cancel();
                                Intent intent = new Intent();
                                intent.putExtra("url", data.urlPath);
                                intent.putExtra("title", "活动");
                                next(intent);
                            });
                            break;
                        default:
                            break;
                    }
                });
            }
        }, 1000);
    }


    /**
     * Leaving the splash (back) stops the countdown, so it opens nothing afterwards.
     */
    @Override
    protected void onDestroy() {
        timer.cancel();
        super.onDestroy();
    }

    /**
     * The given intent is retargeted to MainActivity and keeps any extras already put on it, so
     * the plain and startup-page exits share this path.
     */
    private void next(Intent intent) {
        intent.setClass(ct, MainActivity.class);
        startActivity(intent);
        finish();
    }
}
