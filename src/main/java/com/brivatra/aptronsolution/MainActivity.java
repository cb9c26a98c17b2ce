/*
 * Fills a navigation drawer from two parallel arrays and shows the chosen section in a content
 * frame. onCreate builds the drawer list and sets the activity as its click listener. onItemClick
 * maps a row position either to a fragment replacement or to an activity start, and then closes
 * the drawer.
 */
package com.brivatra.aptronsolution;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.brivatra.aptronsolution.adapter.customlist;

/**
 * The app's start: a drawer of sections beside the content, which opens on Training. Jobs is an
 * activity of its own and is started rather than shown in the content.
 */
public class MainActivity extends FragmentActivity implements AdapterView.OnItemClickListener {
    DrawerLayout drawer;
    ListView drawer_list;
    String[] sections = {"Training", "Jobs"};
    /**
     * The icons must stay in the same order as sections, since customlist gets both arrays and
     * onItemClick assumes Training sits at position 0.
     */
    Integer[] icons = {R.drawable.ic_training, R.drawable.ic_jobs};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        drawer = findViewById(R.id.drawer_layout);
        drawer_list = findViewById(R.id.drawer_list);
        drawer_list.setAdapter(new customlist(this, sections, icons));
        drawer_list.setOnItemClickListener(this);
        // After a restart the fragment manager brings back the fragment that was shown.
        if (savedInstanceState == null) {
            showTraining();
        }
    }

    void showTraining() {
        // replace drops whatever fragment is in content_frame, so tapping Training while it shows
        // swaps in a new instance.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, new Training()).commit();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Every position other than 0 starts Jobs, so a third entry added to sections would also
        // open Jobs.
        if (position == 0) {
            showTraining();
        } else {
            startActivity(new Intent(this, Jobs.class));
        }
        drawer.closeDrawer(drawer_list);
    }
}
