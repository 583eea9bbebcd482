/*
 * Queries a remote search endpoint over HTTP and reads the JSON reply as ApiRepresentation
 * objects. searchApi expands the configured URI template with the pattern list as its "apiname"
 * variable, then calls it through a CXF WebClient using the configured Jackson providers, HTTP
 * method and Accept type. The searchUrl, method and accept properties are expected to be set
 * through the setters before searching.
 */
package fr.teldedor.technical.dao.impl;

import com.damnhandy.uri.template.UriTemplate;
import com.fasterxml.jackson.jaxrs.json.JacksonJsonProvider;

import fr.teldedor.rest.BaseJacksonJsonProvider;
import fr.teldedor.technical.dao.IApiDao;
import fr.teldedor.technical.model.ApiRepresentation;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.apache.cxf.jaxrs.client.WebClient;

public class ApiDaoImpl implements IApiDao {

	/**
	 * URI template that receives the pattern list through its "apiname" variable.
	 */
	private String searchUrl;

	private String method;

	private String accept;

	/**
	 * Calling setProviders replaces this list, dropping the default provider added by the
	 * constructor.
	 */
	private List<JacksonJsonProvider> providers = new LinkedList<JacksonJsonProvider>();

	/**
	 * Constructor, inject default providers.
	 */
	public ApiDaoImpl() {
		providers.add(new BaseJacksonJsonProvider());
	}

	@SuppressWarnings("unchecked")
	@Override
	public Collection<? extends ApiRepresentation> searchApi(
			List<String> pattern) {
		// compute URL
		String newUrl = UriTemplate.fromTemplate(searchUrl).set("apiname",
				pattern).expand();

		WebClient client = null;
		try {
			client = WebClient.create(newUrl, providers);
			// The method name is upper-cased, so "get" is sent as GET, and no request body is
			// sent.
			return client.accept(accept).invokeAndGetCollection(
					method.toUpperCase(), null, ApiRepresentation.class);
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure, including a missing searchUrl, method or accept, yields an empty
			// collection.
			return Collections.emptyList();
		} finally {
			// release the underlying connection
			if (client != null) {
				// Skipped when WebClient.create failed, because client then stays null.
				WebClient.getConfig(client).getHttpConduit().close();
			}
		}
	}

	public String getSearchUrl() {
		return searchUrl;
	}

	public void setSearchUrl(String searchUrl) {
		this.searchUrl = searchUrl;
	}

	public String getMethod() {
		return method;
	}

	public void setMethod(String method) {
		this.method = method;
	}

	public String getAccept() {
		return accept;
	}

	public void setAccept(String accept) {
		this.accept = accept;
	}

	public List<JacksonJsonProvider> getProviders() {
		return providers;
	}

	public void setProviders(List<JacksonJsonProvider> providers) {
		this.providers = providers;
	}

}
