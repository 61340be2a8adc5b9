package com.solsatra.android.ANMP.GloftA9DM.PackageUtils;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;

/**
 * Sends every connection direct, past a proxy set on the device, and reports failures to the
 * selector it replaced.
 */
class AdBlockingProxySelector extends ProxySelector {
	private final ProxySelector previousDefault;

	AdBlockingProxySelector(ProxySelector previousDefault) {
		this.previousDefault = previousDefault;
	}

	@Override
	public List<Proxy> select(URI uri) {
		return Collections.singletonList(Proxy.NO_PROXY);
	}

	@Override
	public void connectFailed(URI uri, SocketAddress address, IOException failure) {
		if (previousDefault != null)
			previousDefault.connectFailed(uri, address, failure);
	}
}
