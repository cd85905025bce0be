/*
 * Parses a URL query string into named parameters and keeps the raw request body, which
 * getBodyContentValue turns into an object of a given type through Serialization only when asked.
 */
package art.library.interop;

import art.library.interop.serialization.Serialization;
import art.library.interop.serialization.SerializationException;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class InteropParameters
{
	/**
	 * Keyed by decoded name, so a repeated name keeps only its last value: a=1&a=2 leaves a with
	 * 2.
	 */
	private Map<String, InteropParameter> parameters = new HashMap<String, InteropParameter>();

	private String bodyContent = null;

	public InteropParameters(String query, String bodyContent)
	{
		// Reads the parameters of the query, name=value&name=value
		if(query != null)
		{
			for(String pair : query.split("&"))
			{
				// Only the first '=' splits a pair, so a=b=c gives a the value b=c, and a pair
				// with no '=' such as flag is kept with an empty value.
				int equals = pair.indexOf('=');
				String name = (equals < 0) ? pair : pair.substring(0, equals);
				String value = (equals < 0) ? "" : pair.substring(equals + 1);
				parameters.put(URLDecoder.decode(name, StandardCharsets.UTF_8), new InteropParameter(URLDecoder.decode(value, StandardCharsets.UTF_8)));
			}
		}

		// Sets body
		this.bodyContent = bodyContent;
	}

	public boolean hasParameter(String name)
	{
		return parameters.containsKey(name);
	}

	public InteropParameter getParameter(String name)
	{
		return parameters.get(name);
	}

	public Object getParameterValue(String name)
	{
		// Checks first so that a missing name gives null instead of a NullPointerException from
		// getParameter.
		return hasParameter(name) ? getParameter(name).getValue() : null;
	}

	public Object getBodyContentValue(Class type) throws SerializationException
	{
		// Reads the body as the type
		return Serialization.deserialize(type, bodyContent);
	}
}
