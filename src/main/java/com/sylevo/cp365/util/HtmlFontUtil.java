package com.sylevo.cp365.util;

import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;

import org.xml.sax.XMLReader;

/**
 * Builds HTML fragments with a colour and a text size and turns them into styled text. Html knows
 * no font size, so the size travels in a tag of its own, "size" followed by the pixels, which
 * toSpannable turns into an AbsoluteSizeSpan.
 */
public class HtmlFontUtil {

    /**
     * An empty color leaves the text in the view's own colour.
     */
    public String fontText(String color, int sizePx, String text) {
        // The text is HTML-escaped so < and & show as typed. For example, fontText("#ff0000", 30,
        // "a") gives <font color="#ff0000"><size30>a</size30></font>.
        String html = "<size" + sizePx + ">" + TextUtils.htmlEncode(text) + "</size" + sizePx + ">";
        if (TextUtils.isEmpty(color)) {
            return html;
        }
        return "<font color=\"" + color + "\">" + html + "</font>";
    }

    public Spannable toSpannable(String html) {
        // fromHtml hands every tag it does not know to this handler, both opening and closing.
        // Size tags come here, while font is handled by fromHtml itself.
        return new SpannableString(Html.fromHtml(html, null, new Html.TagHandler() {
            @Override
            public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
                if (!tag.matches("(?i)size\\d+")) {
                    return;
                }
                if (opening) {
                    // An empty marker span records where the sized text begins.
                    output.setSpan(new SizeStart(), output.length(), output.length(), Spanned.SPAN_MARK_MARK);
                } else {
                    // The last marker returned is taken as the one opened by this closing tag.
                    SizeStart[] starts = output.getSpans(0, output.length(), SizeStart.class);
                    if (starts.length > 0) {
                        SizeStart last = starts[starts.length - 1];
                        int start = output.getSpanStart(last);
                        output.removeSpan(last);
                        // Sized text with no characters gets no span, because a zero-length
                        // SPAN_EXCLUSIVE_EXCLUSIVE span makes setSpan throw.
                        if (start < output.length()) {
                            // substring(4) drops "size" and leaves the pixels, so "size30" gives
                            // 30.
                            output.setSpan(new AbsoluteSizeSpan(Integer.parseInt(tag.substring(4))), start,
                                    output.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                }
            }
        }));
    }

    private static class SizeStart {
    }
}
