package nc.bs.framework.mx.counter;

/**
 * <B>说明	</B>
 *   计数变化的监听器。
 */
public interface ICountListener {

	void notify(ICounter counter);
}
