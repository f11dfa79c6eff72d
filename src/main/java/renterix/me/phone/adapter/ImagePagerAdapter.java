package renterix.me.phone.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.ViewGroup;

import com.a.a.b.d_2;
import com.a.a.b.e_2;

import java.util.List;

import jsonrpc.api.item.MediaItem;
import renterix.me.lib.query.callback.BaseCallback;
import renterix.me.phone.backup.ThumbnailController;
import renterix.me.phone.view.FileImageView;
import renterix.me.phone.view.GalleryViewPager;
import renterix.me.phone.view.ReadyListener;

/**
 * The adapter used for viewing images
 */
public final class ImagePagerAdapter extends ListPagerAdapter<MediaItem>
{

	/**
	 * Passed to each created image view
	 */
	private ThumbnailController host;
	/**
	 * Manager set on each created image view
	 */
	private BaseCallback manager;

	d_2 options;

	/**
	 * Listener set on each created image view
	 */
	protected ReadyListener listener;

	/**
	 * The loading options, including dir, are built once here and shared by every page.
	 */
	public ImagePagerAdapter(Context context, List<MediaItem> list, ThumbnailController host, String dir)
	{
		super(context, list);
		this.host = host;
		options = new e_2().d().a(false)
				.a(com.a.a.b.a.e.EXACTLY).a(Bitmap.Config.RGB_565)
				.f().a(dir).a(new com.a.a.b.c.b()).g();
	}

	@Override
	public final void setPrimaryItem(ViewGroup container, int position, Object object)
	{
		// Stores the current page's image view on the pager. The cast requires the container to be
		// a GalleryViewPager.
		if (container != null && object != null)
		{
			// 获取到当前位置的图像
			((GalleryViewPager) container).imageView = ((FileImageView) object)
					.getImageView();
		}
	}

	/**
	 * Set the manager passed to image views created afterwards
	 */
	public final void setManager(BaseCallback manager)
	{
		this.manager = manager;
	}

	/**
	 * Set the listener passed to image views created afterwards
	 */
	public final void setHandler(ReadyListener listener)
	{
		this.listener = listener;
	}

	@Override
	public final Object instantiateItem(ViewGroup view, int position)
	{
		// The position tag ties a page view to its item. Manager and listener are whatever was set
		// before this page was created.
		FileImageView imageView = new FileImageView(context, this.host);
		imageView.setTag(position);
		imageView.setManager(manager);
		imageView.setListener(listener);
		imageView.loadImage(items.get(position), options);
		imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		view.addView(imageView, 0);
		return imageView;
	}

	@Override
	public final int getItemPosition(Object object)
	{
		// POSITION_NONE makes the pager destroy and recreate every page on notifyDataSetChanged,
		// so list changes always show.
		return PagerAdapter.POSITION_NONE;
	}
}
