/*
 * Shows the user's media directories through a VideoListFragment presenter that this fragment
 * creates and drives through the lifecycle. The presenter registers in onCreate, gets the inflated
 * views in onActivityCreated, resumes and pauses scanning in onResume and onPause, and unregisters
 * in onDestroy. Adding directories goes out to AddMediaActivity, and onActivityResult applies what
 * comes back, either path lists or a single directory with its count. Context menu actions edit
 * the presenter's adapter list in place, then hand the list back through setItems.
 */
package renterix.me.phone.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import renterix.me.lib.model.Directory;
import renterix.me.lib.task.FolderScanTask;
import renterix.me.lib.util.Logger;
import renterix.me.lib.util.StorageUtils;
import renterix.me.phone.R;
import renterix.me.phone.activity.AddMediaActivity;
import renterix.me.phone.backup.VideoListFragment;
import renterix.me.phone.dialog.OnConfirmListener;
import renterix.me.phone.dialog.SetPasswordDialog;
import renterix.me.phone.helper.Config2;
import renterix.me.phone.helper.GuideHelper;
import renterix.me.phone.helper.Prefs;
import renterix.me.phone.host.Refreshable;

public class DirectoryFragment extends AbstractContentFragment implements
		OnConfirmListener {

	private VideoListFragment directoryPresenter;
	private View rootView;
	private Refreshable callbacks;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// A host activity that does not implement Refreshable makes this cast throw
		// ClassCastException when the fragment is attached.
		callbacks = (Refreshable) activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The Handler is created in onCreate, which runs on the UI thread, so it is bound to the
		// main looper.
		directoryPresenter = new VideoListFragment(getActivity(), new Handler());
		directoryPresenter.registerListener();
		setHasOptionsMenu(true);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// rootView is assigned in onCreateView, which runs before onActivityCreated, so the
		// presenter receives the inflated layout here.
		directoryPresenter.initViews(rootView);
		Logger.info("HomeBaseFragment", "onActivityCreated");
		// A scan starts here only when Config2.version is 1; the resultCode 5 branch of
		// onActivityResult makes the same check.
		if (Config2.version == 1) {
			directoryPresenter.scanVideos();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_directory, container,
				false);
		Logger.info("HomeBaseFragment", "onCreateView");

		GuideHelper.showGuide(getActivity(), "DirectoryFragment");
		return rootView;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		Logger.info("HomeBaseFragment", "onCreateOptionsMenu");
	}

	@Override
	public void onDestroyOptionsMenu() {
		super.onDestroyOptionsMenu();
		Logger.info("HomeBaseFragment", "onDestroyOptionsMenu");
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public void onStart() {
		super.onStart();
		Logger.info("HomeBaseFragment", "onStart");
	}

	@Override
	public void onResume() {
		super.onResume();
		if (directoryPresenter != null) {
			directoryPresenter.resumeScan();
			Logger.info("HomeBaseFragment", "onResume");
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (directoryPresenter != null) {
			directoryPresenter.pauseScan();
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		Logger.info("HomeBaseFragment", "onStop");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (directoryPresenter != null) {
			directoryPresenter.unregisterListener();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// add/delete directory
		if (resultCode == 0 && data != null) {
			Bundle bundle = data.getExtras();
			if (bundle == null) {
				return;
			}
			int count = bundle.getInt("count");
			ArrayList<String> delList = bundle
					.getStringArrayList("deleteList");
			ArrayList<String> addList = bundle
					.getStringArrayList("addList");
			if (directoryPresenter != null && count > 0) {
				directoryPresenter.updatePaths(addList, delList);
			} else if (directoryPresenter != null && count == 0) {
				directoryPresenter.cancelScan();
			}
		} else if (resultCode == 3 && data != null) {
			// -1 is the default when the count extra is missing, so updateVideo runs only when
			// both the count and the directory path are present.
			int count = data.getIntExtra("type.extra.count",
					-1);
			String directory = data
					.getStringExtra("type.extra.directory");
			if (count != -1 && directory != null && directoryPresenter != null) {
				directoryPresenter
						.updateVideo(new Directory(count, directory));
			}
		} else if (resultCode == 5 && Config2.version == 1) {
			directoryPresenter.scanVideos();
		}
	}

	@Override
	public final void loadContent() {
		// Without mounted storage no picker is opened and only a toast is shown.
		if (StorageUtils.isMounted()) {
			Intent intent = new Intent(getActivity(), AddMediaActivity.class);
			intent.putExtra("add.type.extra", 0);
			// The activity is started from the host activity rather than the fragment, so the
			// result for request code 1 goes to the activity's onActivityResult first.
			getActivity().startActivityForResult(intent, 1);
		} else {
			Toast.makeText(getActivity(), R.string.no_sdcard, Toast.LENGTH_LONG)
					.show();
		}
	}

	@Override
	public final void releaseContent() {
		// The host is always told to refresh; the presenter's refresh is stopped only while
		// FolderScanTask.state equals 2.
		if (callbacks != null) {
			callbacks.refresh();
		}

		if (FolderScanTask.state == 2
				|| FolderScanTask.state == 2) {
			if (directoryPresenter != null) {
				directoryPresenter.stopRefresh();
			}
		}
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {

		int itemId = item.getItemId();
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item
				.getMenuInfo();
		// header index 0 , offset
		int selectedIndex = info.position - 1;
		// This is the adapter's own list. It is edited in place and then passed back with
		// setItems(..., true). Example: with the header at position 0, a long press on position 3
		// acts on list item 2.
		List<Directory> directorys = directoryPresenter.adapter.getItems();
		switch (itemId) {
		case R.id.menu_delete_id:
			// The path is read before removal, because after remove the index points at the next
			// entry.
			String path = directorys.get(selectedIndex).getPath();
			directorys.remove(selectedIndex);
			directoryPresenter.removeVideo(path);
			directoryPresenter.adapter.setItems(directorys, true);
			break;
		case R.id.in_encryption_list_id:
			// A stored non-empty password skips the dialog. Otherwise the dialog gets
			// selectedIndex and this fragment as listener, and onConfirm below removes the item at
			// the index it receives.
			String data = Prefs.getString("encryption_password", "");
			if (!TextUtils.isEmpty(data)) {
				removeItem(selectedIndex);
				break;
			}
			SetPasswordDialog dialog = new SetPasswordDialog(getActivity(),
					this, R.string.setting_password);
			dialog.setSelectedIndex(selectedIndex);
			dialog.show();
			break;
		default:
			break;
		}
		return true;
	}

	/**
	 * Shared by the password-present path and onConfirm. It removes the entry at selectedIndex,
	 * passes its path to fetchVideos, and reloads the adapter with the shortened list.
	 */
	private void removeItem(int selectedIndex) {
		List<Directory> directorys = directoryPresenter.adapter.getItems();
		String path = directorys.get(selectedIndex).getPath();
		directorys.remove(selectedIndex);
		directoryPresenter.fetchVideos(path);
		directoryPresenter.adapter.setItems(directorys, true);
	}

	@Override
	public final void onConfirm(int selectedIndex) {
		removeItem(selectedIndex);
	}
}
