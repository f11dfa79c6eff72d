/*
 * Both constructors end in the attrs one, which sets MAX_LINES and an end ellipsis after the
 * attributes are applied, so a maxLines given in XML is overridden.
 */
package renterix.me.phone.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A title that folds onto a second line when it is long, and ends with an ellipsis past that.
 */
public class FoldingLineTextView extends TextView {

    static final int MAX_LINES = 2;

    public FoldingLineTextView(Context context) {
        this(context, null);
    }

    public FoldingLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxLines(MAX_LINES);
        setEllipsize(TextUtils.TruncateAt.END);
    }
}
