/*
 * Finds the launcher activity through the package manager's launch intent rather than by name, so
 * the assertion that it is a resumed Options also checks the manifest. print then walks the
 * content view tree depth first and writes the text of each shown TextView.
 */
package com.soltevel.income_tax;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: launches the manifest's launcher activity under Robolectric and prints the main menu.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();

        assertTrue(activity instanceof Options && activity.isResumed());
        System.out.println("Window title: " + activity.getTitle());
        print(activity.getWindow().getDecorView().findViewById(android.R.id.content));
    }

    private static void print(View view) {
        // isShown is false when the view or any of its parents is not visible, so text under a
        // hidden parent is left out. Newlines become spaces to keep one line per view.
        if (view instanceof TextView && view.isShown()) {
            System.out.println("  " + ((TextView) view).getText().toString().replace('\n', ' '));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
