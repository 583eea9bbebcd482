/*
 * Loads portal-ext.properties from the classpath, installs it through PortalStub so the factory
 * can read its settings, then prints one "rel href" line for each link found among the rels given
 * as program arguments.
 */
package fr.teldedor.example;

import fr.teldedor.hateoas.representation.Link;
import fr.teldedor.stubs.PortalStub;
import fr.teldedor.technical.factory.LinkManagerFactory;

import java.util.Map;
import java.util.Properties;

/**
 * Example: a portlet's call of the link manager, with the portal's settings.
 */
public class LinkManagerExample {

	public static void main(String[] args) throws Exception {
		Properties properties = new Properties();
		properties.load(LinkManagerExample.class.getResourceAsStream("/portal-ext.properties"));
		PortalStub.install(properties);

		Map<String, Link> links = LinkManagerFactory.getLinkManagerImpl().getLinksByRels(args);
		for (Map.Entry<String, Link> entry : links.entrySet()) {
			System.out.println(entry.getKey() + " " + entry.getValue().getHref());
		}
	}

}
