/*
 * Timer task that, when fired on the timer's thread, runs the service's violation query.
 */
package car.server.service;

import java.util.TimerTask;

class AmerceQueryTask extends TimerTask {
    final WyAmerceQueryService ref;

    AmerceQueryTask(WyAmerceQueryService s) {
        ref = s;
    }

    @Override
    public void run() {
        ref.runQuery();
    }
}
