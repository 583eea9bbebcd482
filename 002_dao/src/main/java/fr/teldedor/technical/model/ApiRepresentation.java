package fr.teldedor.technical.model;

import fr.teldedor.hateoas.representation.Link;

import java.util.Map;

/**
 * An API registered in the API manager, with its links keyed by rel.
 */
public class ApiRepresentation {

	private String apiname;

	/**
	 * Keyed by rel, such as "self"; null when the JSON carries no links.
	 */
	private Map<String, Link> links;

	public String getApiname() {
		return apiname;
	}

	public void setApiname(String apiname) {
		this.apiname = apiname;
	}

	public Map<String, Link> getLinks() {
		return links;
	}

	public void setLinks(Map<String, Link> links) {
		this.links = links;
	}

}
