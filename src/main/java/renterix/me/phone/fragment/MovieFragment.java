/*
 * Shows the videos of one directory, named by the launching intent, and hands loading, edit mode,
 * context actions and delete state to a LocalVideoFragment helper. The helper is created and
 * registered in onCreate and unregistered in onDestroy. onCreateView must inflate rootView before
 * onActivityCreated binds the helper to it and loads the directory. On resume a load listener is
 * added, and on pause the helper's static release runs. The menu item for refresh reaches the
 * helper from whichever of onActivityCreated or onCreateOptionsMenu runs. Page analytics start on
 * resume and end on pause.
 */
package renterix.me.phone.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.umeng.analytics.MobclickAgent;

import renterix.me.lib.util.Logger;
import renterix.me.phone.R;
import renterix.me.phone.activity.FragmentManagerActivity;
import renterix.me.phone.backup.LocalVideoFragment;

public final class MovieFragment extends BaseFragment {

    private String pageName = "MovieFragment";

    protected View emptyView;;
    public String directory;

    private View rootView;

    LocalVideoFragment mediaLoader;
    private MenuItem menuItem;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Created before any view exists, so it cannot bind views yet; bindViews runs in
        // onActivityCreated.
        mediaLoader = new LocalVideoFragment(getActivity(), new Handler());
        mediaLoader.register();
        Logger.info("MovieFragment", "MovieFragment");
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The directory and the title both come from the host activity's intent extras, not from
        // fragment arguments.
        directory = getActivity().getIntent().getStringExtra("type.extra.directory");
        String name = getActivity().getIntent().getStringExtra("type.extra.name ");
        initHeader(rootView);
        backButton.setImageResource(R.drawable.btn_back);
        menuButton.setImageResource(R.drawable.icon_edit);
        menuButton.setOnClickListener(new MovieClickListener(this));
        emptyView = rootView.findViewById(R.id.list_file_empty);
        // The empty placeholder starts out visible.
        emptyView.setVisibility(View.VISIBLE);
        titleView.setText(name);
        mediaLoader.bindViews(rootView);
        Logger.info("MovieFragment", "onActivityCreated");
        // menuItem is still null here if the options menu has not been built yet.
        // onCreateOptionsMenu passes it again, so the helper gets it either way.
        if (mediaLoader != null) {
            mediaLoader.setMenuItem(menuItem);
        }
        titleView.setText(name);
        // The first load of the directory from the intent. The refresh menu item reloads this same
        // path.
        mediaLoader.loadDirectory(directory);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_movie, container, false);
        Logger.info("MovieFragment", "onCreateView");
        return rootView;
    }

    @Override
    public final void onStart() {
        super.onStart();
        Logger.info("MovieFragment", "onStart");
    }

    @Override
    public final void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(pageName);
        if (mediaLoader != null) {
            mediaLoader.addLoadListener();
            Logger.info("MovieFragment", "onResume");
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
        if (mediaLoader != null) {
            // release is static and is called on the class, not on this fragment's helper.
            LocalVideoFragment.release();
        }
    }
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (mediaLoader != null) {
            mediaLoader.unregister();
        }
    }

    @Override
    public final boolean onContextItemSelected(MenuItem item) {
        if (mediaLoader != null) {
            mediaLoader.onContextMenuAction(item);
        }
        return super.onContextItemSelected(item);
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.local_main_meun, menu);
        menuItem = menu.findItem(R.id.menu_refresh);
        if (mediaLoader != null) {
            mediaLoader.setMenuItem(menuItem);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Lets the helper deliver its result before the activity closes.
                mediaLoader.finishWithResult();
                getActivity().finish();
                break;
            case R.id.menu_refresh:
                if (mediaLoader != null) {
                    MobclickAgent.onEvent(getActivity(), "Refresh", "local_video");
                    mediaLoader.loadDirectory(directory);
                }
                break;
            case R.id.menu_search:
                Intent intent = new Intent(getActivity(), FragmentManagerActivity.class);
                // The integer extra chooses which screen FragmentManagerActivity shows.
                intent.putExtra("type.extra", 7);
                startActivity(intent);
                break;
            default:
                break;
        }
        // Every item counts as handled, including unknown ids.
        return true;
    }
    /**
     * Despite its name, this only toggles the helper's edit mode.
     */
    public final void refresh() {
        mediaLoader.toggleEditMode();
    }
    /**
     * Reports edit mode, not whether data has loaded.
     */
    public final boolean isDataLoaded() {
        return mediaLoader.isEditMode();
    }
    /**
     * Back first leaves edit mode. Only when not editing does the helper finish with its result.
     */
    @Override
    public final void finishActivity() {
        if (mediaLoader.isEditMode()) {
            mediaLoader.toggleEditMode();
        } else {
            mediaLoader.finishWithResult();
        }
    }
    /**
     * Reports the helper's batchDeleting flag.
     */
    public final boolean isActive() {
        return mediaLoader.batchDeleting;
    }
    /**
     * Clears keepDeleting on the helper so that a pending batch delete does not continue.
     */
    public final void clearPendingFlag() {
        mediaLoader.keepDeleting = false;
    }
    public final void release() {
        if (mediaLoader != null) {
            mediaLoader.finishWithResult();
        }
    }
}
