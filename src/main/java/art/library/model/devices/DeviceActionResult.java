/*
 * Outcome of a device action as a numeric type plus an optional description, which the
 * one-argument constructor leaves null.
 */
package art.library.model.devices;

import com.fasterxml.jackson.annotation.JsonProperty;

public class DeviceActionResult
{
	// 1 done, 2 error
	@JsonProperty("Type")
	public byte type = 0;

	@JsonProperty("Description")
	public String description = null;

	public DeviceActionResult(byte type)
	{
		this.type = type;
	}

	public DeviceActionResult(byte type, String description)
	{
		this.type = type;
		this.description = description;
	}
}
