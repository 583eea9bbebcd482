package fr.teldedor.stubs;

import com.liferay.portal.cache.MultiVMPoolImpl;
import com.liferay.portal.cache.memory.MemoryPortalCacheManager;
import com.liferay.portal.kernel.cache.MultiVMPoolUtil;
import com.liferay.portal.kernel.configuration.Filter;
import com.liferay.portal.kernel.util.Props;
import com.liferay.portal.kernel.util.PropsUtil;

import java.io.Serializable;
import java.util.Properties;

/**
 * Stand-in for the portal's part (Liferay 6.2 is not rebuilt): hands PropsUtil the given
 * settings and MultiVMPoolUtil the portal's own in-memory cache pool.
 */
public class PortalStub implements Props {

	private final Properties properties;

	private PortalStub(Properties properties) {
		this.properties = properties;
	}

	/**
	 * Installs the settings and the cache pool, as the portal does at start-up.
	 * @param properties the portal's settings
	 */
	public static void install(Properties properties) {
		PropsUtil.setProps(new PortalStub(properties));
		MemoryPortalCacheManager<Serializable, Serializable> cacheManager =
			new MemoryPortalCacheManager<Serializable, Serializable>();
		cacheManager.afterPropertiesSet();
		MultiVMPoolImpl pool = new MultiVMPoolImpl();
		pool.setPortalCacheManager(cacheManager);
		new MultiVMPoolUtil().setMultiVMPool(pool);
	}

	@Override
	public boolean contains(String key) {
		return properties.containsKey(key);
	}

	@Override
	public String get(String key) {
		return properties.getProperty(key);
	}

	@Override
	public String get(String key, Filter filter) {
		throw new UnsupportedOperationException();
	}

	/**
	 * Throws here, unlike Liferay's own Props, which returns the value split on commas.
	 */
	@Override
	public String[] getArray(String key) {
		throw new UnsupportedOperationException();
	}

	@Override
	public String[] getArray(String key, Filter filter) {
		throw new UnsupportedOperationException();
	}

	@Override
	public Properties getProperties() {
		return properties;
	}

	@Override
	public Properties getProperties(String prefix, boolean removePrefix) {
		throw new UnsupportedOperationException();
	}

}
