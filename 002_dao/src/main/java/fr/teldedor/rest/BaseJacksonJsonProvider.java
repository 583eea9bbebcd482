package fr.teldedor.rest;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.jaxrs.json.JacksonJsonProvider;

/**
 * Default JSON provider: ignores the properties that a bean does not hold.
 */
public class BaseJacksonJsonProvider extends JacksonJsonProvider {

	/**
	 * Constructor, sets a lenient mapper.
	 */
	public BaseJacksonJsonProvider() {
		// Jackson fails by default on a JSON property the bean lacks; turning that off lets such
		// properties pass unread.
		super(new ObjectMapper().configure(
				DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false));
	}

}
