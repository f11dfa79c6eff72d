/*
 * Delivers an asynchronously loaded list of audio track names to an AudioSelectController. When
 * run, it marks as selected the entry equal to the audio name playing now, then makes the names
 * the adapter's items and attaches the adapter to the list view.
 */
package renterix.me.phone.backup;

import java.util.List;

import renterix.me.lib.query.callback.AsyncResult;

 final class AudioListCallback extends AsyncResult<List<String>> {
    final AudioSelectController controller;
    final String selectedAudio;

    AudioListCallback(AudioSelectController controller, String selectedAudio) {
        super();
        this.controller = controller;
        this.selectedAudio = selectedAudio;
    }

    @Override
    public final void run() {
        // A null result leaves the list and its selection untouched.
        if (value != null) {
            if (this.selectedAudio != null) {
                for (int i = 0; i < value.size(); i++) {
                    String audioName = value.get(i);
                    if (this.selectedAudio.equals(audioName)) {
                        controller.adapter.selectPosition(i);
                        // Only the first equal name is selected; if nothing matches, or
                        // selectedAudio is null, the adapter keeps whatever selection it had.
                        break;
                    }
                }
            }
            controller.adapter.setItems((List) value, false);
            controller.listView.setAdapter(controller.adapter);
        }
    }
}
