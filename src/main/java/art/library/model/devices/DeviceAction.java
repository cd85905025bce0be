/*
 * Records one command sent to a device: its identifier, creation time in milliseconds, the command
 * object and a result attached later through setResult.
 */
package art.library.model.devices;

import art.library.interop.InteropParameters;
import com.fasterxml.jackson.annotation.JsonProperty;

public class DeviceAction
{
	@JsonProperty("Device")
	public String device = null;

	@JsonProperty("Timestamp")
	public long timestamp = System.currentTimeMillis();

	@JsonProperty("Action name")
	public String actionName = null;

	@JsonProperty("Command")
	public Object command = null;

	@JsonProperty("Result")
	public DeviceActionResult result = null;

	/**
	 * Keeps only the device's identifier, so the device must not be null; the parameters argument
	 * is not stored.
	 */
	public DeviceAction(Device device, InteropParameters parameters, Object command)
	{
		this.device = device.getIdentifier();
		this.command = command;
	}

	public void setResult(DeviceActionResult result)
	{
		this.result = result;
	}
}
