/*
 * Lists strings in a dialog and reports to a ChoiceListener either the tapped row's position or a
 * cancel. onCreate builds the rows from the items list. The cancelOnDismiss flag decides whether a
 * dismissal reports onCancel.
 */
package renterix.me.phone.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.List;

import renterix.me.phone.R;

public final class SingleChoiceDialog extends Dialog implements
        AdapterView.OnItemClickListener {
    public ListView listView;
    public List<String> items;
    public Context context;
    public ChoiceListener listener;
    public ArrayAdapter<String> adapter;
    /**
     * Stays true unless a row is tapped. Back, an outside touch and an explicit dismiss all pass
     * through dismiss, so each of them reports onCancel.
     */
    public boolean cancelOnDismiss = true;

    public SingleChoiceDialog(Context context, List<String> items,
            ChoiceListener listener) {
        super(context);
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.view_dialog_donotshow);

        listView = (ListView) findViewById(R.id.donotshow_list);
        listView.setOnItemClickListener(this);
        adapter = new ArrayAdapter<String>(context,
                R.layout.view_dialog_donotshow_item, R.id.donotshow_text,
                items);
        listView.setAdapter(adapter);
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view,
            int position, long id) {
        if (listener != null) {
            listener.onChoose(position);
        }
        // Cleared before dismissing so this close is not reported as a cancel. It is never set
        // back, so showing the same dialog again reports no cancel.
        cancelOnDismiss = false;
        dismiss();
    }

    @Override
    public final void dismiss() {
        if (cancelOnDismiss && listener != null) {
            listener.onCancel();
        }
        super.dismiss();
    }
}
