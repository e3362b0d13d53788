package car.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class TaskQueueTest {

	/** HttpRequest.start() while its request runs: the same task again, then the run's own cancel. */
	@Test
	public void aTaskSubmittedWhileItRunsRunsAfterThatRunEnds() throws Exception {
		final TaskQueue queue = TaskQueue.getInstance();
		final CountDownLatch firstRun = new CountDownLatch(1);
		final CountDownLatch resubmitted = new CountDownLatch(1);
		final CountDownLatch release = new CountDownLatch(1);
		final CountDownLatch secondRun = new CountDownLatch(1);
		final AtomicInteger running = new AtomicInteger();
		final AtomicInteger overlaps = new AtomicInteger();
		final Runnable task = new Runnable() {
			int runs = 0;

			@Override
			public void run() {
				if (running.incrementAndGet() > 1) {
					overlaps.incrementAndGet();
				}
				try {
					if (++runs == 1) {
						firstRun.countDown();
						resubmitted.await(5, TimeUnit.SECONDS);
						// as a request does when it ends, while its next submission still waits
						queue.cancel(this);
						release.countDown();
						Thread.sleep(300);
					} else {
						secondRun.countDown();
					}
				} catch (InterruptedException e) {
				} finally {
					running.decrementAndGet();
				}
			}
		};
		queue.submit(task);
		firstRun.await(5, TimeUnit.SECONDS);
		// other work keeps the pool busy, so the second submission waits in the queue
		for (int i = 0; i < 8; i++) {
			queue.submit(new Runnable() {
				@Override
				public void run() {
					try {
						release.await(5, TimeUnit.SECONDS);
					} catch (InterruptedException e) {
					}
				}
			});
		}
		queue.submit(task);
		resubmitted.countDown();
		assertTrue(secondRun.await(10, TimeUnit.SECONDS));
		assertEquals(0, overlaps.get());
	}
}
