/*
 * Keeps a named long count that the synchronized inc and dec change by one. After each change,
 * every registered listener's notify is called with this counter. Listeners run on the caller's
 * thread in the order they were added, while the counter's lock is held.
 */
package nc.bs.framework.mx.counter;

import java.util.ArrayList;
import java.util.List;

/**
 * <B>说明	</B>
 *   基本计数器实现。
 */
public class Counter implements ICounter {
	private String name;

	private long count;

	private List<ICountListener> list = new ArrayList<>();

	public Counter() {
	}

	public Counter(String name) {
		this.name = name;
	}

	@Override
	public synchronized void inc() {
		this.count++;
		this.notifyListeners();
	}

	@Override
	public synchronized void dec() {
		this.count--;
		this.notifyListeners();
	}

	@Override
	public synchronized long getCount() {
		return this.count;
	}

	@Override
	public synchronized void reset() {
		// Listeners are not told of a reset, so a register that prunes at zero keeps this counter
		// cached.
		this.count = 0;
	}

	@Override
	public String getName() {
		return this.name;
	}

	@Override
	public String[] getAttributeNames() {
		return new String[] {};
	}

	@Override
	public Object getAttribute(String name) {
		return null;
	}

	@Override
	public synchronized void addCountListener(ICountListener listener) {
		this.list.add(listener);
	}

	@Override
	public synchronized void removeCountListener(ICountListener listener) {
		this.list.remove(listener);
	}

	/**
	 * Called only from inc and dec, so the loop runs under this counter's lock.
	 */
	private void notifyListeners() {
		for (int i = 0; i < this.list.size(); i++) {
			this.list.get(i).notify(this);
		}
	}

}
