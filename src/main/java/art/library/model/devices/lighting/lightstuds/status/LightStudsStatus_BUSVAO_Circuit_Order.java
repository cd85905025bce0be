/*
 * A command given to a circuit: when it was given, and its brightness level and status.
 */
package art.library.model.devices.lighting.lightstuds.status;

import com.fasterxml.jackson.annotation.JsonProperty;

public class LightStudsStatus_BUSVAO_Circuit_Order
{
	@JsonProperty("Timestamp")
	public long timestamp = 0;

	@JsonProperty("Brightness level")
	public int brightnessLevel = 0;

	@JsonProperty("Status")
	public int status = 0;
}
