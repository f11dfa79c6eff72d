/*
 * Fragment shell around BackupSourceController that drives it through the lifecycle in a fixed
 * order. onCreate makes the controller and registers its listener, which onDestroy removes.
 * onCreateView passes the server address, server id and backup type from the activity's intent and
 * then binds the views, and onActivityCreated, once the views exist, loads the root folders and
 * the backup root. Int extras that are missing become 0.
 */
package renterix.me.phone.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import renterix.me.phone.R;
import renterix.me.phone.backup.BackupSourceController;

/**
 * The chosen server's folders and its backup root (FragmentManagerActivity type 10), shown by
 * BackupSourceController.
 */
public final class BackupPathFragment extends BaseFragment {
	private BackupSourceController presenter;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The Handler is created here because onCreate runs on the main thread, so the
		// controller's posts land there.
		presenter = new BackupSourceController(getActivity(), new Handler());
		presenter.registerListener();
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.backup_source_path_layout, container, false);
		Intent intent = getActivity().getIntent();
		// Set before bindViews, which reads the backup type.
		presenter.setBackupParams(intent.getStringExtra("ext_data_ip"), intent.getIntExtra("ext_data_idServer", 0),
				intent.getIntExtra("ext_data_type", 0));
		presenter.bindViews(rootView);
		return rootView;
	}

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		presenter.loadRootDirectories();
		presenter.loadBackupRoot();
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		presenter.unregisterListener();
	}

	/**
	 * Called by the host when back is pressed, before it leaves.
	 */
	public final void returnResult() {
		presenter.close();
	}
}
