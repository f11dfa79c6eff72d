/*
 * Loads the help list for HelpListFragment. It gets a list loader from ManagerThread and passes it
 * a HelpLoadTask with the app version, list type and a language code, showing a loading view
 * meanwhile. HelpLoadTask then either fills the fragment's adapter or calls showError. The error
 * view also acts as a retry button through RetryClickListener. reload and cancelLoad attach and
 * detach this presenter as loader listener.
 */
package renterix.me.phone.fragment;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import renterix.me.lib.async.ManagerThread;
import renterix.me.lib.callback.ImageCallback;
import renterix.me.lib.query.callback.ItemGroupCallback;
import renterix.me.lib.util.BitmapUtils;
import renterix.me.phone.R;
import renterix.me.phone.backup.AbstractController;

final class HelpListPresenter extends AbstractController {
	private ItemGroupCallback loader;
	final HelpListFragment fragment;
	/**
	 * Indexed by the integer in the web_language_texts string resource; for example "4" selects
	 * ja.
	 */
	private String[] LANGUAGES = { "en", "de", "es", "fr", "ja", "ko", "pt",
			"cn", "zh" };

	public HelpListPresenter(HelpListFragment fragment,
			Activity activity, Handler handler) {
		super(activity, handler);
		loader = ManagerThread.obtainListManager(activity, this);
		this.fragment = fragment;
	}

	public final void reload() {
		if (loader != null) {
			loader.setListener(this);
		}
	}

	public final void bindViews(View view) {
		fragment.listView = (ListView) view.findViewById(R.id.video_list);
		contentView = (LinearLayout) view.findViewById(R.id.empty);
		loadingView = (LinearLayout) view.findViewById(R.id.loading_layout);
		// The empty view doubles as the retry control: tapping it hides the view and runs
		// loadHelpList again.
		contentView.setOnClickListener(new RetryClickListener(this));
	}

	@Override
	public final void handleError(Exception e) {
	}

	public final void loadHelpList(String type, String versionName) {
		if (loadingView != null) {
			loadingView.setVisibility(View.VISIBLE);
		}

		String languageInt = fragment.getActivity().getResources()
				.getString(R.string.web_language_texts);
		// en is the fallback when the resource is empty or parseInt throws NumberFormatException.
		String language = "en";
		if (!TextUtils.isEmpty(languageInt)) {
			try {
				language = LANGUAGES[Integer.parseInt(languageInt)];
			} catch (NumberFormatException e) {
			}
		}

		loader.onGroupsLoaded(new HelpLoadTask(this), versionName, type,
				language);
	}

	public final void cancelLoad() {
		if (loader != null) {
			loader.setListener((ImageCallback) null);
		}
	}

	/**
	 * Shows the error view with the given text and the load-failed image, and hides the loading
	 * view in its place.
	 */
	public final void showError(String errorStr) {
		if (contentView != null) {
			contentView.setVisibility(View.VISIBLE);
			ImageView view = (ImageView) contentView
					.findViewById(R.id.icon_error);
			TextView textView = (TextView) contentView
					.findViewById(R.id.view_label);
			textView.setText(errorStr);
			view.setImageBitmap(BitmapUtils.decodeResource(
					fragment.getActivity(), R.drawable.error_load_failed));
		}
		if (loadingView != null) {
			loadingView.setVisibility(View.GONE);
		}
	}
}
