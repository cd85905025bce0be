/*
 * A thread bound to one device, with an exit flag for subclasses to check.
 */
package art.servers.controller;

import art.library.model.devices.Device;

public class ControllerDevice extends Thread
{
	private Device device = null;

	protected boolean exit = false;

	public ControllerDevice(Device device)
	{
		this.device = device;
	}

	public Device getDevice()
	{
		return device;
	}
}
