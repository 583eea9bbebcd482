package fr.teldedor.technical.exception;

/**
 * Exception pour le LinkManager
 */
public class LinkManagerException extends Exception {

	/**
	 * Constructeur
	 * @param message message d'erreur
	 * @param e exception associée
	 */
	public LinkManagerException(String message, Throwable e) {
		// The cause may be null, as the factory passes when a setting is missing.
		super(message, e);
	}

}
