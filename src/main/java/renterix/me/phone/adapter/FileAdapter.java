/*
 * Lists files for a path group and marks each row's icon with one of three states by comparing the
 * file's path with the paths stored for that group in the backup path DAO. The state is kept as an
 * Integer tag on the icon. A FileClickListener attached to each row reads and changes that tag,
 * and the stored paths, when the icon is tapped.
 */
package renterix.me.phone.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.List;

import renterix.me.lib.database.dao.PathDao;
import renterix.me.lib.dao.sqlite.DaoProvider;
import renterix.me.phone.R;

public final class FileAdapter extends BaseListAdapter<File>
{

	PathDao provider;
	int groupId;
	/**
	 * These three values are the icon tag states, and FileClickListener compares tags against
	 * them, so they must stay distinct.
	 */
	int stateNone = 0;
	int stateSelecting = 1;
	int stateSelected = 2;

	public FileAdapter(Context context, int groupId)
	{
		super(context);
		provider = DaoProvider.getBackupDao(context);
		this.groupId = groupId;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		FileViewHolder2 holder = null;
        if (convertView == null)
        {
        	convertView = inflater.inflate(R.layout.backup_file, null);
        	holder = new FileViewHolder2(this);
        	holder.name = (TextView) convertView.findViewById(R.id.backup_file_name);
        	holder.icon = (ImageView) convertView.findViewById(R.id.backup_file_icon);
            convertView.setTag(holder);
        }
        else
        {
        	holder = (FileViewHolder2) convertView.getTag();
        }
        // A null file or name returns the row untouched, so a recycled row keeps its previous
        // content.
        File file = (File) getItem(position);
        if (file == null || file.getName() == null)
        {
    		return convertView;
        }
        holder.name.setText(file.getName());
        // Tag, listener and icon are reset before matching so a recycled row never keeps another
        // file's state.
        holder.icon.setTag(stateNone);
        holder.icon.setOnClickListener(new FileClickListener(this, file, holder));
        holder.icon.setImageResource(R.drawable.file_normal_status);
        
        // The stored paths are queried on every getView call, and the first entry in list order
        // that matches decides the state.
        List<String> excludePaths = provider.listPathsByType(groupId);
        if(excludePaths != null){
    		for (String path : excludePaths) {
    			if(path.equals(file.getPath())){
    				holder.icon.setTag(stateSelected);
    		        holder.icon.setImageResource(R.drawable.file_enable_status);
    		        return convertView;
    			}
    			// Appending "/" limits the match to descendants. For file /sdcard/DCIM, the path
    			// /sdcard/DCIM/Camera marks it selecting, while /sdcard/DCIM2 does not.
    			if(path.startsWith(file.getPath()+"/")){
    				holder.icon.setTag(stateSelecting);
    		        holder.icon.setImageResource(R.drawable.file_select_status);
    		        return convertView;
    			}
    		}
        }
        return convertView;
	}
	
}
