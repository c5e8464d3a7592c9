/*
 * Supplies the app's three main pages to a ViewPager: playlists at 0, player at 1 and library at
 * 2, and builds the custom tab views that show each page's title and icon. getCount, getItem and
 * the arrays in getTabView all assume exactly these three positions.
 */
package cytetra.relaxandsleep.sleepsounds.sleepwell.sleepingsound.adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import cytetra.relaxandsleep.sleepsounds.sleepwell.sleepingsound.R;
import cytetra.relaxandsleep.sleepsounds.sleepwell.sleepingsound.frag.LibraryFrag;
import cytetra.relaxandsleep.sleepsounds.sleepwell.sleepingsound.frag.PlayerFrag;
import cytetra.relaxandsleep.sleepsounds.sleepwell.sleepingsound.frag.PlaylistFrag;

public class ViewPagerAdapter extends FragmentPagerAdapter {
   /**
    * The fragment instances are created once and returned on every getItem call, so callers can
    * reach them through these public fields. instantiateItem points them at the fragments that the
    * fragment manager restores after the activity is recreated.
    */
   public PlaylistFrag playlistFrag=new PlaylistFrag();
    public  LibraryFrag libraryFrag=new LibraryFrag();
    public PlayerFrag playerFrag=new PlayerFrag();
    private     Context context;
    public int[] drawImg;
    public String[] tabs;


    /**
     * The single-argument FragmentPagerAdapter constructor keeps each page's fragment in memory
     * once created.
     */
    public ViewPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context=context;
    }
    @Override
    public int getCount() {
        // Must match the cases in getItem and the length of the tab arrays in getTabView.
        return 3;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return playlistFrag;
            case 1:
                return playerFrag;
            case 2:
                return libraryFrag;

        }
        // Reached only for positions outside 0 to 2, which getCount keeps the pager from asking
        // for.
        return null;

    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // super returns the fragment already attached under this position's tag if there is one,
        // and calls getItem only when there is not.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        switch (position) {
            case 0:
                playlistFrag = (PlaylistFrag) fragment;
                break;
            case 1:
                playerFrag = (PlayerFrag) fragment;
                break;
            case 2:
                libraryFrag = (LibraryFrag) fragment;
                break;
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Returns the default from PagerAdapter, which is null, so visible tab labels come from
        // getTabView.
        return super.getPageTitle(position);
    }

    /**
     * position indexes both arrays, so only 0 to 2 are valid; any other value throws
     * ArrayIndexOutOfBoundsException.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public View getTabView(int position) {

        // Both arrays are rebuilt on every call, so the public fields always hold the last built
        // values.
        tabs = new String[]{context.getResources().getString(R.string.playlist),context.getResources().getString(R.string.player),context.getResources().getString(R.string.library)};
        drawImg= new int[]{R.drawable.tab1_selector, R.drawable.tab2_selector,R.drawable.tab3_selector};

        View v = LayoutInflater.from(context).inflate(R.layout.custom_tab,null);
        ImageView img = v.findViewById(R.id.tab_img);
        TextView txt = v.findViewById(R.id.tab_text);
        txt.setText(tabs[position]);


        img.setImageResource(drawImg[position]);
        return v;
    }

}
