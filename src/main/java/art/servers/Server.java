/*
 * Starts the server in two steps. preinitialise reads the configuration from the application name
 * plus .json into Shared, and postinitialise opens the HTTP listener and, when configured, the
 * HTTPS one. postinitialise reads Shared.configuration, so it must run after preinitialise.
 */
package art.servers;

import art.library.interop.serialization.Serialization;
import art.servers.configuration.Configuration;
import art.servers.controller.ControllerListener;

import java.io.File;

public class Server
{
	/**
	 * The application name must be set in Shared first, because it names the file.
	 */
	protected static void preinitialise(String[] args, Class configurationClass) throws Exception
	{
		// Reads configuration
		Shared.configuration = (Configuration) Serialization.deserialize(configurationClass, new File(Shared.getApplicationName() + ".json"));
	}

	protected static void postinitialise(String[] args) throws Exception
	{
		Configuration configuration = Shared.configuration;

		// Starts listener
		Shared.controllerListener = new ControllerListener(configuration.listenerPort, null, null);

		// Starts secure listener when configured
		if(configuration.secureListenerPort > 0 && configuration.keystoreFile != null)
		{
			Shared.controllerListenerHttps = new ControllerListener(configuration.secureListenerPort, configuration.keystoreFile, configuration.keystorePassword);
		}
	}
}
