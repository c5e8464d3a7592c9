/*
 * Lists the saved playlists as rows of a RecyclerView, each with the number of distinct tracks it
 * holds, and shows a placeholder layout instead when there are none. onCreateView builds the list
 * view, opens the database once and does the first load. getPlaylistdata then reads the distinct
 * fullmusic values from musicdb and asks getSoundCount for each row's track count.
 * setMenuVisibility repeats that load whenever the fragment becomes menu-visible, which needs the
 * views and the database handle that onCreateView sets up.
 */
package cytetra.relaxandsleep.sleepsounds.sleepwell.sleepingsound.frag;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cytetra.relaxandsleep.sleepsounds.sleepwell.sleepingsound.R;
import cytetra.relaxandsleep.sleepsounds.sleepwell.sleepingsound.adapter.FolderPlayer;
import cytetra.relaxandsleep.sleepsounds.sleepwell.sleepingsound.adapter.FolderPlayerAdapter;
import cytetra.relaxandsleep.sleepsounds.sleepwell.sleepingsound.sqlitedatabase.Musicdatabase;

import java.util.ArrayList;
import java.util.List;

public class PlaylistFrag extends Fragment {
    public RecyclerView recyclerViewplayer;
    public List<FolderPlayer> folderList;
    Musicdatabase musicdatabase;
    SQLiteDatabase sql;
    ContentValues can;
    Cursor cursor, cursor1;
    FolderPlayer folder;
    public FolderPlayerAdapter fAdapter;
    /**
     * Placeholder layout, shown only when musicdb has no rows.
     */
    LinearLayout playlist;
    public PlaylistFrag() {
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.playlist_frag, container, false);
        recyclerViewplayer = view.findViewById(R.id.playlist_recyclerView);
        recyclerViewplayer.setHasFixedSize(true);
        recyclerViewplayer.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerViewplayer.setItemAnimator(new DefaultItemAnimator());
        playlist=view.findViewById(R.id.layout_play);
        // A writable handle is opened with the first view and reused by every refresh and every
        // later view of this fragment.
        if (sql == null) {
            musicdatabase = new Musicdatabase(getActivity());
            sql = musicdatabase.getWritableDatabase();
        }
        can = new ContentValues();
        getPlaylistdata();
        return view;
    }

    public void getPlaylistdata() {
        // A fresh list on every call, so a refresh replaces the rows rather than adding to them.
        folderList = new ArrayList<>();
        cursor = sql.rawQuery("SELECT DISTINCT fullmusic FROM musicdb", null);
        // With no cursor the method returns early, leaving the adapter and both visibilities as
        // they were.
        if(cursor == null) {
            return;
        }else {
            if (cursor.moveToFirst()) {
                do {
                    String fullmusic = cursor.getString(cursor.getColumnIndex("fullmusic"));
                    folder = new FolderPlayer(fullmusic, getSoundCount(fullmusic));
                    folderList.add(folder);
                    // The adapter is rebuilt and set for each row around the same list, so the one
                    // left after the last row shows every playlist; the switch from placeholder to
                    // list is likewise repeated per row.
                    fAdapter = new FolderPlayerAdapter(folderList, getActivity(), PlaylistFrag.this);
                    recyclerViewplayer.setAdapter(fAdapter);
                    fAdapter.notifyDataSetChanged();
                    playlist.setVisibility(View.GONE);
                    recyclerViewplayer.setVisibility(View.VISIBLE);
                } while (cursor.moveToNext());
            } else {
                // An empty musicdb table hides the list and shows the placeholder instead.
                playlist.setVisibility(View.VISIBLE);
                recyclerViewplayer.setVisibility(View.GONE);
            }
            cursor.close();
        }
    }


    // Number of distinct tracks stored in the given playlist
    private int getSoundCount(String fullmusic) {
        // The playlist name is bound as a query argument rather than pasted into the SQL, and a
        // track saved twice under one playlist counts once because of DISTINCT.
        cursor1=sql.rawQuery("SELECT DISTINCT musicname FROM musicdb WHERE fullmusic=?", new String[]{fullmusic});
        int count = cursor1.getCount();
        cursor1.close();
        return count;
    }
    @Override
    public void setMenuVisibility(boolean menuVisible) {
        if (menuVisible) {
            try {
                // A NullPointerException here, such as when this runs before onCreateView has
                // opened the database and found the views, is caught and ignored, so the list is
                // simply not refreshed that time.
                getPlaylistdata();
            }catch (NullPointerException nullPointerException){

            }
        }
        super.setMenuVisibility(menuVisible);
    }
}
