/*
 * Tests, in a fixed name order, that the link manager factory refuses to build without a search
 * URL, then builds one shared manager, and that this manager answers links from the local HTTP
 * server and still answers them once that server is stopped. The tests share static state: job1
 * starts the server and installs PROPERTIES, and job2 relies on both, so job2 cannot run alone.
 */
package fr.teldedor.technical.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.sun.net.httpserver.HttpServer;

import fr.teldedor.hateoas.representation.Link;
import fr.teldedor.stubs.ApiManagerStub;
import fr.teldedor.stubs.PortalStub;
import fr.teldedor.technical.ILinkManager;
import fr.teldedor.technical.exception.LinkManagerException;

import java.util.Map;
import java.util.Properties;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * The factory's singleton and the cache live as long as the JVM: one ordered flow.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LinkManagerFactoryTest {

	/**
	 * All three settings the factory reads share this key prefix.
	 */
	private static final String PREFIX = "fr.teldedor.technical.linkManager.search.";

	private static final Properties PROPERTIES = new Properties();

	private static HttpServer server;

	@Test
	public void job1BuildsTheManagerOnceTheSettingsAreThere() throws Exception {
		// Port 0 lets the system pick a free port, which is read back when the search URL is
		// built.
		server = ApiManagerStub.start(0);
		PROPERTIES.setProperty(PREFIX + "accept", "application/json");
		PROPERTIES.setProperty(PREFIX + "method", "get");
		PortalStub.install(PROPERTIES);
		try {
			// At this point searchUrl is not set, so the call has to throw; fail() only runs if it
			// does not.
			LinkManagerFactory.getLinkManagerImpl();
			fail();
		} catch (LinkManagerException e) {
			assertEquals("Paramètre searchUrl manquant !", e.getMessage());
		}

		// No second install is needed because PortalStub keeps this very Properties object and
		// reads it on each lookup.
		PROPERTIES.setProperty(PREFIX + "searchUrl",
				"http://localhost:" + server.getAddress().getPort() + "/apis{?apiname*}");
		ILinkManager linkManager = LinkManagerFactory.getLinkManagerImpl();
		// A second call must give back the same instance, not a new manager.
		assertSame(linkManager, LinkManagerFactory.getLinkManagerImpl());
	}

	@Test
	public void job2FindsLinksThenAnswersThemFromTheCache() throws Exception {
		// The map holds only users and orders, so a rel with no match, here unknown, is left out
		// rather than mapped to null.
		assertUsersAndOrders(LinkManagerFactory.getLinkManagerImpl().getLinksByRels("users", "orders", "unknown"));
		// With the API manager down, the cached rels are still answered.
		server.stop(0);
		assertUsersAndOrders(LinkManagerFactory.getLinkManagerImpl().getLinksByRels("users", "orders", "unknown"));
	}

	private static void assertUsersAndOrders(Map<String, Link> links) {
		assertEquals(2, links.size());
		// The hrefs come from the server's data, not from its address, so they stay on port 8080
		// while the server runs on a random port.
		assertEquals("http://localhost:8080/users", links.get("users").getHref());
		assertEquals("http://localhost:8080/orders", links.get("orders").getHref());
	}

}
