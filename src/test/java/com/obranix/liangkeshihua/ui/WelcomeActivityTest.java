/*
 * Drives the splash screen and the guide under Robolectric against the local test server. Each
 * test builds WelcomeActivity or GuideActivity with setup(). It then either runs the main looper
 * through Api.await until the screen finishes, or clicks a view, and reads the started intent
 * through shadowOf. The startup picture comes from the server, so the offline test points
 * ApiService at a closed port with Api.offline and restores it in finally, which lets later tests
 * reach the server again.
 */
package com.obranix.liangkeshihua.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obranix.liangkeshihua.Api;
import com.obranix.liangkeshihua.R;
import com.obranix.liangkeshihua.ui.fragment.HomeFragment;
import com.obranix.liangkeshihua.ui.home.WebNewsActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @BeforeClass
    public static void server() {
        Api.start();
    }

    @Test
    public void launcherCountsDownAndOpensMainWithHomePage() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        TextView label = welcome.findViewById(R.id.time_we);
        List<String> seen = new ArrayList<>();
        // The label may already show the first count when setup returns, before the watcher is
        // added. Taking it only when it ends in s skips any earlier text that is not a count, so
        // the list starts at 3s either way.
        if (label.getText().toString().endsWith("s")) {
            seen.add(label.getText().toString());
        }
        label.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                seen.add(s.toString());
            }
        });
        // Api.await moves the looper clock 50 ms per turn, so the three-second countdown runs
        // without real waiting.
        Api.await(welcome::isFinishing);
        assertEquals(Arrays.asList("3s", "2s", "1s", "0s"), seen);
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // Builds MainActivity from the very intent the splash sent, so its extras reach the new
        // screen as they would at runtime.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomeFragment);
    }

    @Test
    public void tappingTheLabelSkipsAtOnce() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The click must finish the screen and start MainActivity at once; no looper time runs
        // before the checks.
        welcome.findViewById(R.id.time_we).performClick();
        assertTrue(welcome.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backDuringTheCountdownOpensNothing() {
        ActivityController<WelcomeActivity> controller = Robolectric.buildActivity(WelcomeActivity.class).setup();
        controller.get().onBackPressed();
        // Destroying the screen after back must cancel the countdown. The wall-clock wait below
        // keeps idling the looper in 50 ms steps for 4.5 s, so a countdown left running would get
        // the chance to start MainActivity.
        controller.pause().stop().destroy();
        long end = System.currentTimeMillis() + 4500;
        Api.await(() -> System.currentTimeMillis() > end);
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void startupImageOpensItsLinkThroughMain() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ImageView image = welcome.findViewById(R.id.img_welcome);
        // The picture becomes visible only after the server's startup page arrives; the offline
        // test below shows that it stays GONE otherwise.
        Api.await(() -> image.getVisibility() == View.VISIBLE);
        image.performClick();
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        String url = next.getStringExtra("url");
        assertTrue(url.startsWith("http"));
        assertEquals("活动", next.getStringExtra("title"));

        // During setup, MainActivity forwards the url and title extras unchanged to
        // WebNewsActivity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebNewsActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(url, web.getStringExtra("url"));
        assertEquals("活动", web.getStringExtra("title"));
    }

    @Test
    public void withoutStartupPageTheSplashKeepsItsLookAndMovesOn() throws Exception {
        Api.offline(true);
        try {
            WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
            Api.await(welcome::isFinishing);
            // Without a startup page the picture stays GONE, and the countdown still leads to
            // MainActivity.
            assertEquals(View.GONE, welcome.findViewById(R.id.img_welcome).getVisibility());
            assertEquals(MainActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        } finally {
            Api.offline(false);
        }
    }

    @Test
    public void guideIgnoresTheFirstPageAndLeavesFromTheLast() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        ImageView first = pager.getChildAt(0).findViewById(R.id.imgGuide);
        ImageView last = pager.getChildAt(1).findViewById(R.id.imgGuide);
        assertEquals(R.drawable.ic_guide_1, shadowOf(first.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ic_guide_2, shadowOf(last.getDrawable()).getCreatedFromResId());

        first.performClick();
        assertFalse(guide.isFinishing());
        assertNull(shadowOf(guide).getNextStartedActivity());

        last.performClick();
        assertTrue(guide.isFinishing());
        // The default of true makes this fail if first_enter was never written; leaving from the
        // last page must store false.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getBoolean("first_enter", true));
        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }
}
