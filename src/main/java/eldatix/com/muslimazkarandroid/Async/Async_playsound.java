/*
 * Plays one of two raw sounds on a background AsyncTask, chosen by the type given to the
 * constructor: "zekr" plays tap_vocal, "category" plays slide_paper, and any other value plays
 * nothing.
 */
package eldatix.com.muslimazkarandroid.Async;

import android.media.MediaPlayer;
import android.os.AsyncTask;

import eldatix.com.muslimazkarandroid.ApplicationDelegate;
import eldatix.com.muslimazkarandroid.R;

public class Async_playsound extends AsyncTask<Void,Void,Void> {
    String type;

    public Async_playsound(String type) {
        this.type=type;
    }

    @Override
    protected Void doInBackground(Void... voids) {

        if(type.equals("zekr")){
            MediaPlayer player = MediaPlayer.create(ApplicationDelegate.context,R.raw.tap_vocal);
            // Each player releases itself when its sound ends, because no reference to it is kept
            // once doInBackground returns.
            player.setOnCompletionListener(MediaPlayer::release);
            player.start();

        }

        else if(type.equals("category")){
            MediaPlayer player = MediaPlayer.create(ApplicationDelegate.context,R.raw.slide_paper);
            player.setOnCompletionListener(MediaPlayer::release);
            player.start();

        }

        return null;
    }
}
