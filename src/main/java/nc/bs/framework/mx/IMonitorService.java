/*
 * Declares starting and stopping a monitor, plus fetching summary data and detail data chosen by
 * type and parameter.
 */
package nc.bs.framework.mx;

public interface IMonitorService {

	void startMonitor();

	void stopMonitor();

	Object getMonitorData();

	Object geDetailData(String type, Object param);
}
