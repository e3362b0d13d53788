/*
 * Completion callback for audio playback that sets the given view's background back to the timer
 * drawable once the clip finishes.
 */
package car.server.adapter;

import android.view.View;

import car.server.R;
import car.server.util.OnPlayCompleteListener;

class BackgroundResetCallback implements OnPlayCompleteListener {
    final CarListAudioClickListener listener;
    BackgroundResetCallback(CarListAudioClickListener listener) {
        this.listener = listener;
    }
    
    @Override
    public void onComplete(View v){
        v.setBackgroundResource(R.drawable.timer);
    }
}
