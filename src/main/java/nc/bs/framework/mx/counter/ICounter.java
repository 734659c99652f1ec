/*
 * Declares a named counter that is stepped by inc and dec, read, reset, carries attributes and
 * tells listeners.
 */
package nc.bs.framework.mx.counter;

/**
 * <B>说明	</B>
 *   计数器接口。
 */
public interface ICounter {

	void inc();

	void dec();

	long getCount();

	void reset();

	String getName();

	String[] getAttributeNames();

	Object getAttribute(String name);

	void addCountListener(ICountListener listener);

	void removeCountListener(ICountListener listener);
}
