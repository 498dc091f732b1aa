package com.peldato;

import android.content.Intent;
import android.widget.TextView;

import com.peldato.Design.Activity_Developer;
import com.peldato.Design.Activity_Home;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DeveloperScreenTest {

    @Test
    public void developerButtonOpensTheAboutScreenWithTheVersion() {
        Activity_Home home = Robolectric.buildActivity(Activity_Home.class).setup().get();
        home.findViewById(R.id.btn_home_Developer).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(Activity_Developer.class.getName(), next.getComponent().getClassName());

        Activity_Developer about = Robolectric.buildActivity(Activity_Developer.class, next).setup().get();
        assertEquals("Version " + BuildConfig.VERSION_NAME,
                ((TextView) about.findViewById(R.id.tv_developer_version)).getText().toString());
    }
}
