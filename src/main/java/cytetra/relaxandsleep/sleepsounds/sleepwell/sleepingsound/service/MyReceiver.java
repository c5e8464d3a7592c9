package cytetra.relaxandsleep.sleepsounds.sleepwell.sleepingsound.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cytetra.relaxandsleep.sleepsounds.sleepwell.sleepingsound.frag.LibraryFrag;
import cytetra.relaxandsleep.sleepsounds.sleepwell.sleepingsound.sqlitedatabase.Musicdatabase;

/**
 * Each broadcast builds a fresh LibraryFrag and hands it the database; its add/added buttons are
 * static, so checkstates marks those of the Library page on screen.
 */
public class MyReceiver extends BroadcastReceiver {
    LibraryFrag libraryFrag;
    @Override
    public void onReceive(Context context, Intent intent) {
        libraryFrag=new LibraryFrag();
        libraryFrag.sql = new Musicdatabase(context).getWritableDatabase();
        libraryFrag.checkstates();

    }
}
