package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/** Stand-in for the Google Mobile Ads SDK, which is not served here: no ad network behind it. */
public class AdView extends TextView {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows a plain placeholder bar in place of a banner. */
    public void loadAd(AdRequest request) {
        // Sets fixed text instead of fetching a banner.
        setText("Ad");
        setGravity(Gravity.CENTER);
        setPadding(0, 30, 0, 30);
        setTextColor(Color.BLACK);
        setBackgroundColor(Color.LTGRAY);
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
