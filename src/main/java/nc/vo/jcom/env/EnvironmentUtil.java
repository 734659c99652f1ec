package nc.vo.jcom.env;

/**
 * Facts about the environment this JVM runs in.
 */
public class EnvironmentUtil {

	/**
	 * WebSphere Application Server sets the system property was.install.root.
	 */
	public static boolean isRunningInWebSphere() {
		return System.getProperty("was.install.root") != null;
	}
}
