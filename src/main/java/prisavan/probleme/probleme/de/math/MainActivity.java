/*
 * Shows a list of math problems two per row, each with a lock or score image taken from the local
 * score table, and opens the game screen for a chosen problem. onCreate builds the database
 * helper, sound player, ads, the game Intent and the row list, and seeds the table on first run.
 * onStart then reloads the scores and rebinds the list each time the screen returns, so scores
 * saved in the game appear. Clicks pass the problem index and its stored score to start, which
 * blocks locked problems.
 */
package prisavan.probleme.probleme.de.math;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {
    /**
     * Interstitial ad that start shows, when one is already loaded, before opening the game
     * screen.
     */
    InterstitialAd interads ;
    DBhelper db;
    /**
     * Scores in table row order; entry i belongs to problem i, and -1 marks it locked. Refilled in
     * onCreate and onStart.
     */
    ArrayList<Integer> data;
    MediaPlayer mp;
    Intent intent;
    String pak1="prisavan.probleme.p";
    String pak2="robleme.de.math";
    /**
     * Shared by every launch; start overwrites its position extra and copies it into the reused
     * intent.
     */
    Bundle bundle = new Bundle();
    /**
     * Indexed by stored score plus one, so only scores -1, 0 and 1 map to an entry here.
     */
    int scoreImages[]={R.drawable.key,R.drawable.score0,R.drawable.score5};

    /**
     * Its size sets the number of list rows: 11 rows, so 22 problem buttons.
     */
    ArrayList<Item> item;

    @Override
    protected void onStart() {
        // Re-read on every start so scores changed in the game screen show up; db is set in
        // onCreate, which runs first.
        data = db.getAllScore();
        ListView listsource = findViewById(R.id.ListView);
        listsource.setAdapter(new SourceAdapter(MainActivity.this));
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        mp.release();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        interads = new InterstitialAd(this);
        interads.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        // finish only schedules closing, so the rest of onCreate still runs after it.
        getPak();
        db = new DBhelper(this);
        mp = MediaPlayer.create(this, R.raw.buttonsound);
        intent = new Intent(MainActivity.this, game.class);
        getItem();
        data = db.getAllScore();
        // An empty table means first run; seeding keeps data indexable by problem number.
        if (data.size() == 0) {
            firstAdd();
        }
    }

    // Closes the app when the package name has been changed
    private void getPak() {
        if(!getPackageName().equals(pak1+pak2))
            finish();
    }

    public void pane(){

        // Non-cancelable rating prompt: the positive button opens the store page through onPane,
        // the negative one just closes it.
        AlertDialog.Builder builder =new AlertDialog.Builder(this);
        builder.setTitle("تقييم التطبيق");
        builder.setMessage("نشكركم على تحميل التطبيق ونرجو منكم دعم المحتوى العربي بمنح 5 نجوم ")
                .setCancelable(false)
                .setPositiveButton("دعم", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onPane();

                    }
                })
                .setNegativeButton("الغاء",new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();

                    }
                });

        AlertDialog alert =builder.create();
        alert.show();
    }

    public void onPane(){
        Uri url = Uri.parse("https://play.google.com/store/apps/details?id=prisavan.probleme.probleme.de.math");
        startActivity(new Intent(Intent.ACTION_VIEW, url));
    }

    /**
     * score is the stored value for problem position; -1 shows a toast instead of opening the
     * game.
     */
    private void start(int position,int score){

        if (score==-1){
            Toast.makeText(MainActivity.this,"المرجو حل المسالة السابقة",Toast.LENGTH_LONG).show();
        }
        else {
            // A new ad load is requested on every launch; the ad shows only if one is already
            // loaded at this point.
            interads.loadAd(new AdRequest.Builder().build());
            if (interads.isLoaded()) {
                interads.show();
            }
            bundle.putInt("position", position);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }
    /**
     * Seeds 30 rows in id order: problem 0 gets 0 so it is open, problem 29 gets 10, and the 28
     * between get -1 (locked).
     */
    private void firstAdd() {
        for (int i=0;i<30;++i){
            if (i==0) db.addScore(0);
            else if (i==29) db.addScore(10);
            else db.addScore(-1);
        }
    }


    /**
     * Takes a View to fit the click-handler signature; v is ignored.
     */
    public void go(View v) {
        pane();
    }

    private void eroor() {
        Toast.makeText(MainActivity.this,"eroooor",Toast.LENGTH_LONG).show();
    }

    public void getItem() {
        item = new ArrayList<Item>();
        item.add(new Item(0, 0));
        item.add(new Item(0, 0));
        item.add(new Item(R.drawable.ecole, R.drawable.ecole));
        item.add(new Item(R.drawable.ecole, R.drawable.ecole));
        item.add(new Item(R.drawable.ecole, R.drawable.ecole));
        item.add(new Item(R.drawable.ecole, R.drawable.ecole));
        item.add(new Item(R.drawable.ecole, R.drawable.ecole));
        item.add(new Item(R.drawable.ecole, R.drawable.ecole));
        item.add(new Item(R.drawable.ecole, R.drawable.ecole));
        item.add(new Item(R.drawable.ecole, R.drawable.ecole));
        item.add(new Item(R.drawable.ecole, R.drawable.ecole));
    }

    /**
     * Kept as the row's tag so a recycled row reuses its holder instead of making a new one.
     */
    private static class ViewHolder{
        public int position;
        public Button buttonlist1;
        public Button buttonlist2;
        public ImageView imagelist1;
        public ImageView imagelist2;
    }

    /**
     * Binds each list row to two consecutive problems: row r shows problems 2r and 2r+1, counted
     * from zero.
     */
    public class SourceAdapter extends  BaseAdapter{

        Context context;

        SourceAdapter(Context context){

            this.context=context;
        }

        /**
         * Both overrides keep the default single view type, so any recycled row fits any position.
         */
        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return super.getViewTypeCount();
        }

        @Override
        public int getCount() {
            return item.size();
        }

        @Override
        public Object getItem(int position) {
            return item.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder=null;

            // Inflates only when no row is recycled; the child views are still looked up again
            // below on every call.
            if (convertView==null){
                LayoutInflater inflater=getLayoutInflater();
                convertView=inflater.inflate(R.layout.raw,null);
                viewHolder=new ViewHolder();
                convertView.setTag(viewHolder);
            }

            else{viewHolder=(ViewHolder)convertView.getTag();}
            viewHolder.buttonlist1=convertView.findViewById(R.id.buttonList1);
            viewHolder.buttonlist2=convertView.findViewById(R.id.buttonList2);
            viewHolder.imagelist1=convertView.findViewById(R.id.Sim1);
            viewHolder.imagelist2=convertView.findViewById(R.id.Sim2);

            try {
                // Labels count from one: row 3 shows 7 and 8 and opens problems 6 and 7.
                viewHolder.buttonlist1.setText("مسالة \n" + (2 * position + 1));
                viewHolder.buttonlist2.setText("مسالة \n" + (2 * position + 2));
                // position is final, so each listener keeps the row it was bound for.
                viewHolder.buttonlist1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mp.start();
                        start(position * 2, data.get(position * 2));

                    }
                });
                viewHolder.buttonlist2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mp.start();
                        start((position * 2) + 1,data.get(position*2+1));

                    }
                });
                // A stored -1 gives scoreImages[0], the key image.
                viewHolder.imagelist1.setImageResource(scoreImages[data.get(position*2)+1]);
                viewHolder.imagelist2.setImageResource(scoreImages[data.get(position*2+1)+1]);
                viewHolder.position = position;
            }catch (Exception e){
                eroor();
            }
            return convertView;
        }
    }
}
