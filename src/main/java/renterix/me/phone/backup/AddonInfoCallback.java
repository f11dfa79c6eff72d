/*
 * Fills the channel detail screen from an app detail result delivered asynchronously. When the
 * value is present, it writes title, type, author, version, summary and rating into the owner's
 * views, starts the icon load, and labels the install button from the owner's install state. A
 * null value leaves every view unchanged.
 */
package renterix.me.phone.backup;

import cn.pellador.app.item.AppDetail;

import renterix.me.lib.model.Resource;
import renterix.me.lib.query.callback.AsyncResult;
import renterix.me.lib.util.Logger;
import renterix.me.phone.R;

final class AddonInfoCallback extends AsyncResult<AppDetail> {
    final ChannelDetailController owner;

    AddonInfoCallback(ChannelDetailController owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (value != null) {
            // The rating is halved for the star bar, while the text view shows the raw number: a
            // rating of 7 gives 3.5 stars and the text "7.0".
            float result = value.getRating() / 2.0f;
            owner.ratingBar.setRating(result);
            owner.nameView.setText(value.getTitle());
            owner.typeView.setText(value.getType());
            owner.authorView.setText(value.getAuthor());
            owner.versionView.setText(value.getVersion());
            owner.descriptionView.setText(value.getSummary());
            owner.ratingTextView.setText(String.valueOf(value.getRating()));
            // The resource and loadPicture use the same key string, and the loaded bitmap reaches
            // the thumbnail view through ChannelPicCallback.
            Resource resource = new Resource("addons_channel_pic", value.getIcon(), -1);
            owner.loadPicture(resource, "addons_channel_pic");
            // Only state 1 gives the uninstall label; any other value, including the default 0,
            // shows install.
            if (owner.installState == 1) {
                owner.installButton.setText(owner.activity.getResources().getString(R.string.unstall));
            } else {
                owner.installButton.setText(owner.activity.getResources().getString(R.string.install));
            }
            Logger.info("ChannelDetailController", "addons star" + result);
        }
    }

}
