/*
 * Runs one of 22 arithmetic word puzzles, chosen by the "position" extra, and tracks points and
 * per-puzzle progress in the list that DBhelper.getAllScore returns. onCreate builds the puzzle
 * list with chargeItem, then shows the current question and the points total stored at index 29.
 * The digit buttons b0 to b9 append to the answer field through cleanTextView, whose key flag
 * decides whether the field is wiped first. tryInsser checks the answer, and on success update
 * awards 10 points and moves the next puzzle's entry from -1 to 0. skup (for 10 points) and onPane
 * (by opening the store page) give other ways to move that entry, and interstitial ads are shown
 * on back, success and skip when loaded.
 */
package prisavan.probleme.probleme.de.math;

import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class game extends AppCompatActivity {
    TextView textView;
    TextView falseInser;
    TextView insserView,titleView,point;
    /**
     * Puzzles indexed by the position extra; index i is shown on screen as puzzle i+1.
     */
    ArrayList<Item>item;
    /**
     * Scores from the database: index 29 holds the points total and index i the stored state of
     * puzzle i. It is reloaded from the database before each read-modify-write.
     */
    ArrayList<Integer>data;
     Bundle bundle=new Bundle();
    /**
     * 0 means the next digit press first clears the answer field, whether it holds the placeholder
     * or a rejected answer; cleanTextView then sets it to 1 so later digits append.
     */
    int key=0;
    int ansser;
    MediaPlayer mp;
    DBhelper db;
    InterstitialAd interads;
    @Override
    public void onBackPressed() {
        // Showing the ad does not stop the back press, because super still finishes this activity
        // right after.
        if(interads.isLoaded())
            interads.show();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // mp is created once in onCreate, so the player is released only when the activity ends.
        mp.release();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        interads = new InterstitialAd(this);
        interads.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        // Create ad request.
        AdRequest adRequests = new AdRequest.Builder().build();
        // Begin loading your interstitial.
        interads.loadAd(adRequests);
        // Needs extras carrying an int "position" from 0 to 21; a missing key reads as 0, but
        // missing extras leave bundle null and the getInt calls below throw.
        bundle=this.getIntent().getExtras();
        mp=MediaPlayer.create(this,R.raw.buttonsound);
        db=new DBhelper(this);
        // getAllScore must return at least 30 entries, since index 29 is read a few lines below.
        data=db.getAllScore();
        textView=findViewById(R.id.textview1);
        falseInser=findViewById(R.id.falseInsser);
        insserView=findViewById(R.id.insserView);
        titleView=findViewById(R.id.titleView);
        point=findViewById(R.id.point);
        point.setText(String.valueOf(data.get(29))+" نقطة ");
        // Shows a 1-based counter, so position 4 shows 5/22.
        titleView.setText(bundle.getInt("position")+1+"/22");
        chargeItem();
        // chargeItem must run before this line because item is only built there.
        textView.setText(item.get(bundle.getInt("position")).Text);
    }

    /**
     * Builds the 22 puzzles in display order, each pairing the question text with the integer
     * solution that tryInsser compares against. The list order must therefore match the position
     * values the caller sends.
     */
    private void chargeItem() {
        item=new ArrayList<Item>();
        item.add(new Item("ثمن التذكرة هو 20 قطع نقدية \nثمن العلبة من العصير هو 15 قطعة نقدية \nما هو ثمن  التذكرة و علبة العصير معا؟\n",35));
        item.add(new Item("دفع احمد مقابل ثمن  التذكرة و علبة العصير معا 30  قطعة نقدية \nادا علمت ان ثمن التذكرة هو 20 قطع نقدية\nماهو ثمن العلبة الواحدة؟\n",10));
        item.add(new Item("ثمن التذكرة هو 10 قطع نقدية \nماهو ثمن 7 تذاكر؟\n",70));
        item.add(new Item("ثمن العلبة من العصير هو 15 قطعة نقدية \nماهو ثمن 3 علب؟\n",45));
        item.add(new Item("احسب مساحة حقل مربع الشكل طول ضلعه يسواي 11 متر. \n",121));
        item.add(new Item("احسب مساحة حقل مستطيل الشكل طوله 12 متر وعرضه 7 أمتار. \n",84));
        item.add(new Item("ثمن 5 تذاكر هو 40 قطعة نقدية \nماهو ثمن التذكرة الواحدة؟\n",8));
        item.add(new Item("ثمن 10 علب هو 40 قطعة نقدية \nماهو ثمن العلبة الواحدة؟\n",4));
        item.add(new Item("ثمن التذكرة هو 10 قطع نقدية\nثمن العلبة من العصير هو 15 قطعة نقدية \nما هو ثمن 7 تذاكر و3 علب من العصير؟\n",115));
        item.add(new Item("المسافة من البيت الى المدرسة تساوي 200 متر \nادا علمت ان احمد ذهب الي المدرسة ثم عاد الى البيت\nماهي المسافة التي قطعها احمد؟\n",400));
        item.add(new Item("المسافة من البيت الى المدرسة تساوي ضعف المسافة من البيت الى الملعب\nادا علمت ان البيت يبعد ب 200 متر عن الملعب\nماهي المسافة بين البيت والمدرسة؟\n",400));
        item.add(new Item("جميع السيارات تسجل المسافة التي قطعتها مند يوم صناعتها،\nانطلق احمد في رحلة، وقبل الانطلاق كان العداد يشير الى ان سيارته قطعت مسافة 25000 كيلومتر، بعد العودة من الرحلة أصبح العداد يشير إلى 25247 كيلومتر\nماهي المسافة التي قطعها احمد خلال هذه الرحلة؟\n",247));
        item.add(new Item("ثمن الخضر والفواكه معا هو 240 قطعة نقدية\nادا علمت ان ثمن الخضر يساوي ضعف ثمن الفواكه\nفما هو ثمن الفواكه؟\n",80));
        item.add(new Item("ثمن الخضر والفواكه معا هو 240 قطعة نقدية\nادا علمت ان ثمن الخضر يساوي ضعف ثمن الفواكه\nفما هو ثمن الخضر ؟\n",160));
        item.add(new Item("تحتاج حافلة 1 ساعة لتقطع مسافة 60 كيلومتر\nادا علمت ان الحافة قطعت هذا اليوم مسافة 180 كيلومتر\nفما هي المدة التي استغرقتها؟\n",3));
        item.add(new Item("يملك فلاح قطعة أرضية مساحتها 650 متر مربع قرر بناء فوقها منزل مساحته 120 متر مربع وحضيرة للحيوانات مساحتها 80 متر مربع. \nساعد الفلاح في معرفة المساحة المتبقية \n",450));
        item.add(new Item("يملك مزارع حقل مستطيل الشكل طوله 22 متر وعرضه 8 أمتار. \nاحسب كم من متر من السياج يحتاج هذا المزارع ليحيط حقله به؟ \n",60));
        item.add(new Item("عددين متتابعين مجموعهما هو 27\nماهو العدد الأول من هما؟\n",13));
        item.add(new Item("مجموع ثلاث اعداد متتابعة هو 63 \nماهو العدد الأول من هما؟ \n",20));
        item.add(new Item("يمتلئ مسبح\u00a0 بسرعة 2 أمتار مكعبة من الماء في الدقيقة\nادا علمت ان حجم هدا المسبح هو 240 متر مكعب \nاحسب المدة التي يستغرقها ملئ ثلث المسبح.\n",40));
        item.add(new Item("يملك مزارع حقل مستطيل الشكل طوله 20 متر وعرضه 7 أمتار. \nوحقل مربع الشكل طول ضلعه يسواي 10 أمتار\nاحسب كم متر مربع يملك  هذا المزارع ؟ ",240));
        item.add(new Item("مجموع ثلاث اعداد متتابعة هو 93 \nماهو العدد الأول من هما؟ \n",30));
    }
    /**
     * Compares the typed digits with the current puzzle's solution. If parsing fails, as with the
     * "؟" placeholder, ansser becomes -1, which no solution equals, so it counts as wrong.
     */
    public void tryInsser(View view){
        mp.start();
        try {
            ansser = Integer.parseInt((String) insserView.getText());
        }catch (Exception e){
            ansser=-1;
            falseInser.setText("اجابة خاطئة حاول من جديد");
        }
        // The stored state is not checked here, so each correct answer, even to an already solved
        // puzzle, calls update and adds another 10 points.
        if(ansser==item.get(bundle.getInt("position")).solution){
            update(bundle.getInt("position"));
            showDialog("الاجابة الصحيحة هي : "+item.get(bundle.getInt("position")).solution,"احسنت");
            if(interads.isLoaded())
                interads.show();
        }
        else
        {
            falseInser.setText("اجابة خاطئة حاول من جديد");
            // Resetting key to 0 makes the next digit wipe the rejected answer and turn the text
            // white again instead of appending to it.
            key=0;
            insserView.setTextColor(Color.RED);
        }
    }
    public void showDialog(String msg,String msgText){
        ViewDialog dialog=new ViewDialog();
        dialog.showDialog(this, msg, msgText,1);
    }
    /**
     * Adds 10 points, marks puzzle i with 1 and, if the next puzzle's entry is still -1, sets it
     * to 0. Writes use the list index plus one: for i = 3 it writes 1 with 4, checks index 4 and
     * may write 0 with 5, and the points at index 29 are written with 30.
     */
    private void update(int i) {
        data.clear();
        data=db.getAllScore();
        db.updateScore(data.get(29)+10,30);
        // data still holds the value read before the write, so 10 is added again for display.
        point.setText(String.valueOf(data.get(29)+10)+" نقطة ");
        db.updateScore(1,i+1);
        if(data.get(i+1)==-1){
            db.updateScore(0,(i+1)+1);
        }
    }
    /**
     * Skips the current puzzle for 10 points. The deduction, the same -1 to 0 step for the next
     * puzzle as in update, and closing the activity happen only when the total is at least 10;
     * otherwise a toast reports too few points and nothing is stored. The interstitial is shown
     * before this check, even when the skip is refused.
     */
    public void skup(){
        if(interads.isLoaded())
            interads.show();
        data.clear();
        data=db.getAllScore();
        if(data.get(29)>=10){
            db.updateScore(data.get(29)-10,30);
            point.setText(String.valueOf(data.get(29))+" نقطة ");
            if(data.get(bundle.getInt("position")+1)==-1){
                db.updateScore(0,(bundle.getInt("position")+1)+1);
            }
            this.finish();
        }
        else {
            Toast.makeText(this,"لا تملك ما يكفي من النقاط",Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Each digit button goes through cleanTextView first. After a wrong try, pressing 4 and then 2
     * gives 42 instead of appending to the old answer.
     */
    public void b0(View view){
        cleanTextView();
        insserView.setText(insserView.getText() + "0");
    }
    public void b1(View view){
        cleanTextView();
        insserView.setText(insserView.getText() + "1");
    }
    public void b2(View view){
        cleanTextView();
        insserView.setText(insserView.getText() + "2");
    }
    public void b3(View view){
        cleanTextView();
        insserView.setText(insserView.getText() + "3");
    }
    public void b4(View view){
        cleanTextView();
        insserView.setText(insserView.getText() + "4");
    }
    public void b5(View view){
        cleanTextView();
        insserView.setText(insserView.getText() + "5");
    }
    public void b6(View view){
        cleanTextView();
        insserView.setText(insserView.getText() + "6");
    }
    public void b7(View view){
        cleanTextView();
        insserView.setText(insserView.getText() + "7");
    }
    public void b8(View view){
        cleanTextView();
        insserView.setText(insserView.getText() + "8");
    }
    public void b9(View view){
        cleanTextView();
        insserView.setText(insserView.getText() + "9");
    }
    public void cleanTextView(){
        mp.start();
        // Runs only for the first digit after a reset; later presses leave the field as it is.
        if(key==0) {
            insserView.setText("");
            falseInser.setText("");
            insserView.setTextColor(Color.WHITE);
            key = 1;
        }
    }
    /**
     * Puts back the "؟" placeholder, which tryInsser cannot parse, and sets key to 0 so the next
     * digit replaces it.
     */
    public void supTextView(){
        mp.start();
        insserView.setTextColor(Color.WHITE);
        insserView.setText("؟");
        falseInser.setText("");
        key=0;
    }
    public void sup(View view){
        supTextView();
    }
    /**
     * Opens the dialog in mode 2, where the success dialog uses 1; its text offers a star rating
     * of the app in return for the 10-point skip.
     */
    public void skypThis(View view){
        mp.start();
        ViewDialog dialog=new ViewDialog();
        dialog.showDialog(this, "* تقييم التطبيق بالنجوم \n * مقابل 10 نقاط", "تخطي المسالة",2);
    }

    /**
     * Moves the next puzzle's entry from -1 to 0 without charging points, then opens the app's
     * store listing with ACTION_VIEW. Unlike skup, it leaves this activity open.
     */
    public void onPane() {
        data.clear();
        data=db.getAllScore();
        if(data.get(bundle.getInt("position")+1)==-1){
            db.updateScore(0,(bundle.getInt("position")+1)+1);
        }
        Uri url=Uri.parse("https://play.google.com/store/apps/details?id=prisavan.probleme.probleme.de.math");
        startActivity(new Intent(Intent.ACTION_VIEW,url));
    }
}
