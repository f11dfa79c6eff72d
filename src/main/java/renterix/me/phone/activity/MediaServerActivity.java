/*
 * Hosts MediaServerFragment, which pages through the videos of the session's media server. The
 * activity adds the fragment on first creation and asks it to fetch its first page after every
 * resume.
 */
package renterix.me.phone.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import renterix.me.phone.R;
import renterix.me.phone.fragment.MediaServerFragment;

/**
 * The videos of the session's media server, paged by MediaServerFragment.
 */
public class MediaServerActivity extends FragmentActivity {

    private MediaServerFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.media_server_activity);
        // After the activity is recreated, the FragmentManager has already restored the fragment
        // into this container. Only a first creation adds a new one; adding again would stack a
        // second fragment over the first.
        fragment = (MediaServerFragment) getSupportFragmentManager().findFragmentById(R.id.media_server_content);
        if (fragment == null) {
            fragment = new MediaServerFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.media_server_content, fragment).commit();
        }
    }

    /**
     * The fragment's first page is fetched once its views exist.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();
        fragment.start();
    }
}
