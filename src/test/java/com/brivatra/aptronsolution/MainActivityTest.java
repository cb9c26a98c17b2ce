/*
 * Robolectric tests of MainActivity as a whole: the Training fragment it opens on, the drawer
 * rows, the course search inside Training, and the path from the drawer to Jobs and back. Each
 * test gets a freshly set-up activity, and Training's views are found through it because the
 * fragment lives in content_frame. idleAll drives the threads that ArrayAdapter filtering uses, so
 * search assertions see the filtered adapter.
 */
package com.brivatra.aptronsolution;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    MainActivity main;

    @Before
    public void start() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void opensOnTrainingWithTheDrawerRows() {
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof Training);
        ListView drawer = main.findViewById(R.id.drawer_list);
        String[] labels = {"Training", "Jobs"};
        // getChildCount counts rows actually laid out, which here equals the two sections because
        // both fit on screen after setup.
        assertEquals(2, drawer.getChildCount());
        for (int i = 0; i < labels.length; i++) {
            View row = drawer.getChildAt(i);
            assertEquals(labels[i], ((TextView) row.findViewById(R.id.tvName)).getText().toString());
            assertNotNull(((ImageView) row.findViewById(R.id.drawer_icon)).getDrawable());
        }
    }

    @Test
    public void searchNarrowsTheCoursesByWord() {
        ListView courses = main.findViewById(R.id.list_view);
        EditText search = main.findViewById(R.id.inputSearch);
        // With no search text the list holds all 30 courses.
        assertEquals(30, courses.getAdapter().getCount());

        // The match ignores case, since "data" finds titles that spell it "Data". The expected
        // results keep the source order, including the second title's leading spaces.
        search.setText("data");
        idleAll();
        ListAdapter found = courses.getAdapter();
        assertEquals(2, found.getCount());
        assertEquals("Big Data Hadoop Project based 6 Months Industrial Training", found.getItem(0));
        assertEquals("  Data Warehousing Project based 6 Months Industrial Training", found.getItem(1));

        // Clearing the search text brings back the full list.
        search.setText("");
        idleAll();
        assertEquals(30, courses.getAdapter().getCount());
    }

    @Test
    public void jobsRowStartsJobsAndBackReturnsWithTheTransition() {
        ListView drawer = main.findViewById(R.id.drawer_list);
        // Clicking row 1 goes through MainActivity.onItemClick. Robolectric records the started
        // intent instead of launching Jobs.
        drawer.performItemClick(drawer.getChildAt(1), 1, 1);
        Intent jobsIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(Jobs.class.getName(), jobsIntent.getComponent().getClassName());

        // Jobs is built from the recorded intent, because Robolectric does not start it on its
        // own.
        Jobs jobs = Robolectric.buildActivity(Jobs.class, jobsIntent).setup().get();
        jobs.findViewById(R.id.back).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(jobs).getNextStartedActivity().getComponent().getClassName());
        // Going back must set tr_c as the enter animation and tr_d as the exit animation, in that
        // order.
        assertEquals(R.anim.tr_c, shadowOf(jobs).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.tr_d, shadowOf(jobs).getPendingTransitionExitAnimationResourceId());
    }

    /** ArrayAdapter filters on a thread of its own and hands the result to the main thread. */
    static void idleAll() {
        // The filter worker's looper must run before the main looper, so the result it posts is
        // delivered within this call.
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            shadowOf(looper).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
