/*
 * Exercises the shared CounterRegister: one counter per category and name, a counter dropping out
 * of the register once its count returns to 0, the counter class chosen by category, and many
 * threads asking for and dropping counters at once.
 */
package nc.bs.framework.mx.counter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CyclicBarrier;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.Before;
import org.junit.Test;

import nc.bs.mw.counter.DBConnectionCounter;

public class CounterRegisterTest {
	/**
	 * One register instance serves every test, so counters made by one test stay visible to the
	 * next unless cleared.
	 */
	private ICounterRegister register = CounterRegister.getInstance();

	@Before
	public void reset() {
		// Runs before each test so leftovers from earlier tests cannot change the counts asserted
		// below.
		this.register.reset();
	}

	@Test
	public void oneCounterPerCategoryAndNameListedUntilReset() {
		ICounter a = this.register.getCounter("C", "a");
		assertSame(a, this.register.getCounter("C", "a"));
		ICounter b = this.register.getCounter("C", "b");
		assertNotSame(a, b);
		assertNotSame(a, this.register.getCounter("D", "a"));
		assertEquals(2, this.register.getCounters("C").length);
		assertEquals(0, this.register.getCounters("unknown").length);
		this.register.reset();
		assertEquals(0, this.register.getCounters("C").length);
	}

	@Test
	public void counterBackAtZeroByIncOrDecLeavesTheRegister() {
		ICounter c = this.register.getCounter("C", "c");
		// Going from 0 to -1 keeps the counter listed; the inc back to 0 then removes it, just as
		// a dec back to 0 would.
		c.dec();
		assertArrayEquals(new ICounter[] { c }, this.register.getCounters("C"));
		c.inc();
		assertEquals(0, this.register.getCounters("C").length);
		// Once removed, the same category and name yield a new counter starting at 0, not the old
		// one.
		ICounter fresh = this.register.getCounter("C", "c");
		assertNotSame(c, fresh);
		assertEquals(0, fresh.getCount());
		fresh.inc();
		fresh.dec();
		assertEquals(0, this.register.getCounters("C").length);
	}

	@Test
	public void counterClassPerCategory() throws Exception {
		assertSame(Counter.class, CounterRegister.getCounterClass("C"));
		// DB_CONNECT maps to its own class, while a category with no mapping such as C gets plain
		// Counter.
		assertSame(DBConnectionCounter.class, CounterRegister.getCounterClass("DB_CONNECT"));
		ICounter db = this.register.getCounter("DB_CONNECT", "pool-a");
		assertSame(DBConnectionCounter.class, db.getClass());
		db.inc();
		assertEquals(1, db.getCount());
	}

	@Test
	public void concurrentRequestsShareOneCounterAndCountersDropSafely() throws Exception {
		ExecutorService pool = Executors.newFixedThreadPool(4);
		for (int round = 0; round < 500; round++) {
			// A new category each round keeps counts from earlier rounds out of the check at the
			// end.
			String category = "R" + round;
			CyclicBarrier start = new CyclicBarrier(4);
			List<Callable<Object>> tasks = Collections.nCopies(4, () -> {
				// The barrier releases all four tasks together so they race on the first
				// getCounter of the shared name.
				start.await();
				this.register.getCounter(category, "n").inc();
				// Each thread's own category takes this counter from 1 back to 0, removing it
				// while other threads are still asking for theirs.
				ICounter own = this.register.getCounter(category + Thread.currentThread().getId(), "z");
				own.inc();
				own.dec();
				return null;
			});
			for (Future<Object> task : pool.invokeAll(tasks)) {
				task.get();
			}
			// All four incs must land on one shared counter, giving 4.
			assertEquals(4, this.register.getCounter(category, "n").getCount());
		}
		pool.shutdown();
	}
}
