/*
 * Shows one page in a WebView, taking the page id from id_data and the header title from content
 * in its arguments. onCreateView sets up the web view with JavaScript, zoom and overview mode.
 * onActivityCreated builds the request URL from the app version, the id and a language code, loads
 * it, and hands link clicks to LinkWebViewClient.
 */
package renterix.me.phone.fragment;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.util.Locale;

import renterix.me.phone.R;

//在webview显示help、notice、update的详情
public final class WebPageFragment extends BaseFragment {

	private String id;
	private String versionName;
	private WebView webView;
	private String title;

	/**
	 * Same table as in HelpListPresenter. The integer in web_language_texts picks the lang value,
	 * and en stays when that integer is empty or not a number.
	 */
	private String[] LANGUAGES = { "en", "de", "es", "fr", "ja", "ko", "pt",
			"cn", "zh" };
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		if (bundle != null) {
			id = bundle.getString("id_data");
			title = bundle.getString("content");
		}

		PackageManager pm = getActivity().getPackageManager();
		try {
			PackageInfo info = pm.getPackageInfo(getActivity()
					.getPackageName(), 0);
			versionName = info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.layout_webview, null);

		initHeader(view);
		backButton.setImageResource(R.drawable.white_header_back);
		menuButton.setVisibility(View.INVISIBLE);
		titleView.setText(title);

		webView = (WebView) view.findViewById(R.id.fragment_webview_container);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webSettings.setLoadWithOverviewMode(true);

		return view;
	}

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		String languageInt = getActivity().getResources().getString(
				R.string.web_language_texts);
		String language = "en";
		if (!TextUtils.isEmpty(languageInt)) {
			try {
				language = LANGUAGES[Integer.parseInt(languageInt)];
			} catch (NumberFormatException e) {
			}
		}
		// The renterix.webservice system property replaces the base host in both branches, so the
		// locale check only changes which default is used.
		String URL = System.getProperty("renterix.webservice", "http://www.mediaplayer.example") + "/app/webview.php";
		Locale locale = Locale.getDefault();
		// Example: a Chinese locale for China gives zh_CN and switches to the second host, while
		// zh_TW keeps the first.
		String language2 = locale.getLanguage() + "_" + locale.getCountry();
		if("zh_CN".equals(language2)){
		    URL = System.getProperty("renterix.webservice", "http://cn.mediaplayer.example") + "/app/webview.php";
		}
		// Example: with id 7 and language fr, the query ends in &id=7&lang=fr. A null id or
		// versionName is appended as the text null.
		URL = URL
				+ "?a=get&client=player_android_phone&version="
				+ versionName + "&id=" + id + "&lang=" + language;
		// 加载一个网页
		webView.loadUrl(URL);
		// 页面中的链接交给系统浏览器打开
		webView.setWebViewClient(new LinkWebViewClient(this));
	}
}
