/*
 * Request handlers found by name. getDevices answers with every model device wrapped in an
 * InteropResponse, while sendCommands always throws with the message Not supported, which the
 * listener returns as a 500 response.
 */
package art.servers.controller;

import art.library.interop.InteropParameters;
import art.library.interop.InteropResponse;
import art.library.interop.serialization.SerializationException;
import art.servers.Shared;

// Each public method NAME(InteropParameters) answers the request /NAME
public class ListenerImplementation
{
	public InteropResponse sendCommands(InteropParameters parameters) throws SerializationException
	{
		throw new SerializationException("Not supported");
	}

	public InteropResponse getDevices(InteropParameters parameters) throws SerializationException
	{
		return new InteropResponse(Shared.model.getDevices());
	}
}
