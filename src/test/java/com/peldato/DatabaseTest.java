package com.peldato;

import android.content.Context;
import android.widget.ListView;
import android.widget.TextView;

import com.peldato.Design.Activity_AssessmentYear;
import com.peldato.Design.DashboardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The shipped database takes the first start's update stages.
 */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    @Test
    public void firstStartRunsEveryUpdateAndTheYearListShowsTheNewYears() {
        Robolectric.buildActivity(DashboardActivity.class).setup();
        assertEquals(13, RuntimeEnvironment.getApplication()
                .getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getInt("nameKey", 0));

        Activity_AssessmentYear screen = Robolectric.buildActivity(Activity_AssessmentYear.class).setup().get();
        ListView list = screen.findViewById(R.id.lst_assessmentyear_list);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            TextView fy = list.getAdapter().getView(i, null, list).findViewById(R.id.tv_listassessmentyear_financialtyear);
            shown.add(fy.getText().toString());
        }
        assertEquals(Arrays.asList("F.Y. 2020-21 OLD", "F.Y. 2020-21 NEW", "F.Y. 2019-20", "F.Y. 2018-19"), shown);
    }
}
