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
            MediaPlayer.create(ApplicationDelegate.context,R.raw.tap_vocal).start();

        }

        else if(type.equals("category")){
            MediaPlayer.create(ApplicationDelegate.context,R.raw.slide_paper).start();

        }

        return null;
    }
}
