/*
 * Fills a SourcesTypeAdapter with the R.array.media_sources_type labels and marks the index from
 * "extra.type", or 0 when the extra is absent. A tap returns the tapped row's index with RESULT_OK
 * and finishes.
 */
package renterix.me.phone.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import renterix.me.phone.R;

/**
 * Lists the content types of a share with the one given as "extra.type" marked; a tap hands the
 * chosen index back as "extra.type".
 */
public class ManagerSourcesTypeActivity extends BaseTitleActivity implements AdapterView.OnItemClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.manager_sources_type_activity);
		initTitleBar();
		titleView.setText(R.string.genre);
		rightButton.setVisibility(View.GONE);
		SourcesTypeAdapter adapter = new SourcesTypeAdapter(this, this);
		adapter.setItemsArray(getResources().getStringArray(R.array.media_sources_type), false);
		// The index follows the order of the label array, so the caller's type value must use that
		// same order.
		adapter.selectPosition(getIntent().getIntExtra("extra.type", 0));
		ListView listView = (ListView) findViewById(R.id.sources_type_list);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent data = new Intent();
		// The position is the index into media_sources_type; tapping the third row returns 2.
		data.putExtra("extra.type", position);
		setResult(RESULT_OK, data);
		finish();
	}
}
