/*
 * Abstract base for movie detail screens. It inflates a shared video detail layout, keeps its
 * text, image, layout and button views in protected fields for subclasses, and turns clicks on the
 * play, download and favorite buttons into calls to the abstract onPlay, onDownload and
 * onFavorite. Subclasses fill the views and implement the three actions; onCreate enables the
 * options menu.
 */
package renterix.me.phone.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import renterix.me.phone.R;

public abstract class BaseMovieDetailFragment extends BaseFragment implements View.OnClickListener
{
	/**
	 * Set in onCreateView and null until then, as are all the view fields below.
	 */
	protected View					rootView;

	protected ImageView				backdropView;
	protected ImageView				posterView;
	protected HorizontalScrollView	castScrollView;

	protected LinearLayout			castLayout;
	protected LinearLayout			genreLayout;
	protected LinearLayout			directorLayout;
	protected LinearLayout			yearLayout;
	protected LinearLayout			ratingLayout;

	protected TextView				mpaaView;
	protected TextView				plotView;
	/**
	 * Kept apart from the inherited header titleView; this one holds the view found at R.id.title
	 * in the detail layout.
	 */
	protected TextView				titleView2;
	protected TextView				subtitleView;
	protected TextView				yearView;
	protected TextView				genreView;
	protected TextView				directorView;
	protected TextView				castView;
	protected TextView				ratingTextView;
	protected RatingBar				ratingBar;

	protected ViewSwitcher			viewSwitcher;
	protected Button				playButton;
	protected Button				favoriteButton;
	protected Button				downloadButton;

	protected GridView				gridView;


	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Inflated with attachToRoot false because the fragment manager adds the returned view to
		// container itself.
		rootView = inflater.inflate(R.layout.homeview_detail_fragment_video, container, false);
		titleView2 = ((TextView) rootView.findViewById(R.id.title));
		subtitleView = ((TextView) rootView.findViewById(R.id.subtitle));
		yearView = ((TextView) rootView.findViewById(R.id.tv_year));
		genreView = ((TextView) rootView.findViewById(R.id.tv_genre));
		directorView = ((TextView) rootView.findViewById(R.id.tv_director));
		castView = ((TextView) rootView.findViewById(R.id.tv_cast));
		ratingTextView = ((TextView) rootView.findViewById(R.id.tv_rating));
		ratingBar = ((RatingBar) rootView.findViewById(R.id.ratingbar));
		playButton = ((Button) rootView.findViewById(R.id.btn_play));
		posterView = (ImageView) rootView.findViewById(R.id.poster_image);
		mpaaView = (TextView) rootView.findViewById(R.id.tv_mpaa);
		plotView = (TextView) rootView.findViewById(R.id.tv_plot);
		viewSwitcher = ((ViewSwitcher) rootView.findViewById(R.id.viewswitcher));
		favoriteButton = ((Button) rootView.findViewById(R.id.btn_favorite));
		castLayout = ((LinearLayout) rootView.findViewById(R.id.cast_ll));
		castScrollView = ((HorizontalScrollView) rootView.findViewById(R.id.cast_list_scrollview));

		// The grid and the layouts are looked up but given no listener here; subclasses decide how
		// to fill or show them.
		gridView = ((GridView) rootView.findViewById(R.id.gridView));
		downloadButton = ((Button) rootView.findViewById(R.id.btn_downloadAll));
		genreLayout = ((LinearLayout) rootView.findViewById(R.id.genre_ll));
		directorLayout = ((LinearLayout) rootView.findViewById(R.id.director_ll));
		yearLayout = ((LinearLayout) rootView.findViewById(R.id.year_ll));
		ratingLayout = ((LinearLayout) rootView.findViewById(R.id.rating_ll));
		backdropView = (ImageView) rootView.findViewById(R.id.backdrop);

		TextView mpaatextView = (TextView) rootView.findViewById(R.id.tv_mpaatitle);
		// The label text is fixed to MPAA: in code, replacing whatever the layout holds.
		mpaatextView.setText("MPAA:");

		// Only these three buttons send clicks to onClick; any other view needs its own listener.
		favoriteButton.setOnClickListener(this);
		downloadButton.setOnClickListener(this);
		playButton.setOnClickListener(this);

		return rootView;
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
	}


	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.btn_play:
				// onPlay receives the clicked view, while the other two actions take no argument.
				onPlay(v);
				break;
			case R.id.btn_downloadAll:
				onDownload();
				break;
			case R.id.btn_favorite:
				onFavorite();
				break;
			default:
				break;
		}

	}


	public abstract void onDownload();


	public abstract void onPlay(View view);


	public abstract void onFavorite();
}
