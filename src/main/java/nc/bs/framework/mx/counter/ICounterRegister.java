/*
 * Hands out counters by category and name, lists a category's counters, clears all.
 */
package nc.bs.framework.mx.counter;

/**
 * <B>说明	</B>
 *   按类别和名称获得计数器的注册器。
 */
public interface ICounterRegister {

	void reset();

	ICounter getCounter(String category, String name);

	ICounter[] getCounters(String category);
}
