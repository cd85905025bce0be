/*
 * A light-studs device whose information, status and alarms are separate JSON sections. The Device
 * base class reaches the alarm map through getAlarms, and update swaps in another instance's
 * status and alarms.
 */
package art.library.model.devices.lighting.lightstuds;

import art.library.model.devices.Device;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

public class LightStuds extends Device
{
	@JsonProperty("Information")
	public LightStudsInformation information = null;

	@JsonProperty("Status")
	public LightStudsStatus status = new LightStudsStatus();

	@JsonProperty("Alarms")
	public LightStudsAlarms alarms = new LightStudsAlarms();

	public LightStuds()
	{
	}

	public LightStuds(LightStudsInformation information)
	{
		this.information = information;
	}

	public LightStudsInformation getDeviceInformation()
	{
		return information;
	}

	public LightStudsStatus getDeviceStatus()
	{
		return status;
	}

	public LightStudsAlarms getDeviceAlarms()
	{
		return alarms;
	}

	@Override
	public String getIdentifier()
	{
		// Throws NullPointerException if the device was built with the no-argument constructor and
		// no information was set.
		return information.identifier;
	}

	@Override
	protected Map<String, Long> getAlarms()
	{
		return alarms.alarms;
	}

	@Override
	public void update(Device clone)
	{
		// Takes the clone's objects by reference, not copies, and throws ClassCastException when
		// the clone is another device type.
		status = ((LightStuds) clone).status;
		alarms = ((LightStuds) clone).alarms;
	}
}
