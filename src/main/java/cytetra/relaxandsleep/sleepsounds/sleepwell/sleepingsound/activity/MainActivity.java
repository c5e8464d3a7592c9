package cytetra.relaxandsleep.sleepsounds.sleepwell.sleepingsound.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import cytetra.relaxandsleep.sleepsounds.sleepwell.sleepingsound.R;
import cytetra.relaxandsleep.sleepsounds.sleepwell.sleepingsound.adapter.ViewPagerAdapter;
import cytetra.relaxandsleep.sleepsounds.sleepwell.sleepingsound.service.StopService;

/**
 * Hosts the three pages of ViewPagerAdapter under their tabs.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * The tabs take their labels from the adapter's own tab views, so the adapter is built with
     * this activity before it is set on the pager.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ViewPager viewPager = findViewById(R.id.viewpager);
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager(), this);
        viewPager.setAdapter(adapter);
        // The pages reach each other's views, so all three are kept alive.
        viewPager.setOffscreenPageLimit(2);
        TabLayout tabLayout = findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < adapter.getCount(); i++) {
            // This must run after setupWithViewPager, which builds one tab per page; a custom view
            // set any earlier would be dropped when the tabs are rebuilt.
            tabLayout.getTabAt(i).setCustomView(adapter.getTabView(i));
        }
    }

    @Override
    protected void onDestroy() {
        // Only when the user leaves the app, not on a configuration change.
        if (isFinishing()) {
            // StopService runs once, only when the activity is finishing.
            startService(new Intent(this, StopService.class));
        }
        super.onDestroy();
    }
}
