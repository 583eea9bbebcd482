package fr.teldedor.technical.impl;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.liferay.portal.kernel.cache.MultiVMPoolUtil;

import fr.teldedor.hateoas.representation.Link;
import fr.teldedor.technical.ILinkManager;
import fr.teldedor.technical.dao.IApiDao;
import fr.teldedor.technical.model.ApiRepresentation;

import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 *
 * Implémentation du linkManager
 */
public class LinkManagerImpl implements ILinkManager {

	/** DAO */
	private IApiDao apiDao;

	/** Nom du cache : links_cache */
	private static final String LINKS_CACHE = "links_cache";

	/** Constructeur */
	public LinkManagerImpl() {}

	/**
	 * Retourne une map des links présents dans l'enregistrement de l'api manager
	 * En entrée, les rels des links voulus
	 * En retour, une map contenant les links avec comme clé son apiname (ou le rel attendu) et comme valeur la representation du link
	 * @param rels rel des api à chercher
	 * @return map des api souhaitées
	 */
	@Override
	public Map<String, Link> getLinksByRels(String... rels) {
		Map<String, Link> res = new HashMap<String, Link>();
		List<String> notInCacheRel = new LinkedList<String>();

		ObjectMapper mapper = new ObjectMapper();

		// Chercher et rajouter tous ceux dans le cache
		for (String rel : rels) {
			// The cache holds each link as a JSON string, so a hit must be parsed back; an
			// unreadable entry throws instead of being fetched again.
			String linkStr = (String) MultiVMPoolUtil.getCache(LINKS_CACHE).get(rel);
			if (linkStr != null) {

				Link link;
				try {
					link = mapper.readValue(linkStr, Link.class);
				} catch (JsonParseException e) {
					throw new RuntimeException(e.getMessage(), e);
				} catch (JsonMappingException e) {
					throw new RuntimeException(e.getMessage(), e);
				} catch (IOException e) {
					throw new RuntimeException(e.getMessage(), e);
				}
				res.put(rel, link);
			} else {
				// Misses are gathered so the DAO is queried once for all of them rather than once
				// per rel.
				notInCacheRel.add(rel);
			}
		}

		// Pour les autres, interroger
		if (notInCacheRel.size() > 0) {
			// Only called when at least one rel missed, so the DAO never gets an empty list.
			Collection<? extends ApiRepresentation> apis = apiDao.searchApi(notInCacheRel);

			for (ApiRepresentation api : apis) {
				// Results are keyed by apiname, so an api whose name differs from the requested
				// rel lands under its own name.
				String rel = api.getApiname();
				// Only the "self" link of each api is kept and cached.
				Link link = api.getLinks().get("self");
				String linkJson = null;
				try {
					linkJson = mapper.writeValueAsString(link);
				} catch (JsonProcessingException e) {
					throw new RuntimeException(e.getMessage(), e);
				}
				// Written back as JSON so a later call finds it through the cache branch above.
				MultiVMPoolUtil.getCache(LINKS_CACHE).put(rel, linkJson);
				res.put(rel, link);
			}
		}

		return res;
	}


	/**
	 * Retourne l'interface IApiDao
	 * @return IApiDao
	 */
	public IApiDao getApiDao() {
		return apiDao;
	}


	/**
	 * Setter d'apiDao
	 * @param apiDao DAO
	 */
	public void setApiDao(IApiDao apiDao) {
		this.apiDao = apiDao;
	}
}
