/*
 * Builds a styled copy of a text where every case-insensitive match of each keyword is colored
 * red. Each keyword is compiled as a regular expression after its '*', '(' and ')' are escaped.
 * Matches are found in the original string, so their offsets index the same characters in the
 * builder.
 */
package app.util;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HighlightUtils {

    public static SpannableStringBuilder highlightKeywords(final String content, String[] keywords) {
        int sLength = keywords.length;
        String[] strings = new String[sLength];
        // Escapes are written into this copy, so the caller's keywords array is left unchanged.
        System.arraycopy(keywords, 0, strings, 0, keywords.length);
        SpannableStringBuilder style = new SpannableStringBuilder(content);
        for (int i = 0; i < sLength; i++) {
            if (strings[i].contains("*") || strings[i].contains("(") || strings[i].contains(")")) {
                String search = "";
                char[] searchChars = strings[i].toCharArray();
                for (int j = 0; j < searchChars.length; j++) {
                    // For example "a(b)" becomes "a\(b\)". Any other character is kept as regex
                    // syntax.
                    if (searchChars[j] == '*' || searchChars[j] == '(' || searchChars[j] == ')')
                        search += "\\" + String.valueOf(searchChars[j]);
                    else
                        search += String.valueOf(searchChars[j]);
                }
                strings[i] = search;
            }
            try {
                Pattern p = Pattern.compile("(?i)" + strings[i]);
                Matcher m = p.matcher(content);
                while (m.find()) {
                    style.setSpan(new ForegroundColorSpan(Color.parseColor("#ff5656")), m.start(), m.end(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            } catch (Exception e) {
                // A keyword that fails to compile is logged and skipped, and later keywords are
                // still processed.
                e.printStackTrace();
            }
        }
        return style;
    }
}
