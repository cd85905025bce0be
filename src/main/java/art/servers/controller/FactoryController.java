package art.servers.controller;

import art.library.model.devices.Device;
import art.servers.Shared;

public abstract class FactoryController
{
	public void start()
	{
		// Adds a controller for each device of the model
		for(Device device : Shared.model.getDevices())
		{
			addController(device);
		}
	}

	public abstract ControllerDevice addController(Device device);

	public abstract void removeController(ControllerDevice controller);
}
