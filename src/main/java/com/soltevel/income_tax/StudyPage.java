package com.soltevel.income_tax;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Shows one book: the Title extra as the window title and the text of the raw resource named by
 * the ResourceID extra.
 */
public class StudyPage extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.study_page);
        setTitle(getIntent().getStringExtra("Title"));

        // The extra is a raw resource name without extension, such as ebook_02_terminology, looked
        // up at runtime.
        int resId = getResources().getIdentifier(getIntent().getStringExtra("ResourceID"), "raw", getPackageName());
        // The whole file is decoded as UTF-8; a read failure leaves the text view as the layout
        // set it.
        try (InputStream in = getResources().openRawResource(resId)) {
            ((TextView) findViewById(R.id.tvBook)).setText(new String(in.readAllBytes(), "UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Every book opening goes through LocalAds, which loads or shows an interstitial.
        LocalAds.showAd(this, false);
    }
}
