/*
 * Renders each download task as a row with a name, file-type icon, progress bar, percent, size,
 * speed, estimated time and an action icon chosen by the task's status code. getView reads all
 * figures from the task and its item, tags each widget with a per-task key, then switches on the
 * status to pick the action icon, progress drawable and which texts are visible. One looping
 * animation, loaded in the constructor, is shared by every row in status 6.
 */
package renterix.me.phone.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import renterix.me.lib.download.AsyncDownloadTask;
import renterix.me.lib.util.Logger;
import renterix.me.lib.util.MediaUtils;
import renterix.me.phone.R;

public final class DownloadListAdapter extends BaseListAdapter<AsyncDownloadTask> {
    /**
     * Loaded once per adapter and set to restart endlessly; every row in status 6 runs this same
     * instance on its action icon.
     */
    public Animation loadingAnimation;

    public DownloadListAdapter(Context context) {
        super(context);
        if (loadingAnimation == null) {
            loadingAnimation = AnimationUtils.loadAnimation(context, R.anim.progress_indeterminate_anim);
            loadingAnimation.setRepeatMode(Animation.RESTART);
            loadingAnimation.setRepeatCount(Animation.INFINITE);
        }
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        DownloadViewHolder2 holder;
        if (convertView == null) {
            // Passing the parent with attachToRoot false applies the layout's params from the
            // parent while leaving attachment to the list.
            convertView = inflater.inflate(R.layout.download_list_item, parent, false);
            holder = new DownloadViewHolder2(this);
            holder.nameText = (TextView) convertView.findViewById(R.id.download_name);
            holder.percentText = (TextView) convertView.findViewById(R.id.percent);
            holder.sizeText = (TextView) convertView.findViewById(R.id.size);
            holder.speedText = (TextView) convertView.findViewById(R.id.speed);
            holder.typeIcon = (ImageView) convertView.findViewById(R.id.type_icon);
            holder.actionIcon = (ImageView) convertView.findViewById(R.id.action_icon);
            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progressbar);
            holder.timeText = (TextView) convertView.findViewById(R.id.estimate_time);
            convertView.setTag(holder);
        } else {
            holder = (DownloadViewHolder2) convertView.getTag();
        }
        // The values come from the getters as named here: the item's last-played value serves as
        // the total and its size as the downloaded amount, while the task's progress is the
        // percent and its size is the speed.
        AsyncDownloadTask task = items.get(position);
        String type = task.getUrl();
        int state = task.getStatus();
        long total = task.getItem().getLastPlayed();
        long progress = task.getItem().getSize();
        long percent = task.getProgress();
        long speed = task.getSize();

        // The item's genre value is the per-task key, and each tag below is that key plus a
        // suffix. With key "k" the bar is tagged "kprogress", the percent text "kpercent" and the
        // action icon "kstaus".
        String fileKey = task.getItem().getGenre();
        // percent is cast to int for the bar; a value of 42 sets the bar to 42 and the text to
        // "42%".
        holder.progressBar.setProgress((int) percent);
        holder.progressBar.setTag(fileKey + "progress");
        holder.percentText.setText(percent + "%");
        holder.percentText.setTag(fileKey + "percent");
        // For the addons_video type, size and estimated time are hidden with INVISIBLE, which
        // keeps their space in the row. Every other type shows downloaded/total sizes and a time
        // worked out from total, downloaded amount and speed.
        if ("addons_video".equals(type)) {
            holder.sizeText.setVisibility(View.INVISIBLE);
            holder.timeText.setVisibility(View.INVISIBLE);
        } else {
            holder.sizeText.setVisibility(View.VISIBLE);
            holder.sizeText.setText(MediaUtils.formatFileSize(progress) + "/" + MediaUtils.formatFileSize(total));
            holder.timeText.setVisibility(View.VISIBLE);
            holder.sizeText.setTag(fileKey + "size");
            holder.timeText.setText(MediaUtils.formatTime(total, progress, speed));
            holder.timeText.setTag(fileKey + "time");
        }
        holder.speedText.setText(MediaUtils.formatFileSize(speed) + "/s");
        holder.speedText.setTag(fileKey + "speed");
        holder.actionIcon.setTag(fileKey + "staus");
        // 赋值图标
        String fileName = task.getItem().getTitle();
        String extension = MediaUtils.getFileExtension(fileName);
        // Video files and the listed extensions get the video icon, and image files get the image
        // icon. Any other file sets no icon, so a recycled row keeps the one it had.
        if (MediaUtils.isVideoFile(fileName) || "iso".equals(extension) || "bdmv".equals(extension)
                || "ifo".equals(extension) || "bdav".equals(extension) || "dvdvr".equals(extension) || "bdm".equals(extension)) {
            holder.typeIcon.setImageResource(R.drawable.ic_file_type_video);
        } else if (MediaUtils.isImageFile(fileName)) {
            holder.typeIcon.setImageResource(R.drawable.ic_file_type_image);
        }
        holder.nameText.setText(fileName);
        Logger.info("DownloadListAdapter", "name = " + fileName + ",state=" + state);
        Context context = this.context;
        // Each status branch sets the action icon, progress drawable and speed/time visibility
        // together. A status outside 0, 1, 2, 3, 5 and 6 changes none of them, leaving whatever
        // the recycled row showed.
        switch (state) {
            case 1:
            case 5: {
                // Clearing first stops a spinning animation left on a row recycled from status 6.
                holder.actionIcon.clearAnimation();
                holder.progressBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.progress_sytle));
                if ("udx".equals(type))
                    holder.actionIcon.setImageResource(R.drawable.icon_refresh_udx_selector);
                else
                    holder.actionIcon.setImageResource(R.drawable.icon_pause_selector);
                holder.actionIcon.setImageResource(R.drawable.ic_pause);
                holder.speedText.setVisibility(View.VISIBLE);
                // addons_video rows keep the time hidden even in this status, matching the earlier
                // INVISIBLE setting.
                if (!"addons_video".equals(type)) {
                    holder.timeText.setVisibility(View.VISIBLE);
                }
                break;
            }
            case 2: {
                holder.actionIcon.clearAnimation();
                holder.progressBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.progress_sytle));
                holder.actionIcon.setImageResource(R.drawable.icon_pause_selector);
                holder.speedText.setVisibility(View.GONE);
                holder.timeText.setVisibility(View.GONE);
                break;
            }
            case 3: {
                holder.actionIcon.clearAnimation();
                // Status 3 is the only branch that uses the recording_progress_bar drawable and
                // the refresh icon.
                holder.progressBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.recording_progress_bar));
                holder.actionIcon.setImageResource(R.drawable.icon_refresh_selector);
                holder.speedText.setVisibility(View.GONE);
                holder.timeText.setVisibility(View.GONE);
                break;
            }
            case 0: {
                holder.actionIcon.clearAnimation();
                holder.progressBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.progress_sytle));
                holder.actionIcon.setImageResource(R.drawable.icon_finish_selector);
                holder.speedText.setVisibility(View.GONE);
                holder.timeText.setVisibility(View.GONE);
                break;
            }
            case 6: {
                // Status 6 starts the shared looping animation and shows the speed but hides the
                // time.
                holder.actionIcon.startAnimation(loadingAnimation);
                holder.progressBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.progress_sytle));
                holder.actionIcon.setImageResource(R.drawable.v_icon_loading_selector);
                holder.speedText.setVisibility(View.VISIBLE);
                holder.timeText.setVisibility(View.GONE);
                break;
            }
            default: {
                break;
            }
        }
        return convertView;
    }
}
