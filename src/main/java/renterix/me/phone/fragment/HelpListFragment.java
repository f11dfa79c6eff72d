/*
 * Shows one list chosen by the type_data argument (faq, notice or update) and hands loading to
 * HelpListPresenter. The presenter is created in onCreate and binds listView plus the empty and
 * loading views in onCreateView. It starts the load in onActivityCreated once the adapter is
 * attached, so this callback order matters. onResume reattaches the presenter as loader listener
 * and onDestroy detaches it.
 */
package renterix.me.phone.fragment;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import renterix.me.phone.R;
import renterix.me.phone.adapter.DetailAdapter;

//help、notice、update的列表数据
public final class HelpListFragment extends BaseFragment {

	/**
	 * Null when no arguments were given; then no title is set and the load request carries a null
	 * type.
	 */
	String typeData;
	String versionName;
	private HelpListPresenter presenter;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		if (bundle != null) {
			typeData = bundle.getString("type_data");
		}

		PackageManager pm = getActivity().getPackageManager();
		try {
			PackageInfo info = pm.getPackageInfo(getActivity()
					.getPackageName(), 0);
			// Stays null if the package lookup fails, and the load request then carries a null
			// version.
			versionName = info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		presenter = new HelpListPresenter(this, getActivity(), new Handler());
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		if (presenter != null) {
			presenter.cancelLoad();
		}
	}

	@Override
	public final void onResume() {
		super.onResume();
		if (presenter != null) {
			presenter.reload();
		}
	}

	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.layout_help_list, null);

		initHeader(view);
		backButton.setImageResource(R.drawable.white_header_back);
		menuButton.setVisibility(View.INVISIBLE);
		if ("faq".equals(typeData)) {
			titleView
					.setText(R.string.menu_home_fragment_resource_settings_faq);
		} else if ("notice".equals(typeData)) {
			titleView
					.setText(R.string.menu_home_fragment_resource_settings_notice);
		} else if ("update".equals(typeData)) {
			titleView
					.setText(R.string.menu_home_fragment_resource_settings_new_features);
		}
		presenter.bindViews(view);
		return view;
	}

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The adapter must exist before loadHelpList, because HelpLoadTask writes its results into
		// fragment.adapter.
		adapter = new DetailAdapter(getActivity());
		listView.setAdapter(adapter);
		presenter.loadHelpList(typeData, versionName);
		listView.setOnItemClickListener(new HelpItemClickListener(this));
	}

	/**
	 * Package-private so that HelpListPresenter, HelpLoadTask and HelpItemClickListener can reach
	 * them directly.
	 */
	DetailAdapter adapter;
	ListView listView;
}
