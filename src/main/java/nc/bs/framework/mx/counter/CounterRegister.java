/*
 * One shared register hands out counters by category and name, builds each on first request by
 * reflection and caches it in a per-category map. It listens to every counter it builds and drops
 * a counter once its count returns to zero, so the next request for that name builds a fresh one.
 */
package nc.bs.framework.mx.counter;

import java.lang.reflect.Constructor;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import nc.vo.jcom.env.EnvironmentUtil;

/**
 * <B>说明	</B>
 *   对于同一类计数器，用户可以通过此单例来获得一个计数器，同一个name的计数器
 *   永远是同一个计数器类型
 */
public class CounterRegister implements ICounterRegister,ICountListener{
	private static final String DEFAULT_COUNTER_CLASS = "nc.bs.framework.mx.counter.Counter";

	/**
	 * Only DB_CONNECT has an entry, and its class depends on whether the code runs in WebSphere;
	 * every other category gets the basic Counter.
	 */
	private final static HashMap categoryClassMap = new HashMap();
	static {
		if (EnvironmentUtil.isRunningInWebSphere()) {
			categoryClassMap.put("DB_CONNECT",EmptyCounter.class.getName());
		}else{
			categoryClassMap.put("DB_CONNECT","nc.bs.mw.counter.DBConnectionCounter");
		}
	}

	public static Class getCounterClass(String category)
			throws ClassNotFoundException {
		String className = (String) categoryClassMap.get(category);
		if (className == null) {
			className = DEFAULT_COUNTER_CLASS;
		}
		Class clazz = null;
		try {
			// Tries this class's loader first, then the thread's context loader; if both fail, the
			// ClassNotFoundException reaches the caller.
			clazz = Class.forName(className);
		} catch (ClassNotFoundException e) {
			//skip;
		}
		if (clazz == null) {
			clazz = Thread.currentThread().getContextClassLoader()
					.loadClass(className);
		}
		return clazz;
	}

	private Map map;

	private static ICounterRegister register = new CounterRegister();

	private CounterRegister() {
		this.map = Collections.synchronizedMap(new HashMap());
	}

	public static ICounterRegister getInstance() {

		return register;
	}

	@Override
	public void reset() {
		this.map.clear();
	}

	@Override
	public synchronized ICounter getCounter(String category, String name) {
		Map namedCounterMap = (Map) this.map.get(category);
		if (namedCounterMap == null) {
			namedCounterMap = Collections.synchronizedMap(new HashMap());
			this.map.put(category, namedCounterMap);
		}
		ICounter counter = (ICounter) namedCounterMap.get(name);
		try {
			if (counter == null) {
				Class counterClass = getCounterClass(category);

				// The counter class must offer a public constructor that takes the name as its
				// only argument.
				Constructor constructor = counterClass
						.getConstructor(new Class[] { String.class });
				counter = (ICounter) constructor
						.newInstance(new Object[] { name });
				// Lets notify prune this counter; for example, one inc then one dec brings the
				// count to 0 and removes it.
				counter.addCountListener(this);
				namedCounterMap.put(name, counter);
				return counter;
			} else {
				return counter;
			}
		} catch (Throwable e) {
			// On any failure, an EmptyCounter is returned that is neither cached nor listened to,
			// so each later call retries creation.
			return new EmptyCounter(name);
		}
	}

	@Override
	public ICounter[] getCounters(String category) {
		Map counterMap = (Map) this.map.get(category);
		ICounter[] counters = new ICounter[0];
		if (counterMap != null) {
			// Builds a new array of the category's current counters, or returns an empty one for
			// an unknown category.
			counters = (ICounter[]) counterMap.values().toArray(counters);
		}
		return counters;
	}

	private static class EmptyCounter implements ICounter {
		private String name;

		private EmptyCounter(String name) {
			this.name = name;
		}

		@Override
		public void addCountListener(ICountListener listener) {
			//skip;
		}

		@Override
		public void dec() {
			//skip;
		}

		@Override
		public long getCount() {
			return 0;
		}

		@Override
		public String getName() {
			return this.name;
		}


		@Override
		public void inc() {
			//skip;
		}

		@Override
		public void removeCountListener(ICountListener listener) {
			//skip;
		}

		@Override
		public void reset() {
			//skip;
		}

		@Override
		public String[] getAttributeNames() {
			return new String[0];
		}

		@Override
		public Object getAttribute(String name) {
			return null;
		}

	}


	@Override
	public void notify(ICounter counter) {
		//对于计数为0的时候. 自动移除计数器.减少不断创建的计数器占用内存
		if (counter.getCount() == 0) {
			// Iterating a synchronized map's view requires holding that map's lock; this runs
			// inside the counter's lock taken by inc or dec.
			synchronized (this.map) {
				Iterator itr = this.map.values().iterator();
				while (itr.hasNext()) {
					Map namedCounterMap = (Map) itr.next();
					// Every category is searched because a counter does not record which category
					// holds it.
					if (namedCounterMap.values().contains(counter)) {
						namedCounterMap.remove(counter.getName());
					}
				}
			}
		}
	}

}
