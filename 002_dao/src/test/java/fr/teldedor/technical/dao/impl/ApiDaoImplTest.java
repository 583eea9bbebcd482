/*
 * Checks that ApiDaoImpl, set up through its setters, returns the APIs whose names were asked for,
 * and that it returns an empty list instead of throwing once the server is stopped.
 */
package fr.teldedor.technical.dao.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import fr.teldedor.stubs.ApiManagerStub;
import fr.teldedor.technical.model.ApiRepresentation;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class ApiDaoImplTest {

	@Test
	public void searchApiAnswersTheRegisteredApisThenNoneOnFailure() throws Exception {
		HttpServer server = ApiManagerStub.start(0);
		ApiDaoImpl dao = new ApiDaoImpl();
		// The template is filled with the real port, since port 0 picked a free one.
		dao.setSearchUrl("http://localhost:" + server.getAddress().getPort() + "/apis{?apiname*}");
		dao.setAccept("application/json");
		dao.setMethod("get");
		List<String> names = Arrays.asList("users", "orders", "unknown");

		Map<String, String> hrefs = new HashMap<String, String>();
		for (ApiRepresentation api : dao.searchApi(names)) {
			// The map is keyed by apiname, so a name the server does not know adds no entry and
			// the size stays 2.
			hrefs.put(api.getApiname(), api.getLinks().get("self").getHref());
		}
		assertEquals(2, hrefs.size());
		assertEquals("http://localhost:8080/users", hrefs.get("users"));
		assertEquals("http://localhost:8080/orders", hrefs.get("orders"));

		server.stop(0);
		assertTrue(dao.searchApi(names).isEmpty());
	}

}
