/*
 * Toggles playback for one row's audio button using the adapter's shared AudioPlayer. If anything
 * is playing, the player is released and the button returns to the timer drawable; otherwise this
 * tweet's audio starts and the button shows the stop drawable. Each click also registers a
 * BackgroundResetCallback for the clicked view, which resets the button when playback completes.
 */
package car.server.adapter;

import android.view.View;

import car.server.R;
import car.server.model.Tweet;
import car.server.util.AudioPlayer;

class CarListAudioClickListener implements View.OnClickListener {

    private final CarListAdapter adapter;

    private final CarViewHolder holder;
    private final Tweet car;

    CarListAudioClickListener(CarListAdapter adapter, CarViewHolder holder,
            Tweet car) {
        this.adapter = adapter;
        this.holder = holder;
        this.car = car;
    }

    @Override
    public void onClick(View v) {
        if (adapter.audioPlayer == null) {
            adapter.audioPlayer = new AudioPlayer();
        }
        // The check covers any clip, so a click while another row's audio is playing stops that
        // clip instead of starting this one.
        if (adapter.audioPlayer.isPlaying()){
            adapter.audioPlayer.release();
            holder.timerButton.setBackgroundResource(R.drawable.timer);
        } else {
            adapter.audioPlayer.play(car.audio);
            holder.timerButton.setBackgroundResource(R.drawable.timer_stop);
        }
        BackgroundResetCallback backgroundResetCallback = new BackgroundResetCallback(this);
        adapter.audioPlayer
                .setOnCompleteListener(backgroundResetCallback, v);
    }

}
