/*
 * Process-wide state kept in static fields: the model, configuration, controller factory, both
 * listeners and the running device controllers, plus the application name, message lookup and
 * console helpers. Server fills in the configuration and listeners, and a controller is found by
 * its device identifier.
 */
package art.servers;

import art.servers.configuration.Configuration;
import art.servers.controller.ControllerDevice;
import art.servers.controller.ControllerListener;
import art.servers.controller.FactoryController;

import java.time.LocalDateTime;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Shared
{
	public static Model model = null;

	public static Configuration configuration = null;

	public static FactoryController factory = null;

	public static ControllerListener controllerListener = null;

	public static ControllerListener controllerListenerHttps = null;

	// Running device controllers
	public static List<ControllerDevice> lcontroller = new CopyOnWriteArrayList<ControllerDevice>();

	private static String applicationCode = null;

	private static String applicationName = null;

	public static void setApplicationCode(String code)
	{
		applicationCode = code;
	}

	public static void setApplicationName(String name)
	{
		applicationName = name;
	}

	public static String getApplicationName()
	{
		return applicationName;
	}

	// No translations ship: the text itself
	public static String getMessage(String text)
	{
		return text;
	}

	public static String getMessage(String language, String text)
	{
		return text;
	}

	public static ControllerDevice getDeviceController(String identifier) throws ServerException
	{
		// Iterates a snapshot of the copy-on-write list, so controllers added or removed meanwhile
		// do not break the loop; an unknown identifier throws ServerException instead of returning
		// null.
		for(ControllerDevice controller : lcontroller)
		{
			if(controller.getDevice().getIdentifier().equals(identifier))
			{
				return controller;
			}
		}

		throw new ServerException("Device not found: " + identifier);
	}

	public static boolean isServerEnabled()
	{
		return configuration.serverEnabled;
	}

	public static void println(String name, String text)
	{
		// Prefixes each line with the current local date-time and the name.
		System.out.println(LocalDateTime.now() + " " + name + ": " + text);
	}

	public static void traceInformation(String name, String text)
	{
		println(name, text);
	}

	public static void printstack(String name, Exception exception)
	{
		// Prints the one-line message first, then the full stack trace to standard error.
		println(name, exception.toString());
		exception.printStackTrace();
	}
}
