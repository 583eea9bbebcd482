package fr.teldedor.technical.factory;

import com.liferay.portal.kernel.util.PropsUtil;

import fr.teldedor.technical.ILinkManager;
import fr.teldedor.technical.dao.impl.ApiDaoImpl;
import fr.teldedor.technical.exception.LinkManagerException;
import fr.teldedor.technical.impl.LinkManagerImpl;

/**
 * Factory du linkManager.
 *
 */
public class LinkManagerFactory {

	/** Instance du linkManager (singleton) */
	private static ILinkManager linkManager;

	/** Constructeur caché */
	private LinkManagerFactory() {}

	/**
	 * Retourne une impl du ILinkManager
	 * @return ILinkManager
	 * @throws LinkManagerException si un paramètre de configuration est manquant
	 */
	public static synchronized ILinkManager getLinkManagerImpl() throws LinkManagerException {

		if (linkManager == null) {
			// Valeur lue mais non utilisée
			PropsUtil.get("fr.teldedor.technical.linkManager");

			LinkManagerImpl impl = new LinkManagerImpl();

			String searchUrl = PropsUtil.get("fr.teldedor.technical.linkManager.search.searchUrl");
			String accept = PropsUtil.get("fr.teldedor.technical.linkManager.search.accept");
			String method = PropsUtil.get("fr.teldedor.technical.linkManager.search.method");

			// A missing setting throws before the singleton is assigned, so the next call tries
			// again.
			if (searchUrl == null) {
				throw new LinkManagerException("Paramètre searchUrl manquant !", null);
			}
			if (accept == null) {
				throw new LinkManagerException("Paramètre accept manquant !", null);
			}
			if (method == null) {
				throw new LinkManagerException("Paramètre method manquant !", null);
			}

			ApiDaoImpl apiDao = new ApiDaoImpl();
			apiDao.setSearchUrl(searchUrl);
			apiDao.setAccept(accept);
			apiDao.setMethod(method);
			impl.setApiDao(apiDao);

			// Le singleton n'est publié qu'une fois entièrement configuré
			linkManager = impl;
		}

		return linkManager;
	}

}
