/*
 * Shared part of the JAX-WS port stand-ins (no outside class): the request/response contexts and
 * the handler chain a JAX-WS port carries. The ports run in-process, so no SOAP message passes
 * through the handlers; the chain is only kept.
 */
package standin.services;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.ws.Binding;
import javax.xml.ws.BindingProvider;
import javax.xml.ws.EndpointReference;
import javax.xml.ws.handler.Handler;

public abstract class InProcessBindingProvider implements BindingProvider {

	private final Map<String, Object> requestContext = new HashMap<String, Object>();
	private final Map<String, Object> responseContext = new HashMap<String, Object>();
	private final Binding binding = new Binding() {
		@SuppressWarnings("rawtypes")
		private List<Handler> chain = new ArrayList<Handler>();

		@SuppressWarnings("rawtypes")
		public List<Handler> getHandlerChain() {
			return new ArrayList<Handler>(chain);
		}

		@SuppressWarnings("rawtypes")
		public void setHandlerChain(List<Handler> handlers) {
			chain = new ArrayList<Handler>(handlers);
		}

		public String getBindingID() {
			return "http://schemas.xmlsoap.org/wsdl/soap/http";
		}
	};

	protected InProcessBindingProvider(String address) {
		requestContext.put(ENDPOINT_ADDRESS_PROPERTY, address);
	}

	public Map<String, Object> getRequestContext() {
		return requestContext;
	}

	public Map<String, Object> getResponseContext() {
		return responseContext;
	}

	public Binding getBinding() {
		return binding;
	}

	public EndpointReference getEndpointReference() {
		throw new UnsupportedOperationException("in-process port");
	}

	public <T extends EndpointReference> T getEndpointReference(Class<T> clazz) {
		throw new UnsupportedOperationException("in-process port");
	}
}
