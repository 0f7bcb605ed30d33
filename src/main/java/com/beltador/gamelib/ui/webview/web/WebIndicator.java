/*
 * Builds the top of a page in code: a white row 48dp high with a back glyph, a centered one-line
 * title and an exit glyph, above a horizontal progress bar 2dp high. The back glyph starts hidden,
 * and the getters let other code show it, drive the progress bar and change the title bar.
 * WebLayout attaches the click listeners to the back and exit glyphs.
 */
package com.beltador.gamelib.ui.webview.web;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The top of a page: a title bar (back, title, exit) over a thin progress bar.
 */
public class WebIndicator extends LinearLayout {
    private final LinearLayout titleBar;
    private final TextView backView;
    private final TextView titleView;
    private final TextView exitView;
    private final ProgressBar progressBar;

    public WebIndicator(Context context) {
        super(context);
        setOrientation(VERTICAL);
        // The density is cut to a whole number, so on a 2.75 screen one dp counts as 2 pixels and
        // on a 1.5 screen as 1.
        int dp = (int) getResources().getDisplayMetrics().density;

        titleBar = new LinearLayout(context);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.setBackgroundColor(Color.WHITE);
        backView = button(context, "\u2039", 16 * dp);
        // Gone, not just invisible, so at first the title bar holds only the title and the exit
        // glyph.
        backView.setVisibility(GONE);
        titleView = new TextView(context);
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(17);
        titleView.setSingleLine();
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setGravity(Gravity.CENTER);
        exitView = button(context, "\u00d7", 16 * dp);
        titleBar.addView(backView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        // Width 0 with weight 1 gives the title all the space left between the two glyphs.
        titleBar.addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        titleBar.addView(exitView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(titleBar, new LayoutParams(LayoutParams.MATCH_PARENT, 48 * dp));

        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // Spans the full width; its range runs from 0 to the ProgressBar default maximum of 100.
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, 2 * dp));
    }

    /**
     * Makes a dark gray 24sp glyph, centered, with the given left and right padding in pixels.
     */
    private static TextView button(Context context, String text, int padding) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(24);
        view.setTextColor(Color.DKGRAY);
        view.setGravity(Gravity.CENTER);
        view.setPadding(padding, 0, padding, 0);
        return view;
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    public LinearLayout getTitleBar() {
        return titleBar;
    }

    public TextView getBackView() {
        return backView;
    }

    /**
     * Package-private, so only code in this package can reach the exit view.
     */
    TextView getExitView() {
        return exitView;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }
}
