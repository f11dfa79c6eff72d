/*
 * Shows a loaded rating on the detail screen: a null value counts as 0, the star bar gets half the
 * value and the text the full value, so 9 gives 4.5 stars and "9.0".
 */
package renterix.me.phone.backup;

import renterix.me.lib.query.callback.AsyncResult;

final class RatingCallback extends AsyncResult<Float> {

    final ChannelDetailController owner;

    RatingCallback(ChannelDetailController owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        float rating = value == null ? 0F : value;
        float result = rating / 2.0f;
        owner.ratingBar.setRating(result);
        owner.ratingTextView.setText(String.valueOf(rating));
    }

}
