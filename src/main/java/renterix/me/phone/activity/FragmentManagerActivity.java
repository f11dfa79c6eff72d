/*
 * Hosts one fragment in the fragment_nav_context container, chosen by the integer type.extra from
 * the starting intent. It routes back presses, activity results and an app-wide close event to
 * that fragment or to itself. A fresh start adds the fragment for the given type; types 17 and 18
 * use replace and copy intent extras into the fragment's arguments. After recreation with saved
 * state no fragment is added, because the fragment manager restores the previous one. The activity
 * listens for app results from onCreate until onDestroy.
 */
package renterix.me.phone.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;

import com.umeng.analytics.MobclickAgent;

import renterix.me.phone.R;
import renterix.me.phone.SelveVelApp;
import renterix.me.phone.backup.CollectFragment;
import renterix.me.phone.fragment.BackupChoiceFragment;
import renterix.me.phone.fragment.BackupDetailFragment;
import renterix.me.phone.fragment.BackupPathFragment;
import renterix.me.phone.fragment.BackupPathFragment2;
import renterix.me.phone.fragment.BackupPictureFragment;
import renterix.me.phone.fragment.BitrateFragment;
import renterix.me.phone.fragment.DynamicFragment;
import renterix.me.phone.fragment.HelpListFragment;
import renterix.me.phone.fragment.LocalMovieSearchFragment;
import renterix.me.phone.fragment.MediaFragment;
import renterix.me.phone.fragment.MovieFragment;
import renterix.me.phone.fragment.NetMediaFragment;
import renterix.me.phone.fragment.PictureFragment;
import renterix.me.phone.fragment.PlayModeFragment;
import renterix.me.phone.fragment.SearchFragment;
import renterix.me.phone.fragment.ServerWebFragment;
import renterix.me.phone.fragment.SettingFragment;
import renterix.me.phone.fragment.WebPageFragment;
import renterix.me.phone.helper.Result;
import renterix.me.phone.helper.ResultListener;

public class FragmentManagerActivity extends FragmentActivity implements ResultListener
{
	/**
	 * Read from type.extra and -1 when absent; -1, 3 and any value without a case add no fragment.
	 */
	private int type;

	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate(savedInstanceState);
		setContentView( R.layout.fragment_manager_activity_layout );
		type = getIntent( ).getIntExtra("type.extra", -1);
		// A restored activity keeps its restored fragment; only the window bit of case 13 is set again.
		if (savedInstanceState != null && type == 13)
			this.getWindow().setFlags(1024, 1024);
		// Saved state forces the default branch, because re-adding would place a second fragment
		// over the restored one.
		switch (savedInstanceState == null ? type : -1)
		{
		case 0:
			this.getSupportFragmentManager( ).beginTransaction( ).add( R.id.fragment_nav_context, new MediaFragment( ) ).commit( );
			break;
		case 1:
			this.getSupportFragmentManager( ).beginTransaction( ).add( R.id.fragment_nav_context, new PictureFragment( ) ).commit( );
			break;
		case 2:
			this.getSupportFragmentManager( ).beginTransaction( ).add( R.id.fragment_nav_context, new LocalMovieSearchFragment() ).commit( );
			break;
		case 4:
			this.getSupportFragmentManager( ).beginTransaction( ).add( R.id.fragment_nav_context, new ServerWebFragment() ).commit( );
			break;
		case 5:
			this.getSupportFragmentManager( ).beginTransaction( ).add( R.id.fragment_nav_context, new MovieFragment( ) ).commit( );
			break;
		case 6:
			this.getSupportFragmentManager( ).beginTransaction( ).add( R.id.fragment_nav_context, new NetMediaFragment( ) ).commit( );
			break;
		case 7:
			this.getSupportFragmentManager( ).beginTransaction( ).add( R.id.fragment_nav_context, new SearchFragment( ) ).commit( );
			break;
		case 8:
			this.getSupportFragmentManager( ).beginTransaction( ).add( R.id.fragment_nav_context, new BackupPictureFragment( ) ).commit( );
			break;
		case 9:
			this.getSupportFragmentManager( ).beginTransaction( ).add( R.id.fragment_nav_context, new BackupPathFragment2( ) ).commit( );
			break;

		case 10:
			this.getSupportFragmentManager( ).beginTransaction( ).add( R.id.fragment_nav_context, new BackupPathFragment( ) ).commit( );
			break;
		case 11:
			this.getSupportFragmentManager( ).beginTransaction( ).add( R.id.fragment_nav_context, new SettingFragment( ) ).commit( );
			break;
		case 12:
			this.getSupportFragmentManager( ).beginTransaction( ).add( R.id.fragment_nav_context, new BackupDetailFragment( ) ).commit( );
			break;
		case 13:
				// Only this type also sets window flag 1024, and it does so before its fragment is
				// added.
				this.getWindow().setFlags(1024, 1024);
				this.getSupportFragmentManager( ).beginTransaction( ).add( R.id.fragment_nav_context, new BackupChoiceFragment( ) ).commit( );
				break;
		case 14:
			this.getSupportFragmentManager( ).beginTransaction( ).add( R.id.fragment_nav_context, new PlayModeFragment( ) ).commit( );
			break;
		case 15:
			this.getSupportFragmentManager( ).beginTransaction( ).add( R.id.fragment_nav_context, new BitrateFragment( ) ).commit( );
			break;
		case 16:
			this.getSupportFragmentManager( ).beginTransaction( ).add( R.id.fragment_nav_context, new DynamicFragment( ) ).commit( );
			break;
		case 17:
			// Extras are copied into the arguments bundle under the same keys; a missing extra is
			// stored as null.
			String typeData = getIntent().getStringExtra("type_data");
			Bundle args = new Bundle();
			args.putString("type_data", typeData);
			HelpListFragment listFragment = new HelpListFragment();
			listFragment.setArguments(args);
			// On the still-empty container, replace has the same effect as add.
			this.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_nav_context, listFragment).commit();
			break;
		case 18:
			String idData = getIntent().getStringExtra("id_data");
			String content = getIntent().getStringExtra("content");
			
			Bundle args2 = new Bundle();
			args2.putString("id_data", idData);
			args2.putString("content", content);
			WebPageFragment webPageFragment = new WebPageFragment();
			webPageFragment.setArguments(args2);
			this.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_nav_context, webPageFragment).commit();
			break;
		default:
			break;
		}
		
		SelveVelApp.getInstance( ).addListener( this );
	}


	@Override
	protected void onDestroy( )
	{
		super.onDestroy( );
		SelveVelApp.getInstance( ).removeListener( this );
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
		// The analytics session is paused and resumed with the activity; no page name is tracked
		// here.
		MobclickAgent.onPause(this);
	}
	
	private Fragment currentFragment()
	{
		// Returns the fragment currently in the container, or null if there is none.
		return this.getSupportFragmentManager().findFragmentById(R.id.fragment_nav_context);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Only the first event of a back press is inspected; repeats and other keys go straight to
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
	  {
			Fragment fragment = currentFragment();
			if (fragment instanceof MovieFragment)
			{
				MovieFragment movie = (MovieFragment) fragment;
				// A MovieFragment consumes back while its data is loaded (refresh) or while it is
				// active (clearPendingFlag); otherwise it is released and the press continues to
				// default handling.
				if (movie.isDataLoaded())
				{
					movie.refresh();
					return true;
				}
				else if (movie.isActive())
				{
					movie.clearPendingFlag();
					return true;
				}
				else
				{
					movie.release();
				}
				
			}
			else  if(fragment instanceof BackupPathFragment)
			{
				((BackupPathFragment)fragment).returnResult();
			}
			else if(fragment instanceof BackupDetailFragment)
			{
				// As with BackupPathFragment above, this branch makes its call and the press still
				// continues to default handling.
				BackupDetailFragment.doNothing();
			}
			else if(fragment instanceof NetMediaFragment)
			{
				// NetMediaFragment consumes back only while CollectFragment's static mode is
				// MODE_EDIT, and then refreshes itself; otherwise nothing is called.
				if(CollectFragment.mode==CollectFragment.MODE_EDIT)
				{
					((NetMediaFragment)fragment).refresh();
					return true;
				}
			
			}
	  }
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume( )
	{
		super.onResume( );
		MobclickAgent.onResume(this);
	}

	@Override
	public final void onResult( Result result )
	{
		// The activity closes only for key refresh.close.activity with the value
		// close.setting.activity.
		String key = result.getKey( );
		if ( "refresh.close.activity".equals( key ) )
		{
			String path = (String) result.getValue( );
			if ( "close.setting.activity".equals( path ) )
			{
				finish();
			}
		}
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	    super.onActivityResult(requestCode, resultCode, data);
	    Fragment fragment = currentFragment();
	    if (fragment != null) {
	    	// Every result delivered to this activity is also passed to the fragment in the
	    	// container, after super has handled it.
	    	fragment.onActivityResult(requestCode, resultCode, data);
	    }
	}
}
