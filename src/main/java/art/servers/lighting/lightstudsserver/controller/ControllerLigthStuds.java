/*
 * Wraps one LightStuds device in a device controller and keeps a typed reference, so getDevice
 * returns LightStuds through a covariant override. Sending commands is refused.
 */
package art.servers.lighting.lightstudsserver.controller;

import art.library.interop.InteropParameters;
import art.library.interop.serialization.SerializationException;
import art.library.model.devices.DeviceAction;
import art.library.model.devices.lighting.lightstuds.LightStuds;
import art.servers.ServerException;
import art.servers.controller.ControllerDevice;

public class ControllerLigthStuds extends ControllerDevice
{
	/**
	 * Holds the same object passed to the base constructor, so callers get the LightStuds type
	 * without casting.
	 */
	protected LightStuds device = null;
	
	public ControllerLigthStuds(LightStuds device)
	{
		super(device);
		
		// Sets device
		this.device = device;
	}

	@Override
	public LightStuds getDevice()
	{
		// Gets device
		return device;
	}
	
	public DeviceAction[] sendCommands(InteropParameters parameters) throws ServerException, SerializationException, Exception
	{
		// Every call fails, so callers get this exception and never an array of actions.
		throw new SerializationException("Not supported");
	}
}
