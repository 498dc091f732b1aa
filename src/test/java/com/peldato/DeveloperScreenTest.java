/*
 * Checks that the Developer button on the home screen opens the about screen, and that this screen
 * shows "Version " followed by the build's version name.
 */
package com.peldato;

import com.peldato.Design.Activity_Developer;
import com.peldato.Design.Activity_Home;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.peldato.Screens.click;
import static com.peldato.Screens.next;
import static com.peldato.Screens.start;
import static com.peldato.Screens.text;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DeveloperScreenTest {

    @Test
    public void developerButtonOpensTheAboutScreenWithTheVersion() {
        Activity_Home home = start(Activity_Home.class);
        click(home, R.id.btn_home_Developer);
        // next builds the activity from the intent that home just started, so the check reads a
        // running about screen.
        Activity_Developer about = next(home, Activity_Developer.class).get();
        // The expected text is built from BuildConfig, so the test keeps passing when the version
        // name changes.
        assertEquals("Version " + BuildConfig.VERSION_NAME, text(about, R.id.tv_developer_version));
    }
}
