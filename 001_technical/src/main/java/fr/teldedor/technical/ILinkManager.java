/*
 * Declares a lookup that returns Link objects for the given rel names.
 */
package fr.teldedor.technical;

import fr.teldedor.hateoas.representation.Link;

import java.util.Map;

public interface ILinkManager {

	public Map<String, Link> getLinksByRels(String... rels);

}
