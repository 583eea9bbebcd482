package fr.teldedor.technical.dao;

import fr.teldedor.technical.model.ApiRepresentation;

import java.util.Collection;
import java.util.List;

/**
 * search apis commons.
 * 
 */
public interface IApiDao {

	/**
	 * Search an api.
	 * 
	 * @param pattern
	 *            a searching pattern
	 * @return a list of named objects that are matching
	 */
	Collection<? extends ApiRepresentation> searchApi(List<String> pattern);
}
