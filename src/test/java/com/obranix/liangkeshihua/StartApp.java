/*
 * Builds WelcomeActivity under Robolectric and waits until it finishes. It then builds whichever
 * activity the started intent names, passing it that intent, and prints each screen's texts once
 * the page has filled. texts walks the view tree depth first and keeps only the shown, non-empty
 * TextView texts, so the printed order follows the layout's child order.
 */
package com.obranix.liangkeshihua;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obranix.liangkeshihua.ui.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The README's start command: runs the app from its launcher against the API stand-in server and
 * prints the visible texts of each screen. Not part of the normal test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Api.start();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        print("Splash", welcome);
        // Api.await advances the main looper 50 ms per turn, so the splash countdown runs on the
        // looper's clock; the run fails after 15 s of wall time.
        Api.await(welcome::isFinishing);
        print("Splash, before it moves on", welcome);

        Intent next = shadowOf(welcome).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<Activity> started = (Class<Activity>) Class.forName(next.getComponent().getClassName());
        Activity main = Robolectric.buildActivity(started, next).setup().get();
        // The page counts as loaded once it has more than 20 non-empty visible texts; if the
        // server never fills it that far, Api.await fails after 15 s.
        Api.await(() -> texts(main.getWindow().getDecorView()).size() > 20);
        print("Home page", main);
    }

    private static void print(String screen, Activity activity) {
        System.out.println("== " + screen + " (" + activity.getClass().getSimpleName() + ")");
        for (String text : texts(activity.getWindow().getDecorView())) {
            System.out.println("   " + text);
        }
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // isShown also checks every ancestor, so a hidden subtree adds nothing and is not walked.
        if (!view.isShown()) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
