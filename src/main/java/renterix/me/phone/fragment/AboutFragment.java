/*
 * Shows the About screen: the app version, a logo chosen by locale, and two links that open in an
 * external viewer. onCreateView inflates the layout, and onActivityCreated then wires the header
 * and views from it. onResume sets the link texts and starts analytics page tracking, which
 * onPause ends, and onDestroy recycles the logo bitmap.
 */
package renterix.me.phone.fragment;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import renterix.me.lib.util.BitmapUtils;
import renterix.me.phone.R;

import java.util.Locale;

/**
 * 关于
 * 
 * 
 */
public final class AboutFragment extends BaseFragment implements OnClickListener {
    private TextView versionView;
    /**
     * Decoded again each time the views are set up, and recycled in onDestroy.
     */
    private Bitmap logoBitmap;
    private ImageView logoView;
    private View rootView;

    private TextView websiteView;
    private TextView forumView;

    /**
     * The same name is used for page start and page end, so the analytics agent can pair them.
     */
    private final String pageName = "AboutFragment";

    public AboutFragment() {
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

    }

    @Override
    public final void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // rootView comes from onCreateView, which runs before this callback, so it is set here.
        // initHeader is called before the back, menu and title views are used.
        initHeader(rootView);
        this.backButton.setImageResource(R.drawable.header_drawable);
        this.backButton
                .setOnClickListener(new BackClickListener(this));
        this.menuButton.setVisibility(View.INVISIBLE);
        this.titleView.setText(R.string.about_drawable);
        websiteView = (TextView) rootView.findViewById(R.id.website_url);
        websiteView.setOnClickListener(this);
        forumView = (TextView) rootView.findViewById(R.id.about_forum);
        forumView.setOnClickListener(this);
        versionView = (TextView) rootView.findViewById(R.id.version);
        logoView = (ImageView) rootView.findViewById(R.id.renterix_logo);
        PackageManager packageManager = rootView.getContext()
                .getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(rootView
                    .getContext().getPackageName(), 0);
            String version = packageInfo.versionName;

            // append adds to any text the layout already gives the view; if the package lookup
            // fails, the view keeps the layout text.
            versionView.append("Version: ");
            versionView.append(version);
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }


        Locale t1Locale = getResources().getConfiguration().locale;

        // Language and country are joined by an underscore. E.g. zh-CN gives zh_CN and the Chinese
        // logo; zh-TW and en-US take en_logo, and so does a locale with no country, which gives
        // zh_.
        String lanKey = t1Locale.getLanguage() + "_" + t1Locale.getCountry();

        if ("zh_CN".equals(lanKey)) {
            logoBitmap = BitmapUtils.decodeResource(getActivity(),
                    R.drawable.logo);
            logoView.setImageBitmap(logoBitmap);
        } else {
            logoBitmap = BitmapUtils.decodeResource(getActivity(),
                    R.drawable.en_logo);
            logoView.setImageBitmap(logoBitmap);
        }
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater,
            final ViewGroup container, final Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_about, container,
                false);
        return rootView;
    }

    @Override
    public final void onResume() {
        super.onResume();

        MobclickAgent.onPageStart(pageName);

        // Guards against views that have not been found yet; the texts are set again on every
        // resume.
        if (this.websiteView != null) {
            this.websiteView.setText("http://site.example");
        }

        if (this.forumView != null) {
            this.forumView.setText("http://forum.site.example");
        }

    }

    @Override
    public final void onPause() {
        super.onPause();

        MobclickAgent.onPageEnd(pageName);

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // isRecycled prevents recycling the bitmap twice, and setting it to null lets a later
        // check skip it.
        if (logoBitmap != null && !logoBitmap.isRecycled()) {
            logoBitmap.recycle();
            logoBitmap = null;
        }

    }

    /**
     * 访问网站
     */
    @Override
    public final void onClick(final View v) {
        // Each link opens through an ACTION_VIEW intent. Any exception, such as no app able to
        // show the link, is caught, and the click does nothing.
        if (v.getId() == R.id.website_url) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse("http://site.example/?from=about1a"));
                getActivity().startActivity(intent);
            } catch (Exception e) {
            }

        } else if (v.getId() == R.id.about_forum) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri
                        .parse("http://forum.site.example/?from=about2a"));
                getActivity().startActivity(intent);

            } catch (Exception e) {
            }
        }
    }

}
