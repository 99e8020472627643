/*
 * Shows a dialog with no title that the user cannot cancel, over a game screen, with a message, a
 * title and three buttons. When key is 1, the skip button is hidden and close also finishes the
 * activity; otherwise close only dismisses. The replay and skip buttons call back into the game
 * activity.
 */
package prisavan.probleme.probleme.de.math;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

public class ViewDialog {
    game activityG;
    public void showDialog(final Activity activity, String msg, String msgText, final int key){
        final Dialog dialog = new Dialog(activity);
        // The caller must be a game instance; any other Activity throws ClassCastException here.
        activityG= (game) activity ;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog);

        TextView text = dialog.findViewById(R.id.text_dialog);
        TextView title = dialog.findViewById(R.id.a);
        text.setText(msg);
        title.setText(msgText);

        Button replay =dialog.findViewById(R.id.replay);
        Button close =dialog.findViewById(R.id.close);
        Button skup=dialog.findViewById(R.id.skep);
        // With skip hidden and close finishing the activity, a key 1 dialog can only end the
        // screen or call onPane.
        if (key==1){ skup.setVisibility(View.GONE);}
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (key==1) activity.finish();
            }
        });
        replay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                        activityG.onPane();
                        dialog.dismiss();
            }
        });

        // Dismisses first, then calls skup, which finishes the activity only when the skip is paid.
        skup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                activityG.skup();
            }
        });
        dialog.show();

    }
}
