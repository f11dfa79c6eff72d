/*
 * Handles a tap on one AddChannelAdapter channel. An enabled channel opens ProgramListActivity
 * with its id and name in a Bundle. A disabled one is packed into a PlaybackRecord and handed to
 * the owner's addSystemChannel. Each branch first records a MobclickAgent event with the owner's
 * context3.
 */
package renterix.me.phone.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

import cn.pellador.app.item.AppItem;
import renterix.me.lib.model.PlaybackRecord;
import renterix.me.lib.model.Subtitle;
import renterix.me.phone.activity.ProgramListActivity;

final class ChannelClickListener2 implements View.OnClickListener {
    final AddChannelAdapter owner;
    final AppItem channel;

    ChannelClickListener2(AddChannelAdapter owner, AppItem channel) {
        this.owner = owner;
        this.channel = channel;
    }

    @Override
    public final void onClick(View v) {
        if (channel.isEnabled()) {
        	MobclickAgent.onEvent(owner.context3, "programlist", "other_channle_page");
            // context3 must be an Activity, because it is cast here to build the intent and again
            // to start it with request code 1, which the launching Activity later sees in
            // onActivityResult.
            Intent intent = new Intent((Activity) owner.context3, ProgramListActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("channel_id", channel.getCategory());
            bundle.putString("channel_name", channel.getIconUrl());
            intent.putExtras(bundle);
            ((Activity) owner.context3).startActivityForResult(intent, 1);
		}else {
			MobclickAgent.onEvent(owner.context3, "install_channel", "other_channle_page");
			// The record gets a subtitle with null language, id -1 and source "Channel", and its
			// name is the channel's category, the same value passed as the second argument to
			// addSystemChannel.
			Subtitle subtitle = new Subtitle();
			subtitle.setLanguage(null);
			subtitle.setId(Integer.valueOf(-1));
			subtitle.setSource("Channel");
			PlaybackRecord item=new PlaybackRecord();
			item.setDirectory(false);
			item.setName(channel.getCategory());
			item.setPath(channel.getPath());
			item.setSubtitle(subtitle);
			item.setDuration(channel.getSize());
			owner.addSystemChannel(item, channel.getCategory());
		}
    }
}
