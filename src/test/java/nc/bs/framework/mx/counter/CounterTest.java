/*
 * Checks that a Counter calls its listeners in the order they were added after each inc and dec
 * with the new count, that reset calls none of them, and that a removed listener is not called
 * again.
 */
package nc.bs.framework.mx.counter;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class CounterTest {

	@Test
	public void incAndDecTellListenersInOrderResetTellsNobodyRemovedListenerIsNotTold() {
		Counter counter = new Counter("c");
		List<String> seen = new ArrayList<>();
		ICountListener first = c -> seen.add("first " + c.getCount());
		counter.addCountListener(first);
		counter.addCountListener(c -> seen.add("second " + c.getCount()));
		counter.inc();
		counter.inc();
		counter.dec();
		counter.reset();
		assertEquals(0, counter.getCount());
		counter.removeCountListener(first);
		counter.dec();
		assertEquals(Arrays.asList("first 1", "second 1", "first 2", "second 2", "first 1", "second 1", "second -1"), seen);
	}
}
