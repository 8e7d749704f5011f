/*
 * Robolectric test that follows the drawer from the main screen to the about screen, then from
 * each of that screen's two buttons to the web page viewer. It checks each started activity
 * through its Intent, then builds that activity from the same Intent to inspect what it shows.
 * openPage does this for one button, checking the toolbar title and that the last URL loaded in
 * the WebView contains the given part.
 */
package com.ixmevex.animatedwidgets.activities.app.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.ixmevex.animatedwidgets.activities.app.weatherapp.WeatherAppActivity;
import com.ixmevex.animatedwidgets.activities.app.webpageviewer.WebPageViewerActivity;
import com.ixmevex.weatherapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h820dp")
public class AboutActivityTest {

    private static void openPage(AboutActivity about, int button, String title, String urlPart) {
        about.findViewById(button).performClick();
        // getNextStartedActivity consumes the next recorded start, so the second openPage call
        // reads the Intent from its own click.
        Intent intent = shadowOf(about).getNextStartedActivity();
        assertEquals(WebPageViewerActivity.class.getName(), intent.getComponent().getClassName());
        WebPageViewerActivity viewer =
                Robolectric.buildActivity(WebPageViewerActivity.class, intent).setup().get();

        assertEquals(title, ((TextView) viewer.findViewById(R.id.toolbar_title)).getText().toString());
        assertTrue(shadowOf((WebView) viewer.findViewById(R.id.web_view)).getLastLoadedUrl()
                .contains(urlPart));
    }

    @Test
    public void drawerAboutOpensAboutWhoseButtonsOpenThePagesWithTheirTitles() {
        WeatherAppActivity main = Robolectric.buildActivity(WeatherAppActivity.class).setup().get();
        // Idling the main looper runs the posted start-up work before the drawer is used.
        shadowOf(Looper.getMainLooper()).idle();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu()
                .performIdentifierAction(R.id.menu_about, 0);
        drawer.closeDrawer(GravityCompat.START, false);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), intent.getComponent().getClassName());
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();

        openPage(about, R.id.show_privacy_policy, about.getString(R.string.privacy_policy), "PrivacyPolicy");
        openPage(about, R.id.show_terms_of_use, about.getString(R.string.terms_of_use), "TermsOfUse");
    }
}
