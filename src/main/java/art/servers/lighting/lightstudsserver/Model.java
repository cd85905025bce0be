/*
 * Declares the light studs model by handing the base model the configuration, the name lightstuds
 * and the LightStuds and LightStudsInformation class names.
 */
package art.servers.lighting.lightstudsserver;

import art.library.model.devices.lighting.lightstuds.LightStuds;
import art.library.model.devices.lighting.lightstuds.LightStudsInformation;
import art.servers.configuration.Configuration;

public class Model extends art.servers.Model
{
	public Model(Configuration configuration) throws Exception
	{
		super(configuration, "lightstuds", LightStuds.class.getName(), LightStudsInformation.class.getName());
	}
}
