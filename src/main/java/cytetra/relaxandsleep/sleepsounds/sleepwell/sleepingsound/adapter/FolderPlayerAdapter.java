/*
 * Shows each saved playlist as a row with its title and a collage icon made from its sounds'
 * images, and lets the user start, rename or delete it. Playlist rows live in the musicdb table,
 * where fullmusic holds the playlist name and musicname and volume hold each sound. getBitmaplist
 * fills the shared myImageList field, and onBindViewHolder reads it right after, so each bind
 * overwrites it. Tapping an icon clears tempmusic, saves the name in preferences, copies the
 * playlist's sounds into tempmusic and moves the pager to page 1. All paths share the one writable
 * database opened in the constructor and the one ContentValues field.
 */
package cytetra.relaxandsleep.sleepsounds.sleepwell.sleepingsound.adapter;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cytetra.relaxandsleep.sleepsounds.sleepwell.sleepingsound.R;
import cytetra.relaxandsleep.sleepsounds.sleepwell.sleepingsound.frag.PlayerFrag;
import cytetra.relaxandsleep.sleepsounds.sleepwell.sleepingsound.notification.BackgroundSoundService;
import cytetra.relaxandsleep.sleepsounds.sleepwell.sleepingsound.sqlitedatabase.Musicdatabase;

import java.util.ArrayList;
import java.util.List;

public class FolderPlayerAdapter extends RecyclerView.Adapter<FolderPlayerAdapter.MyViewHolder> {

    /**
     * Backing list for the rows; delete removes entries from it and rename changes titles in
     * place, both followed by notifyDataSetChanged.
     */
    public List<FolderPlayer> folderList;
    Context context;
    public List<Folder> folderlistplay;
    Fragment fragment;
    ViewPager viewPager;
    SharedPreferences.Editor edit;
    SharedPreferences settings;
    /**
     * Shared by getBitmaplist and getAddedDataplaylist; each opens a new query into it and closes
     * it before returning.
     */
    Cursor cursor;
    Musicdatabase musicdb;
    SQLiteDatabase sql;
    /**
     * One ContentValues reused for inserts into tempmusic and updates to musicdb; each writer
     * clears it first so keys from the other path are not written.
     */
    ContentValues can = new ContentValues();
    /**
     * A separate PlayerFrag instance, used here only to map a sound name to its drawable resource
     * id.
     */
    PlayerFrag playerfrag = new PlayerFrag();
    ArrayList<Integer> myImageList;


    /**
     * Takes an Activity rather than a plain Context because the view pager is looked up in that
     * activity's layout; if it has no R.id.viewpager, the later setCurrentItem call fails on a
     * null reference.
     */
    public FolderPlayerAdapter(List<FolderPlayer> folderList, Activity context, Fragment fragment) {
        this.folderList = folderList;
        this.context = context;
        this.fragment = fragment;
        viewPager = context.findViewById(R.id.viewpager);
        settings = this.context.getSharedPreferences("RelaxingMusic", Context.MODE_PRIVATE);
        edit = settings.edit();
        musicdb = new Musicdatabase(this.context);
        // The database handle stays open for the adapter's whole life and is shared by every click
        // handler.
        sql = musicdb.getWritableDatabase();


    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the row's layout params are resolved.
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_folder_play, parent, false));

    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final FolderPlayer folder = folderList.get(position);
        holder.title.setText(folder.getTitle());
        // soundCount selects the collage layout: 1 shows a single image, 2 stacks two, 3 shows two
        // small images on the left and one tall on the right, and 4 or more uses the first four in
        // a grid. Any other value leaves the recycled view's previous image in place.
        int soundCount = folder.getSoundCount();
        if(soundCount==1){
            // Each branch reads myImageList by index, so the playlist must hold at least soundCount
            // distinct sounds, else get() throws.
            getBitmaplist(folder.getTitle());
            holder.icon.setImageResource(myImageList.get(0));
        }
        if(soundCount==2){
            getBitmaplist(folder.getTitle());
            Bitmap first = BitmapFactory.decodeResource(context.getResources(),
                    myImageList.get(0));
            // Both images are scaled to the full 200x200 icon size; getCombinedBitmap2 then lets
            // the second cover the lower half of the first.
            Bitmap firstR  = Bitmap.createScaledBitmap(first, 200, 200, false);
            Bitmap second = BitmapFactory.decodeResource(context.getResources(),
                    myImageList.get(1));
            Bitmap secondR  = Bitmap.createScaledBitmap(second, 200, 200, false);

            Bitmap merge = getCombinedBitmap2(firstR,secondR);
            holder.icon.setImageBitmap(merge);

        }
        if(soundCount==3){
            getBitmaplist(folder.getTitle());
            Bitmap first = BitmapFactory.decodeResource(context.getResources(),
                    myImageList.get(0));
            // The two left tiles are 100x100 while the third stays 200x200 so it fills the whole
            // right column of the 200x200 icon.
            Bitmap firstR  = Bitmap.createScaledBitmap(first, 100, 100, false);
            Bitmap second = BitmapFactory.decodeResource(context.getResources(),
                    myImageList.get(1));
            Bitmap secondR  = Bitmap.createScaledBitmap(second, 100, 100, false);
            Bitmap third = BitmapFactory.decodeResource(context.getResources(),
                    myImageList.get(2));
            Bitmap thirdR  = Bitmap.createScaledBitmap(third, 200, 200, false);

            Bitmap merge = getCombinedBitmap3(firstR,secondR,thirdR);
            holder.icon.setImageBitmap(merge);

        }
        if(soundCount>=4){
            getBitmaplist(folder.getTitle());
            Bitmap first = BitmapFactory.decodeResource(context.getResources(),
                    myImageList.get(0));
            // All four are 100x100 so each fills one quadrant of the 200x200 icon.
            Bitmap firstR  = Bitmap.createScaledBitmap(first, 100, 100, false);
            Bitmap second = BitmapFactory.decodeResource(context.getResources(),
                    myImageList.get(1));
            Bitmap secondR  = Bitmap.createScaledBitmap(second, 100, 100, false);
            Bitmap third = BitmapFactory.decodeResource(context.getResources(),
                    myImageList.get(2));
            Bitmap thirdR  = Bitmap.createScaledBitmap(third, 100, 100, false);
            Bitmap fourth = BitmapFactory.decodeResource(context.getResources(),
                    myImageList.get(3));
            Bitmap fourthR  = Bitmap.createScaledBitmap(fourth, 100, 100, false);

            Bitmap merge = getCombinedBitmap4(firstR,secondR,thirdR,fourthR);
            holder.icon.setImageBitmap(merge);

        }


        holder.option_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOptionsDialog(folder,position);

            }
        });
        holder.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying tempmusic before the copy in getAddedDataplaylist leaves only the
                // tapped playlist's sounds in it; swapping the order would wipe the rows just
                // copied.
                sql.delete("tempmusic", null, null);
                // apply() writes the preference in the background, so the name is in memory before
                // the pager switches pages.
                edit.putString("playlistname",folder.getTitle());
                edit.apply();
                getAddedDataplaylist(folder.getTitle());

            }
        });


    }
    /**
     * Replaces myImageList with one drawable id for each distinct sound stored under this playlist
     * name. The cursor is kept in a field and closed once it is read.
     */
    private void getBitmaplist(String playname) {
        myImageList = new ArrayList<>();
        cursor = sql.rawQuery("SELECT DISTINCT musicname FROM musicdb WHERE fullmusic=? ", new String[]{String.valueOf(playname)});
        if (cursor.moveToFirst()) {
            do {
                myImageList.add(playerfrag.getDrawable(cursor.getString(cursor.getColumnIndex("musicname"))));
            } while (cursor.moveToNext());

        }
        cursor.close();
    }
    /**
     * Draws b1 at the origin and b2 from y=100, half the 200 px height, so b2 hides the lower half
     * of b1. The 4 px white divider spans y 98 to 102 and is drawn before b2, so only its upper 2
     * px stay visible. Any exception is printed and null is returned.
     */
    public Bitmap getCombinedBitmap2(Bitmap b1, Bitmap b2) {
        Bitmap result = null;
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(4);

        try {
            int w, h;
            w = 200 ; // set the width of the icon.
            h = 200 ; // set the height of the icon.

            result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(result);

            c.drawBitmap(b1, 0, 0, null);
            c.drawLine(0,100,200,100,paint);

            c.drawBitmap(b2, 0, result.getHeight()/2, null);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }
    /**
     * Places b1 top left and b2 at y=100 below it, draws the dividers, then draws b3 from x=100.
     * With a 200x200 b3, its right half falls outside the canvas and is clipped, and b3 covers the
     * right 2 px of the vertical divider.
     */
    public Bitmap getCombinedBitmap3(Bitmap b1, Bitmap b2,Bitmap b3) {
        Bitmap result = null;
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(4);

        try {
            int w, h;
            w = 200 ; // set the width of the icon.
            h = 200 ; // set the height of the icon.

            result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(result);

            c.drawBitmap(b1, 0, 0, null);

            c.drawBitmap(b2, 0, result.getHeight()/2, null);
            c.drawLine(0,100,100,100,paint);
            c.drawLine(100,0,100,200,paint);

            c.drawBitmap(b3, result.getWidth()/2, 0, null);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }
    /**
     * Fills the four 100x100 quadrants first and draws both dividers last, so unlike the two- and
     * three-image layouts the full width of each line stays visible.
     */
    public Bitmap getCombinedBitmap4(Bitmap b1, Bitmap b2,Bitmap b3,Bitmap b4) {
        Bitmap result = null;
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(4);
        try {
            int w, h;
            w = 200 ; // set the width of the icon.
            h = 200 ; // set the height of the icon.

            result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(result);

            c.drawBitmap(b1, 0, 0, null);

            c.drawBitmap(b2, 0, 100, null);

            c.drawBitmap(b3, 100, 0, null);
            c.drawBitmap(b4, 100, 100, null);

            c.drawLine(100,0,100,200,paint);
            c.drawLine(0,100,200,100,paint);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }


    @Override
    public int getItemCount() {
        return folderList.size();
    }


    /**
     * position is passed on to the rename dialog, which uses it to find the row whose title it
     * changes.
     */
    public void showOptionsDialog(final FolderPlayer folder, int position) {

        final Dialog dialog = new Dialog(context);
        // requestFeature must run before setContentView; Android throws if window features are
        // requested after content is added.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.options_dialog);
        TextView rename_play = dialog.findViewById(R.id.rename_play);
        TextView delete_play = dialog.findViewById(R.id.delete_play);
        TextView cancel = dialog.findViewById(R.id.cancel_item);


        rename_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                show_dialog_editdir(folder.getTitle(), position);
                dialog.dismiss();
            }
        });

        delete_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] strings = {String.valueOf(folder.getTitle())};
                // Deletes every musicdb row with this playlist name, so all of its sounds go with
                // it.
                sql.delete("musicdb", "fullmusic=?", strings);
                folderList.remove(folder);
                // A full refresh rebinds every row, so click listeners pick up the new positions
                // after the removal.
                notifyDataSetChanged();
                dialog.dismiss();
            }
        });


        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The window animation is set before show() so it takes effect when the dialog opens.
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationleft;
        dialog.show();
    }
    /**
     * namedirectory is the current playlist name: it prefills the input and selects the rows to
     * rename.
     */
    public void show_dialog_editdir(final String namedirectory, final int position) {


        final Dialog dialogView = new Dialog(context);
        dialogView.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialogView.setContentView(R.layout.dialog_rename);
        Button ok_dialog = dialogView.findViewById(R.id.ok_dialog);
        Button cancel_dialog = dialogView.findViewById(R.id.cancel_dialog);
        final EditText userInput = dialogView.findViewById(R.id.file_input_play);
        userInput.setText(namedirectory);


        ok_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                can.clear();
                String filenameedit = userInput.getText().toString();
                // A name containing a single quote is refused with a toast, and the dialog stays
                // open for another try.
                if(filenameedit.contains("\'")){
                    Toast.makeText(context, context.getResources().getString(R.string.no_characters),Toast.LENGTH_LONG).show();
                    return;
                }
                // An empty entry keeps the old name, so renaming never stores a blank title.
                if(filenameedit.equals("")){
                    filenameedit = namedirectory;
                }
                String[] strings = {String.valueOf(namedirectory)};
                can.put("fullmusic", filenameedit);
                // Updates every row of the old playlist, so renaming "Rain" to "Night" changes
                // fullmusic on all rows that held "Rain".
                sql.update("musicdb", can, "fullmusic=?", strings);

                // Only the in-memory title at this position changes; the list is not reloaded from
                // the database.
                folderList.get(position).setTitle(filenameedit);
                notifyDataSetChanged();
                dialogView.dismiss();


            }
        });
        cancel_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogView.cancel();
            }
        });
        dialogView.show();

    }


    /**
     * Stops any current playback, then copies the chosen playlist's sounds into tempmusic and
     * shows the player page.
     */
    public void getAddedDataplaylist(String name_play) {
         can.clear();
        folderlistplay = new ArrayList<>();
        if (isMyServiceRunning(BackgroundSoundService.class)) {
            // Clicks PlayerFrag's static stop button, so playback stops through the same handler
            // as a user tap.
            PlayerFrag.stop_list.performClick();
        }

        // DISTINCT works on the pair of name and volume, so one sound saved with two different
        // volumes yields two rows.
        cursor = sql.rawQuery("SELECT DISTINCT musicname,volume FROM musicdb WHERE fullmusic=? ", new String[]{String.valueOf(name_play)});
        if (cursor.moveToFirst()) {
            do {
                // Copy each sound of the playlist into the temporary play table
                String name = cursor.getString(cursor.getColumnIndex("musicname"));
                String volcolumn = cursor.getString(cursor.getColumnIndex("volume"));
                can.put("titletemp", name);
                can.put("boolmusic","true");
                can.put("volumetemp", volcolumn);
                sql.insert("tempmusic", null, can);

            } while (cursor.moveToNext());

        }
        cursor.close();


        // Page 1 of the pager is the player page, as ViewPagerAdapter.getItem returns playerFrag
        // for position 1.
        viewPager.setCurrentItem(1);


    }


    /**
     * Finds the service by matching its class name against each running service; on Android 8.0
     * and later getRunningServices reports only the caller's own services.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;

    }


    /**
     * Holds the title, the collage image and the options icon from custom_folder_play, found once
     * when the row view is created.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
         ImageView icon;
         ImageView option_dialog;


        public MyViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.text_folder_play);
            icon = view.findViewById(R.id.img_folder_play);
            option_dialog = view.findViewById(R.id.option_dialog_play);

        }


    }

}
