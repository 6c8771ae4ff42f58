/*
 * Adds one InputFilter after any filters the view already has, in every constructor, so filters
 * such as an XML maxLength keep working. For each inserted span the filter walks the code points,
 * drops those that isEmoji accepts, and returns the rest, or null when nothing was dropped.
 */
package com.zenbelix.app.pregnantinfant.Utils;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * An EditText that refuses emoji: typed or pasted text is kept without its emoji characters.
 */
public class NoEmojiEditText extends EditText {

    public NoEmojiEditText(Context context) {
        super(context);
        init();
    }

    public NoEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NoEmojiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        InputFilter[] filters = getFilters();
        // Copying into a longer array, rather than replacing it, keeps the existing filters ahead
        // of this one.
        InputFilter[] all = new InputFilter[filters.length + 1];
        System.arraycopy(filters, 0, all, 0, filters.length);
        all[filters.length] = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuilder kept = new StringBuilder();
                boolean changed = false;
                int i = start;
                while (i < end) {
                    // Stepping by code point keeps a surrogate pair together: a character above
                    // 0xFFFF has count 2 and is dropped or kept whole.
                    int codePoint = Character.codePointAt(source, i);
                    int count = Character.charCount(codePoint);
                    if (isEmoji(codePoint)) {
                        changed = true;
                    } else {
                        kept.append(source, i, i + count);
                    }
                    i += count;
                }
                // null keeps the source as it is.
                return changed ? kept.toString() : null;
            }
        };
        setFilters(all);
    }

    /**
     * Emoji and pictographs: the supplementary planes' symbols, the dingbats and misc symbols, the
     * variation selector and the joiner that glue emoji sequences.
     */
    private static boolean isEmoji(int codePoint) {
        // All bounds are inclusive; e.g. 0x1F600 lies in the first range and 0x2764 in the
        // dingbats range, while letters and CJK characters fall in none.
        return (codePoint >= 0x1F000 && codePoint <= 0x1FAFF)
                || (codePoint >= 0x2600 && codePoint <= 0x27BF)
                || (codePoint >= 0x2300 && codePoint <= 0x23FF)
                || (codePoint >= 0x2B00 && codePoint <= 0x2BFF)
                || codePoint == 0xFE0F || codePoint == 0x200D
                || (codePoint >= 0xE0000 && codePoint <= 0xE007F);
    }
}
