/*
 * Starts the light studs server. It sets up the GUI and the application identity, then runs the
 * base server's pre- and post-initialisation with this server's configuration class. Next it
 * builds the model from Shared.configuration, gives one listener implementation to each controller
 * listener that exists, and attaches the detail settings read from their own JSON file. Only after
 * that does it start the controller factory. Any exception opens an error dialog with the stack
 * trace and exits.
 */
package art.servers;

import art.library.gui.FlatGUI;
import art.library.gui.flat.FlatDialog;
import art.library.interop.serialization.Serialization;
import art.servers.lighting.lightstudsserver.configuration.Configuration;
import art.servers.lighting.lightstudsserver.configuration.ConfigurationDetail;
import art.servers.lighting.lightstudsserver.controller.FactoryController;
import art.servers.lighting.lightstudsserver.controller.ListenerImplementation;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;

public class LightStudsServer extends art.servers.Server
{
	public static void main(String[] args)
	{
		try
		{
			// Initialises Flat GUI
			FlatGUI.initialise();

			// Sets application code
			Shared.setApplicationCode("YOUR_APPLICATION_CODE");

			// Sets application name
			Shared.setApplicationName("art.servers.lighting.lightstudsserver");

			// Preinitialises application
			preinitialise(args, Configuration.class);

			// Creates model
			Shared.model = new art.servers.lighting.lightstudsserver.Model(Shared.configuration);

			// Postnitialises application
			postinitialise(args);

			// Create listener implementation
			ListenerImplementation listenerImplementation = new ListenerImplementation();

			// Sets controller listener secure listener implementation
			if(Shared.controllerListenerHttps != null)
			{
				// Both listeners get the same instance, so HTTPS and plain requests reach one
				// handler object. A listener that is null is skipped.
				Shared.controllerListenerHttps.setListenerImplementation(listenerImplementation);
			}

			// Sets controller listener listener implementation
			if(Shared.controllerListener != null)
			{
				Shared.controllerListener.setListenerImplementation(listenerImplementation);
			}

			// The file name comes from the application name set above, so it is
			// art.servers.lighting.lightstudsserver.detail.json, resolved against the working
			// directory. The result replaces any Detail the main configuration held, before the
			// factory starts.
			ConfigurationDetail configurationDetail = (ConfigurationDetail) Serialization.deserialize(ConfigurationDetail.class, new File(Shared.getApplicationName() + ".detail.json"));

			((Configuration) Shared.configuration).detail = configurationDetail;

			// Creates factory
			Shared.factory = new FactoryController();

			// Starts factory
			Shared.factory.start();
		}
		catch(Exception exception)
		{
			// Prints exception
			exception.printStackTrace();

			// The trace is captured as text so the dialog can show it as well as the console.
			StringWriter sw = new StringWriter();
			exception.printStackTrace(new PrintWriter(sw));

			// Flat message
			FlatDialog.showDialog(null, Shared.getMessage("Error"), exception.getMessage() + "\n\n" + sw.toString(), true, (byte) 0);

			// Exits
			System.exit(0);
		}
	}
}
