/*
 * Handles taps in a SubtitleStylePopup list, and the popup's mode decides what the row sets: 0 the
 * typeface, 1 the font style, 2 the colour. Each branch marks the row in the popup's adapter,
 * commits the index to shared preferences and refreshes the list. It then restyles the popup's
 * subtitle preview. Typeface and style are applied together, so each branch reads the index the
 * other one saved. The preview is then laid out again, centred at the bottom with the saved
 * margin.
 */
package renterix.me.phone.dialog;

import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import renterix.me.lib.util.MediaUtils;

final class StyleItemClickListener implements AdapterView.OnItemClickListener {
    final SubtitleStylePopup popup;

    StyleItemClickListener(SubtitleStylePopup param) {
        popup = param;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view,
            int position, long id) {
        switch (popup.mode) {
            case 0:
                popup.adapter.selectPosition(position);
                // commit writes synchronously, so the new index is saved before the preview is
                // restyled.
                popup.editor.putInt("subtypeface.index", position);
                popup.editor.commit();
                popup.adapter.notifyDataSetChanged();

                // The style saved by mode 1 supplies the style argument. Typeface row 2 with saved
                // style 3 uses TYPEFACES[2] and TYPEFACE_INDEXES[3], then adds fake bold and skew.
                int font = popup.prefs.getInt("subfonts.index", 0);
                Typeface newTypeface = MediaUtils.TYPEFACES[position];
                int typefaceStyle = MediaUtils.TYPEFACE_INDEXES[font];
                popup.subtitleView
                        .setTypeface(newTypeface, typefaceStyle);

                // 1: 粗体, 2: 斜体, 3: 粗斜体
                switch (font) {
                    case 1:
                        popup.subtitleView.getPaint().setFakeBoldText(true);
                        break;
                    case 2:
                        popup.subtitleView.getPaint().setTextSkewX(-0.5f);
                        break;
                    case 3:
                        popup.subtitleView.getPaint().setTextSkewX(-0.5f);
                        popup.subtitleView.getPaint().setFakeBoldText(true);
                        break;
                    default:
                        popup.subtitleView.getPaint().setTextSkewX(0f);
                        popup.subtitleView.getPaint().setFakeBoldText(false);
                        break;
                }

                // Fresh params each time: full width, wrapped height, centred and aligned to the
                // parent bottom, with the saved subtitlebottom value as a pixel margin.
                int bottom = popup.prefs.getInt("subtitlebottom", 0);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.bottomMargin = bottom;
                popup.subtitleView.setGravity(Gravity.CENTER_HORIZONTAL);
                popup.subtitleView.setLayoutParams(params);

                break;

            case 1:
                popup.adapter.selectPosition(position);
                popup.editor.putInt("subfonts.index", position);
                popup.editor.commit();
                popup.adapter.notifyDataSetChanged();

                // Mirrors mode 0: the saved typeface index is combined with the tapped style
                // index.
                int typeface = popup.prefs.getInt("subtypeface.index", 0);
                Typeface eTypeface = MediaUtils.TYPEFACES[typeface];
                int finalTypefaceStyle = MediaUtils.TYPEFACE_INDEXES[position];
                popup.subtitleView.setTypeface(eTypeface, finalTypefaceStyle);

                switch (position) {
                    case 1:
                        popup.subtitleView.getPaint().setFakeBoldText(true);
                        break;
                    case 2:
                        popup.subtitleView.getPaint().setTextSkewX(-0.5f);
                        break;
                    case 3:
                        popup.subtitleView.getPaint().setTextSkewX(-0.5f);
                        popup.subtitleView.getPaint().setFakeBoldText(true);
                        break;
                    default:
                        popup.subtitleView.getPaint().setTextSkewX(0f);
                        popup.subtitleView.getPaint().setFakeBoldText(false);
                        break;
                }

                int bottom1 = popup.prefs.getInt("subtitlebottom", 0);
                RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                params1.addRule(RelativeLayout.CENTER_HORIZONTAL);
                params1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params1.bottomMargin = bottom1;
                popup.subtitleView.setGravity(Gravity.CENTER_HORIZONTAL);
                popup.subtitleView.setLayoutParams(params1);
                break;
            // The popup sets the colour and redoes the layout; control then falls into default and
            // stops.
            case 2:
                popup.adapter.selectPosition(position);
                popup.editor.putInt("subcolor.index", position);
                popup.editor.commit();
                popup.adapter.notifyDataSetChanged();
                popup.applySubtitleColor(position);
            default:
                break;
        }
    }
}
