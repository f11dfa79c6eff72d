/*
 * Caches the three child views of one category row, so CategoryAdapter can rebind a recycled row
 * without searching its layout again.
 */
package renterix.me.phone.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class CategoryHolder {
    final CategoryAdapter adapter;

    TextView nameView;
    TextView countView;
    ImageView checkIcon;

    public CategoryHolder(CategoryAdapter adapter) {
        this.adapter = adapter;
    }
}
