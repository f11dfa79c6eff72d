/*
 * Handles taps on a file row's icon by moving its Integer tag between the adapter's three states
 * and updating the stored paths for the adapter's group. The tag is read from the tapped view, and
 * the new state is written both to that view's tag and to the holder's icon image.
 */
package renterix.me.phone.adapter;

import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.util.List;

import renterix.me.phone.R;

final class FileClickListener implements View.OnClickListener
{
	final File file;
	final FileAdapter owner;
	final FileViewHolder2 holder;
	
	FileClickListener(FileAdapter owner, File file, FileViewHolder2 holder)
	{
		this.owner = owner;
		this.file = file;
		this.holder = holder;
	}

	@Override
	public final void onClick(View v)
	{
		// A file that is missing or lacks execute permission (for a directory, that means it
		// cannot be entered) only shows a toast and keeps its state.
		if(file == null || !file.exists() || !file.canExecute())
		{
			Toast.makeText(owner.context, R.string.toast_no_permission, Toast.LENGTH_LONG).show();
			return;
		}
		Integer status = (Integer) v.getTag();
		if (status == null)
		{
			status = 0;//如果没有状态，可以认为是普通状态
		}
		String path = file.getPath();
		// status is an Integer compared with int fields, so the comparison unboxes and checks
		// values.
		if (status == owner.stateNone)
		{
			// 依次处理所有上级文件夹
			owner.provider.getPathAt(path, owner.groupId);
			// Walks upward, calling insertPath for every ancestor, and stops once the path is "/".
			// For /a/b/c this inserts /a/b, /a and then /.
			File parent = file;
			while (parent.getPath() != null && !parent.getPath().equals("/"))
			{
				parent = parent.getParentFile();
				if (parent != null)
				{
					owner.provider.insertPath(parent.getPath(), owner.groupId);
				}
			}
			v.setTag(owner.stateSelected);
			holder.icon.setImageResource(R.drawable.file_enable_status);
		}
		else if (status == owner.stateSelected)
		{
			owner.provider.insertPath(path, owner.groupId);
			v.setTag(owner.stateNone);
			holder.icon.setImageResource(R.drawable.file_normal_status);
		}
		else if (status == owner.stateSelecting)
		{
			// Every stored path strictly beneath this one is passed to insertPath, then getPathAt
			// runs on the path itself and the state becomes selected.
			List<String> excludePaths = owner.provider.listPathsByType(owner.groupId);
			if (excludePaths != null)
			{
				for (String ePath : excludePaths)
				{
					// 判断是否是file的子路径
					if (!ePath.equals(path) && ePath.startsWith(path + "/"))
					{
						owner.provider.insertPath(ePath, owner.groupId);
					}
				}
			}
			owner.provider.getPathAt(path, owner.groupId);
			v.setTag(owner.stateSelected);
			holder.icon.setImageResource(R.drawable.file_enable_status);
		}
	}
	
}
