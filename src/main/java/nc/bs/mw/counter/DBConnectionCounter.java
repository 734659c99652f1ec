package nc.bs.mw.counter;

import nc.bs.framework.mx.counter.Counter;

/**
 * Counter of database connections, the class of the DB_CONNECT category.
 */
public class DBConnectionCounter extends Counter {

	public DBConnectionCounter(String name) {
		super(name);
	}
}
