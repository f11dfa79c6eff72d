/*
 * Abstract base for detail screens: subclasses supply data, loading, saving and lifecycle hooks,
 * and a shared helper strips backup, settings and playback entries from a menu.
 */
package renterix.me.phone.fragment;

import android.view.Menu;

import java.util.List;

import renterix.me.phone.R;

public abstract class BaseDetailFragment extends BaseFragment
{
	abstract public void setData(List<String> titles, List<String> datas, int curPos);


	abstract public void load();


	abstract public void save();


	abstract public void refresh();


	abstract public void start();


	abstract public void stop();


	abstract public void release();


	/**
	 * Removes the backup and settings items from the given menu.
	 */
	protected static void removeBackupMenuItems(Menu menu)
	{
		// A null menu is a no-op, so callers can pass the menu without checking it.
		if (null == menu)
		{
			return;
		}
		menu.removeItem(R.id.menu_backup);
		menu.removeItem(R.id.menu_backup_addpath);
		menu.removeItem(R.id.menu_backup_settings);
		menu.removeItem(R.id.action_settings);
		menu.removeItem(R.id.menu_settings);
		menu.removeItem(R.id.action_url);
		menu.removeItem(R.id.action_bitrate);
		menu.removeItem(R.id.action_subtitle);
	}
}
