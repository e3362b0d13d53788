package car.server.active;

import java.util.TimerTask;

class PostCountdownTask extends TimerTask {
    final WyPost post;

    PostCountdownTask(WyPost wypost) {
        super();
        post = wypost;
    }

    @Override
    public void run() {
        // Runs each second on the timer thread and signals countdownHandler after each decrement.
        post.imageCount--;
        post.countdownHandler.sendEmptyMessage(0);
    }
}
