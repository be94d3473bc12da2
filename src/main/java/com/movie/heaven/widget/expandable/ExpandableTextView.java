/*
 * Shows text collapsed to four lines with an ellipsis and toggles between collapsed and full on
 * tap. setContent builds the displayed text and resets it to collapsed. It can turn each
 * [title](value) pair into a clickable span that shows only the title and reports both title and
 * value to the listener. applyLines is the single place that maps needExpend and expanded onto max
 * lines and ellipsis, and every state change goes through it. needSelf is read only inside
 * setContent, so it must be set before the content is given.
 */
package com.movie.heaven.widget.expandable;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.movie.heaven.widget.expandable.app.LinkType;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 可展开的文字：内容超过 4 行时收起，点击展开/收起（setNeedExpend(false) 则总是全部显示）。
 * setNeedSelf(true) 时内容里的 [标题](值) 显示为可点的“标题”，点击回调 LinkType.SELF
 */
public class ExpandableTextView extends TextView {

    private static final int COLLAPSED_LINES = 4;
    /**
     * Group 1 is the bracketed title and group 2 the parenthesised value. Neither may contain its
     * own closing bracket.
     */
    private static final Pattern SELF_PATTERN = Pattern.compile("\\[([^\\]]*)\\]\\(([^)]*)\\)");

    private boolean needSelf = false;
    private boolean needExpend = true;
    private boolean expanded = false;
    /**
     * Defaults to the view's text colour at construction. It is read each time a span draws, so a
     * change shows on the next redraw of existing links.
     */
    private int selfTextColor;
    private OnLinkClickListener linkClickListener;

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        selfTextColor = getCurrentTextColor();
        // A tap anywhere on the view flips the state; it does nothing while expanding is turned
        // off.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (needExpend) {
                    expanded = !expanded;
                    applyLines();
                }
            }
        });
    }

    public void setContent(String content) {
        if (content == null) content = "";
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (needSelf) {
            Matcher matcher = SELF_PATTERN.matcher(content);
            int last = 0;
            while (matcher.find()) {
                // Copies the plain text between the previous match and this one. Example: "see
                // [A](x) now" yields "see ", then a span showing "A", then " now". The value x is
                // reachable only through the click.
                builder.append(content, last, matcher.start());
                final String title = matcher.group(1);
                final String value = matcher.group(2);
                int start = builder.length();
                builder.append(title);
                builder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        if (linkClickListener != null) {
                            linkClickListener.onLinkClickListener(LinkType.SELF, title, value);
                        }
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setColor(selfTextColor);
                    }
                }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                last = matcher.end();
            }
            builder.append(content, last, content.length());
            // LinkMovementMethod dispatches taps to ClickableSpan; it is installed only when links
            // are parsed.
            setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            builder.append(content);
        }
        // Every new content starts collapsed, whatever the previous state was.
        expanded = false;
        setText(builder);
        applyLines();
    }

    private void applyLines() {
        if (needExpend && !expanded) {
            setMaxLines(COLLAPSED_LINES);
            setEllipsize(TextUtils.TruncateAt.END);
        } else {
            setMaxLines(Integer.MAX_VALUE);
            setEllipsize(null);
        }
    }

    public void setNeedSelf(boolean needSelf) {
        this.needSelf = needSelf;
    }

    /**
     * Reapplied at once, so turning it off expands text that is already shown.
     */
    public void setNeedExpend(boolean needExpend) {
        this.needExpend = needExpend;
        applyLines();
    }

    public void setSelfTextColor(int selfTextColor) {
        this.selfTextColor = selfTextColor;
    }

    public void setLinkClickListener(OnLinkClickListener linkClickListener) {
        this.linkClickListener = linkClickListener;
    }

    public interface OnLinkClickListener {
        void onLinkClickListener(LinkType type, String title, String url);
    }
}
