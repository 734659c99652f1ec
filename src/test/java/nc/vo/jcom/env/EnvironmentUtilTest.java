/*
 * Checks that the WebSphere test follows the was.install.root system property, clearing it first
 * and putting any earlier value back afterwards so the rest of the JVM sees it unchanged.
 */
package nc.vo.jcom.env;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class EnvironmentUtilTest {

	@Test
	public void webSphereFollowsWasInstallRoot() {
		String old = System.clearProperty("was.install.root");
		try {
			assertFalse(EnvironmentUtil.isRunningInWebSphere());
			System.setProperty("was.install.root", "/opt/was");
			assertTrue(EnvironmentUtil.isRunningInWebSphere());
		} finally {
			if (old == null) {
				System.clearProperty("was.install.root");
			} else {
				System.setProperty("was.install.root", old);
			}
		}
	}
}
