package cytetra.relaxandsleep.sleepsounds.sleepwell.sleepingsound.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cytetra.relaxandsleep.sleepsounds.sleepwell.sleepingsound.frag.LibraryFrag;

/**
 * Each broadcast builds a fresh LibraryFrag that is never attached to an activity, so checkstates
 * runs on that new instance rather than on any fragment already on screen.
 */
public class MyReceiver extends BroadcastReceiver {
    LibraryFrag libraryFrag;
    @Override
    public void onReceive(Context context, Intent intent) {
        libraryFrag=new LibraryFrag();
        libraryFrag.checkstates();

    }
}
