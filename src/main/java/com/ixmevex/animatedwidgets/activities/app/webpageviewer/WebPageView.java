/*
 * Shows a web page inside a layout, with a weather-themed background and a loading indicator. The
 * constructor finds the WebView, toolbar title and progress bar in the given parent view. It then
 * paints the parent with a full-height gradient chosen by an int theme, sets the title text and
 * starts loading the URL, all in that order. After construction, the only activity is the
 * WebViewClient callback, which hides the progress bar when a page finishes loading.
 */
package com.ixmevex.animatedwidgets.activities.app.webpageviewer;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixmevex.animatedwidgets.activities.app.weatherapp.WeatherAppBackgroundColorTheme;
import com.ixmevex.animatedwidgets.activities.common.WeatherConditionDrawable;
import com.ixmevex.animatedwidgets.util.validation.Validator;
import com.ixmevex.weatherapp.R;

/**
 * The WebPage view.
 */
class WebPageView {

    private final WebView webView;
    private final TextView toolbarTitle;
    private final ProgressBar progressBar;

    private final WeatherConditionDrawable weatherConditionDrawable;
    /**
     * Raw theme number; it is converted to a WeatherAppBackgroundColorTheme only when the
     * background is built in setBackground.
     */
    private final int nBackgroundColorTheme;
    private final String url;
    private final String title;

    private final View parentView;


    WebPageView(final View parentView, final WeatherConditionDrawable weatherConditionDrawable,
                final int nBackgroundColorTheme, final String url, final String title) {
        Validator.validateNotNull(parentView, "parentView");
        Validator.validateNotNullOrEmpty(url, "url");
        Validator.validateNotNullOrEmpty(title, "title");

        this.url = url;
        this.title = title;
        this.weatherConditionDrawable = weatherConditionDrawable;
        this.nBackgroundColorTheme = nBackgroundColorTheme;
        this.parentView = parentView;
        this.webView = parentView.findViewById(R.id.web_view);
        this.toolbarTitle = parentView.findViewById(R.id.toolbar_title);
        this.progressBar = parentView.findViewById(R.id.progress);

        // These three calls read the fields assigned above, so they must stay after every
        // assignment. Loading starts here, so callers need no separate start call after
        // construction.
        this.setBackground();
        this.setTitle();
        this.loadUrl();
    }

    private void setBackground() {
        final WeatherAppBackgroundColorTheme weatherAppBackgroundColorTheme =
                WeatherAppBackgroundColorTheme.toWeatherAppBackgroundColor(nBackgroundColorTheme);
        // The int theme is mapped to the enum first, then makeFullDrawable turns it into a linear
        // gradient that becomes the whole parent view's background.
        parentView.setBackground(
                weatherConditionDrawable.makeFullDrawable(weatherAppBackgroundColorTheme));
    }

    private void setTitle() {
        toolbarTitle.setText(title);
    }

    private void loadUrl(){
        // The client is installed before loadUrl so the callback is already in place when the
        // first page finishes.
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
            }
        });
        webView.loadUrl(url);
    }
}
