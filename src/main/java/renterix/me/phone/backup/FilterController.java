/*
 * Keeps the chosen year, genre and title in the arguments bundle and sends that bundle as a
 * message when the sort changes, on completion, or on finish. In the dialog flow,
 * onDialogTypeSelected loads years (0) or genres (1) into listCallback, onValueSelected stores the
 * pick according to dialogType, and onFinish turns the picks into arguments.
 */
package renterix.me.phone.backup;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import renterix.me.phone.R;

/**
 * TV-show filter. Builds arguments (year, genre, label, sort, order) and sends them under
 * "refresh.selvevel.tvshow.fliter.data".
 */
public final class FilterController
		extends BaseScreenDialogController {
	/**
	 * Holding the localized "all" string means no filter; onFinish turns that into a null
	 * argument.
	 */
	public String year;
	public String genre;

	public FilterController(Activity activity, Handler handler) {
		super(activity, handler);
	}

	@Override
	public final void onSizeChanged(int sort, int order) {
		// Sort and order take effect and are sent at once, without waiting for onFinish.
		this.selectedIndex = sort;
		this.arguments.putInt("sort", selectedIndex);
		this.arguments.putInt("order", order);
		applyFilter();
	}

	private void applyFilter() {
		sendMessage("refresh.selvevel.tvshow.fliter.data", this.arguments);
	}

	@Override
	public final void onComplete() {
		// Sends the bundle as it stands, without first copying year, genre or title into it.
		sendMessage("refresh.selvevel.tvshow.fliter.data", this.arguments);
	}

	@Override
	public final void onHide() {
		// Resets the fields to "all" and the bundle to no filter with sort 0 and order 0. Nothing
		// is sent here.
		this.year = this.activity.getResources().getString(R.string.all);
		this.genre = this.year;
		this.title = "";
		this.arguments.putString("label", null);
		this.arguments.putString("year", null);
		this.arguments.putString("genre", null);
		this.arguments.putInt("order", 0);
		this.arguments.putInt("sort", 0);
	}

	@Override
	public final void onFinish() {
		String all = this.activity.getResources().getString(R.string.all);
		// A null year leaves the previous "year" argument as it was, "all" clears it, and any
		// other value is stored unchanged; genre follows the same rule.
		if (this.year != null) {
			if (this.year.equals(all)) {
				this.arguments.putString("year", null);
			} else {
				this.arguments.putString("year", this.year);
			}
		}

		if (this.genre != null) {
			if (this.genre.equals(all)) {
				this.arguments.putString("genre", null);
			} else {
				this.arguments.putString("genre", this.genre);
			}
		}

		// A null or empty title clears the label.
		if ((this.title == null) || (TextUtils.isEmpty(this.title))) {
			this.arguments.putString("label", null);
		} else {
			this.arguments.putString("label", this.title);
		}

		this.arguments.putInt("sort", this.selectedIndex);
		applyFilter();
	}

	@Override
	public final void onDialogTypeSelected(int type) {
		switch (type) {
			case 0:
				this.loader.loadYears("tvshow", this.listCallback);
				break;
			case 1:
				this.loader.loadGenres("tvshow", this.listCallback);
				break;
		}
	}

	@Override
	public final void onValueSelected(String value) {
		// Types other than 0 and 1 store nothing.
		switch (this.dialogType) {
			case 0:
				this.year = value;
				break;
			case 1:
				this.genre = value;
				break;
		}
	}
}
