/*
 * Fills a list from the app_names string array. On a tap it takes the id at the same position in
 * app_ids, so both arrays must keep the same order and length. It tries the market: link first and
 * falls back to the https store page when no activity handles that link.
 */
package com.soltevel.income_tax;

import android.app.ListActivity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Lists the maker's apps; a tap opens that app's store page.
 */
public class ListApps extends ListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.app_names)));
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        String appId = getResources().getStringArray(R.array.app_ids)[position];
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appId)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri
                    .parse("https://play.google.com/store/apps/details?id=" + appId)));
        }
    }
}
