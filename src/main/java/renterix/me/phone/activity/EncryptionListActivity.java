/*
 * Hosts a VideoListFragment2 built with this activity and a new Handler, under a title bar with
 * cancel and delete icons, with the vblockinfo view shown. Closing, back presses and context menu
 * picks are forwarded to that object, and the confirm action opens a SetPasswordDialog with this
 * activity as its listener.
 */
package renterix.me.phone.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;

import renterix.me.phone.R;
import renterix.me.phone.backup.VideoListFragment2;
import renterix.me.phone.dialog.OnConfirmListener;
import renterix.me.phone.dialog.SetPasswordDialog;

public class EncryptionListActivity extends BaseTitleActivity implements OnConfirmListener
{
	

	private VideoListFragment2 manager;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.backup_video_list_layout);
		findViewById(R.id.vblockinfo).setVisibility(View.VISIBLE);
		initTitleBar();
		backButton.setImageResource(R.drawable.bd_ic_cancel);
		rightButton.setImageResource(R.drawable.ide_ic_delete);
		rightButton.setVisibility(View.VISIBLE);
		titleView.setText(R.string.backup_encryption_manager);
		manager = new VideoListFragment2(this, new Handler());
		// The static reset runs right after the manager is constructed.
		VideoListFragment2.reset();
	}
	
	@Override
	public final void onConfirm( int which )
	{
		
	}
	
	@Override
	protected final void finishEditing( )
	{
		if (manager != null)
		{
			manager.finishWithResult();
		}
	}
	
	@Override
	protected final void showConfirmDialog( )
	{
		SetPasswordDialog dialog = new SetPasswordDialog( this, this, R.string.modtif_password );
		dialog.show();
	}
	
	@Override
	public boolean onContextItemSelected( MenuItem mitem )
	{
		if (manager != null)
		{
			manager.onMenuItemSelected(mitem);
		}
		// Every context item is reported as handled, even when manager is null.
		return true;
	}
	
	@Override
	public void onBackPressed( )
	{
		// super.onBackPressed is not called, so the default back behaviour does not run here.
		if (manager != null)
		{
			manager.finishWithResult();
		}
	}
}
