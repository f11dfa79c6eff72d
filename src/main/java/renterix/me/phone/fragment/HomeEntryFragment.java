/*
 * Builds the side menu and routes each tap. onCreateView makes this fragment the click listener of
 * every id in ENTRIES and adds the notice drawable to the settings row when the home activity's
 * ViewState reports loaded. onClick first returns the sliding menu to the content, then either
 * switches home's pager to its first page and reloads that page, or starts another activity.
 * FragmentManagerActivity receives the screen to show as "type.extra": 2 for search, 6 for
 * collections and 11 for settings.
 */
package renterix.me.phone.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.pellador.app.item.ViewState;

import renterix.me.phone.R;
import renterix.me.phone.activity.DownloadListActivity;
import renterix.me.phone.activity.FragmentManagerActivity;
import renterix.me.phone.activity.HomeActivity;
import renterix.me.phone.activity.SmbManagerAcitvity;
import renterix.me.phone.activity.WifiTransferActivity;

/**
 * Home's left menu: each entry closes the menu and opens its screen; the settings entry, which
 * leads to the news, is marked while the news holds something unread.
 */
public class HomeEntryFragment extends Fragment implements View.OnClickListener {

    /**
     * Every id here must exist in home_entry and have a case in onClick; an id with no view makes
     * findViewById return null and the loop throw.
     */
    private static final int[] ENTRIES = { R.id.menu_add_media, R.id.menu_local_search, R.id.menu_server,
            R.id.my_collect, R.id.menu_downloadlist, R.id.menu_wifi, R.id.menu_setting };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_entry, container, false);
        for (int id : ENTRIES) {
            view.findViewById(id).setOnClickListener(this);
        }
        // Home's menu button makes the menu anew, so the badge follows the news read since.
        ViewState news = ((HomeActivity) getActivity()).getDataSource();
        // A null ViewState leaves the settings row without the badge.
        if (news != null && news.loaded) {
            ((TextView) view.findViewById(R.id.menu_setting))
                    .setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.new_update_notice, 0);
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        HomeActivity home = (HomeActivity) getActivity();
        // Done before any screen opens, so the menu is already closed when the user comes back.
        home.slidingMenu.showContent();
        switch (v.getId()) {
            case R.id.menu_add_media:
                // The folder chooser answers the local videos page, so that page is shown first.
                ((ViewPager) home.findViewById(R.id.viewpager)).setCurrentItem(0);
                // getFragmentAt can give null when that page's fragment does not exist yet; then
                // only the page switch happens.
                AbstractContentFragment directory = home.getFragmentAt(0);
                if (directory != null) {
                    directory.loadContent();
                }
                break;
            case R.id.menu_local_search:
                startActivity(new Intent(home, FragmentManagerActivity.class).putExtra("type.extra", 2));
                break;
            case R.id.menu_server:
                startActivity(new Intent(home, SmbManagerAcitvity.class));
                break;
            case R.id.my_collect:
                startActivity(new Intent(home, FragmentManagerActivity.class).putExtra("type.extra", 6));
                break;
            case R.id.menu_downloadlist:
                startActivity(new Intent(home, DownloadListActivity.class));
                break;
            case R.id.menu_wifi:
                startActivity(new Intent(home, WifiTransferActivity.class));
                break;
            case R.id.menu_setting:
                startActivity(new Intent(home, FragmentManagerActivity.class).putExtra("type.extra", 11));
                break;
        }
    }
}
