/*
 * Builds the entry screen for feedback, sharing, notices, new features and FAQ. A badge shows on
 * each of the last three when the ViewState from the activity intent carries a higher number than
 * the one last saved in Prefs. The pairs are page with dynamic_faq, total with dynamic_notify, and
 * position with dynamic_new_function. Opening one of those rows launches FragmentManagerActivity
 * for that list, saves the current number and hides the badge. Once all three badges are hidden,
 * markBadgesRead clears loaded and posts a refresh_dynamic_state event through the app.
 */
package renterix.me.phone.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.pellador.app.item.ViewState;
import cn.pellador.player.CorePlayer;
import renterix.me.phone.R;
import renterix.me.phone.SelveVelApp;
import renterix.me.phone.activity.FragmentManagerActivity;
import renterix.me.phone.activity.SharingActivity;
import renterix.me.phone.helper.Prefs;
import renterix.me.phone.helper.Result;

//help、notice、update的列表入口
public final class DynamicFragment extends BaseFragment implements
		View.OnClickListener {

	private LinearLayout feedbackRow;
	private LinearLayout shareRow;
	private LinearLayout noticeRow;
	private LinearLayout updateRow;
	private LinearLayout faqRow;

	private ImageView noticeBadge;
	private ImageView updateBadge;
	private ImageView faqBadge;
	/**
	 * Read from the activity intent's dynamic_data extra in onCreate. When it is null, every badge
	 * stays hidden and clicks save nothing.
	 */
	private ViewState dynamicInfo;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		dynamicInfo = (ViewState) getActivity().getIntent().getSerializableExtra(
				"dynamic_data");
	}

	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		// Inflated with a null parent, so no layout parameters from the container are applied to
		// the root.
		View rootView = inflater.inflate(R.layout.layout_dynamic, null);

		// initHeader must run first, because backButton, menuButton and titleView are used right
		// after it and are not assigned in this class.
		initHeader(rootView);
		backButton.setImageResource(R.drawable.white_header_back);
		menuButton.setVisibility(View.INVISIBLE);
		titleView.setText(R.string.menu_home_fragment_resource_dynamic);

		feedbackRow = (LinearLayout) rootView
				.findViewById(R.id.dynamic_feedback);
		shareRow = (LinearLayout) rootView.findViewById(R.id.dynamic_share);
		noticeRow = (LinearLayout) rootView.findViewById(R.id.dynamic_notice);
		updateRow = (LinearLayout) rootView.findViewById(R.id.dynamic_update);
		faqRow = (LinearLayout) rootView.findViewById(R.id.dynamic_faq);

		noticeBadge = (ImageView) rootView
				.findViewById(R.id.dynamic_notice_prompt);
		updateBadge = (ImageView) rootView
				.findViewById(R.id.dynamic_update_prompt);
		faqBadge = (ImageView) rootView.findViewById(R.id.dynamic_faq_prompt);

		feedbackRow.setOnClickListener(this);
		shareRow.setOnClickListener(this);
		noticeRow.setOnClickListener(this);
		updateRow.setOnClickListener(this);
		faqRow.setOnClickListener(this);

		// Example: if dynamic_faq holds 4 and the intent's page is 5, the FAQ badge shows; a page
		// of 4 or lower hides it.
		int i = Prefs.getInt("dynamic_faq");
		CorePlayer.ntLogOutPut("old_faq_id" + i);
		if (dynamicInfo != null) {
			CorePlayer.ntLogOutPut("new_faq_id" + dynamicInfo.page);
			if (dynamicInfo.page > i) {
				faqBadge.setVisibility(View.VISIBLE);
			} else {
				faqBadge.setVisibility(View.GONE);
			}
		} else {
			faqBadge.setVisibility(View.GONE);
		}

		i = Prefs.getInt("dynamic_notify");
		CorePlayer.ntLogOutPut("old_notice_id" + i);
		if (dynamicInfo != null) {
			CorePlayer.ntLogOutPut("new_notice_id" + dynamicInfo.total);
			if (dynamicInfo.total > i) {
				noticeBadge.setVisibility(View.VISIBLE);
			} else {
				noticeBadge.setVisibility(View.GONE);
			}
		} else {
			noticeBadge.setVisibility(View.GONE);
		}

		i = Prefs.getInt("dynamic_new_function");
		CorePlayer.ntLogOutPut("old_update_id" + i);
		if (dynamicInfo != null) {
			CorePlayer.ntLogOutPut("new_update_id" + dynamicInfo.position);
			if (dynamicInfo.position > i) {
				updateBadge.setVisibility(View.VISIBLE);
			} else {
				updateBadge.setVisibility(View.GONE);
			}
		} else {
			updateBadge.setVisibility(View.GONE);
		}

		return rootView;
	}

	@Override
	public final void onClick(View v) {
		if (v.getId() == R.id.dynamic_share) {
			startActivity(new Intent(getActivity(), SharingActivity.class));
		} else if (v.getId() == R.id.dynamic_feedback) {
			FragmentManager fragmentManager = getActivity()
					.getSupportFragmentManager();
			FragmentTransaction fragmentTransaction = fragmentManager
					.beginTransaction();
			// The about screen replaces whatever is in fragment_nav_context and is added to the
			// back stack, so Back returns to this screen.
			fragmentTransaction.replace(R.id.fragment_nav_context, new AboutFragment())
					.addToBackStack(null).commit();
		} else if (v.getId() == R.id.dynamic_notice) {
			Intent intent = new Intent(getActivity(),
					FragmentManagerActivity.class);
			// All three list rows launch the same activity with type.extra 17. They differ only in
			// type_data (notice, update or faq), the same strings HelpListFragment checks to pick
			// its title.
			intent.putExtra("type.extra", 17);
			intent.putExtra("type_data", "notice");
			getActivity().startActivity(intent);
			if (dynamicInfo != null) {
				// Saving the current number means the next onCreateView compares against it, so
				// the badge stays hidden until the number grows again.
				Prefs.putInt("dynamic_notify", dynamicInfo.total);
				noticeBadge.setVisibility(View.GONE);
				markBadgesRead();
			}
		} else if (v.getId() == R.id.dynamic_update) {
			Intent intent = new Intent(getActivity(),
					FragmentManagerActivity.class);
			intent.putExtra("type.extra", 17);
			intent.putExtra("type_data", "update");
			getActivity().startActivity(intent);
			if (dynamicInfo != null) {
				Prefs.putInt("dynamic_new_function", dynamicInfo.position);
				updateBadge.setVisibility(View.GONE);
				markBadgesRead();
			}
		} else if (v.getId() == R.id.dynamic_faq) {
			Intent intent = new Intent(getActivity(),
					FragmentManagerActivity.class);
			intent.putExtra("type.extra", 17);
			intent.putExtra("type_data", "faq");
			getActivity().startActivity(intent);
			if (dynamicInfo != null) {
				Prefs.putInt("dynamic_faq", dynamicInfo.page);
				faqBadge.setVisibility(View.GONE);
				markBadgesRead();
			}
		}
	}

	/**
	 * Acts only while loaded is true and all three badges are GONE. loaded is set to false before
	 * posting, so the event goes out once per ViewState even if more rows are tapped later.
	 */
	private void markBadgesRead() {
		if (dynamicInfo != null && dynamicInfo.loaded) {
			if (faqBadge.getVisibility() == View.GONE
					&& noticeBadge.getVisibility() == View.GONE
					&& updateBadge.getVisibility() == View.GONE) {
				SelveVelApp app = SelveVelApp.getInstance();
				dynamicInfo.loaded = false;
				app.postEvent(new Result("refresh_dynamic_state", dynamicInfo));
			}
		}
	}
}
