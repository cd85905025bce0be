/*
 * Adds a getter that returns the shared model cast to this server's Model.
 */
package art.servers.lighting.lightstudsserver;

public class Shared extends art.servers.Shared
{
	public static Model getModel()
	{
		return (Model) model;
	}
}
