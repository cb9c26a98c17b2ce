/*
 * Robolectric tests that fill and submit the Jobs form, then check its toasts, its field errors,
 * its no-network dialog and what the JobsPortal server received. AsyncTask work runs inline, so
 * one main-looper idle after a click settles the whole upload. The static registrations list is
 * shared by every test and cleared before each one. A server is started only where a test needs
 * the upload to succeed, and it is stopped afterwards.
 */
package com.brivatra.aptronsolution;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.sun.net.httpserver.HttpsServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import portal.JobsPortal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class JobsTest {
    /**
     * FIELDS, KEYS and VALID are parallel by index: the EditText, the form key the server must
     * receive for it, and a value that passes validation. Reordering one array breaks the others.
     */
    static final int[] FIELDS = {R.id.et_name, R.id.et_gender, R.id.et_cnctno, R.id.et_address, R.id.et_email,
            R.id.et_qual, R.id.et_tl, R.id.et_tc, R.id.et_ed};
    static final String[] KEYS = {"name", "gender", "contact", "address", "email", "qualification", "tution",
            "class", "experience"};
    static final String[] VALID = {"Ann Lee", "female", "9876543210", "12 Park Road, Noida", "ann.lee@mail.example",
            "B.Tech", "Maths", "10th", "2 years"};

    Jobs jobs;
    HttpsServer portal;

    @Before
    public void start() {
        // doInBackground runs inside execute(); the next idle() runs onPostExecute.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // registrations is static and outlives each test, so without this the get(p) indexes and
        // the isEmpty check would depend on which tests ran before.
        JobsPortal.registrations.clear();
        // setup() takes the activity through create, start and resume, so the form views exist
        // before any findViewById.
        jobs = Robolectric.buildActivity(Jobs.class).setup().get();
    }

    @After
    public void stopPortal() {
        // Tests that never start a server leave portal null. A server left running would keep port
        // 443 bound, and the next start() could not bind it.
        if (portal != null) {
            portal.stop(0);
        }
    }

    /**
     * values needs at least FIELDS.length entries, or the loop throws; extra entries are ignored.
     */
    void submit(String... values) {
        for (int i = 0; i < FIELDS.length; i++) {
            field(i).setText(values[i]);
        }
        jobs.findViewById(R.id.btn_submit).performClick();
        // Idling runs onPostExecute, so the toast and the cleared form are in place before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    EditText field(int i) {
        return jobs.findViewById(FIELDS[i]);
    }

    void assertFormEmpty() {
        for (int i = 0; i < FIELDS.length; i++) {
            assertEquals(KEYS[i], "", field(i).getText().toString());
        }
    }

    @Test
    public void validRegistrationsReachThePortal() throws Exception {
        portal = JobsPortal.start();
        // The second person carries '+' and '&', which the server's split on '&' and '=' would
        // mangle unless the app encodes them, so the exact match below checks the encoding round
        // trip.
        String[][] people = {VALID, {"Ravi Kumar", "male", "+919812345678", "Sector 5, Gurgaon",
                "ravi.kumar+jobs@portal.example", "MCA", "Physics & Chemistry", "12th", "none"}};
        for (int p = 0; p < people.length; p++) {
            submit(people[p]);
            assertEquals("Thanks For Registering, will contact You soon...", ShadowToast.getTextOfLatestToast());
            assertFormEmpty();
            // get(p) assumes one registration per submit, arriving in submission order.
            Map<String, String> received = JobsPortal.registrations.get(p);
            // An exact size check shows no fields beyond the nine were posted.
            assertEquals(KEYS.length, received.size());
            for (int i = 0; i < KEYS.length; i++) {
                assertEquals(people[p][i], received.get(KEYS[i]));
            }
        }
        assertEquals(2, JobsPortal.registrations.size());
    }

    @Test
    public void invalidFieldsAreMarkedAndNothingIsPosted() throws Exception {
        portal = JobsPortal.start();
        submit("", "", "", "", "", "", "", "", "");
        for (int i = 0; i < FIELDS.length; i++) {
            assertNotNull(KEYS[i], field(i).getError());
        }

        // A fresh activity keeps errors set by the all-empty round from counting in the second
        // round.
        jobs = Robolectric.buildActivity(Jobs.class).setup().get();
        String[] badContactAndEmail = VALID.clone();
        // This contact has one digit fewer than VALID's, and the email has no '@'. Only indexes 2
        // and 4 must then carry an error.
        badContactAndEmail[2] = "987654321";
        badContactAndEmail[4] = "ann.lee.mail.example";
        submit(badContactAndEmail);
        for (int i = 0; i < FIELDS.length; i++) {
            assertEquals(KEYS[i], i == 2 || i == 4, field(i).getError() != null);
        }
        // A rejected value stays in its field rather than being cleared.
        assertEquals("ann.lee.mail.example", field(4).getText().toString());
        // The server ran through both rounds, so an empty list shows neither invalid submission
        // was posted.
        assertTrue(JobsPortal.registrations.isEmpty());
    }

    @Test
    public void resetEmptiesTheForm() {
        for (int i = 0; i < FIELDS.length; i++) {
            field(i).setText(VALID[i]);
        }
        // No idle is needed, since the test expects reset to empty the fields within the click
        // itself.
        jobs.findViewById(R.id.btn_reset).performClick();
        assertFormEmpty();
    }

    @Test
    public void noNetworkShowsTheDialogWhoseOkFinishesJobs() {
        ConnectivityManager connectivity = (ConnectivityManager) jobs.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is what makes Jobs treat the device as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        submit(VALID);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("No Internet !!", ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling lets the OK button's handler take effect before finishing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(jobs.isFinishing());
    }

    @Test
    public void portalErrorSaysSoAndKeepsTheForm() {
        // No server is started here, and the test expects the upload to fail and the typed values
        // to survive.
        submit(VALID);
        assertEquals("Upload failed, please try again", ShadowToast.getTextOfLatestToast());
        for (int i = 0; i < FIELDS.length; i++) {
            assertEquals(KEYS[i], VALID[i], field(i).getText().toString());
        }
    }
}
