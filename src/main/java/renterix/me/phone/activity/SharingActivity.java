/*
 * Builds a plain-text share intent carrying the app's share message and lists every activity that
 * can take it. Tapping a row sends a fresh copy of the same intent straight to that activity. The
 * list of targets is kept so a row position can be mapped back to its app.
 */
package renterix.me.phone.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.List;

import renterix.me.phone.R;
import renterix.me.phone.adapter.AppListAdapter;

/**
 * Shares the app: lists the apps that take a text and sends the chosen one the share message.
 */
public class SharingActivity extends BaseTitleActivity implements AdapterView.OnItemClickListener {

    /**
     * These are kept so a tapped position can be mapped back to its app. The adapter's rows must
     * stay in this list's order.
     */
    private List<ResolveInfo> targets;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sharing_layout);
        initTitleBar();
        titleView.setText(R.string.dynamic_share);
        rightButton.setVisibility(View.INVISIBLE);
        PackageManager packageManager = getPackageManager();
        // The query uses the same intent that is later sent, so every listed activity accepts it.
        // Flags 0 means no filtering.
        targets = packageManager.queryIntentActivities(shareIntent(), 0);
        AppListAdapter adapter = new AppListAdapter(this, packageManager);
        adapter.setItems(targets, false);
        ListView list = (ListView) findViewById(R.id.share_pop_listview_id);
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
    }

    /**
     * A new intent is built on each call, so setting a class name on one copy never changes the
     * query's intent.
     */
    private Intent shareIntent() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_app_content));
        return intent;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ActivityInfo target = targets.get(position).activityInfo;
        // setClassName makes the intent explicit, so the chosen app opens directly without a
        // system chooser.
        startActivity(shareIntent().setClassName(target.packageName, target.name));
    }
}
