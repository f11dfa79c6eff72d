/*
 * Builds a FileListController over the file list, sets its source type from "add.type.extra" and
 * loads it. The lifecycle callbacks call static FileListController hooks, so that state belongs to
 * the class and not to this controller instance. finishEditing and the right button both end in
 * controller.reload. The hardware back button reloads while the controller is busy and otherwise
 * steps back through it.
 */
package renterix.me.phone.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import renterix.me.phone.R;
import renterix.me.phone.backup.FileListController;

/**
 * Chooses the folders that the local video scan covers ("add.type.extra" is the path group). The
 * storage list comes first and a folder opens its sub-folders; leaving the storage list, or the
 * confirm button, hands the added and removed paths back as result 0.
 */
public class AddMediaActivity extends BaseTitleActivity {

    private FileListController controller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_media_activity);
        initTitleBar();
        titleView.setText(R.string.menu_add_media);
        rightButton.setImageResource(R.drawable.ic_confirm);
        controller = new FileListController(this, new Handler());
        // The type falls back to 0 when the caller passes no extra.
        controller.setSourceType(getIntent().getIntExtra("add.type.extra", 0));
        controller.bindListView((ListView) findViewById(R.id.file_list));
        controller.refresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen first cancels the controller's pending work and then runs the
        // static resume hook.
        controller.cancel();
        FileListController.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        FileListController.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        FileListController.onDestroy();
    }

    @Override
    protected void finishEditing() {
        // Ending the screen takes the same path as the confirm button below, so both call reload
        // instead of finish.
        controller.reload();
    }

    @Override
    protected void showConfirmDialog() {
        controller.reload();
    }

    /**
     * Inside a folder, back goes up one level; at the storage list it ends the screen.
     */
    @Override
    public void onBackPressed() {
        // While the controller is busy, back reloads instead of stepping back.
        if (controller.isBusy()) {
            controller.reload();
        } else {
            controller.goBack();
        }
    }
}
