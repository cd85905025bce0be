package art.library.model.devices.lighting.lightstuds.status;

import com.fasterxml.jackson.annotation.JsonProperty;

public class LightStudsStatus_BUSVAO_Circuit
{
	@JsonProperty("Number")
	public int number = 0;

	// 1 off, 2 on
	@JsonProperty("Status")
	public int status = 0;

	@JsonProperty("Brightness level")
	public int brightnessLevel = 0;

	@JsonProperty("Order")
	public LightStudsStatus_BUSVAO_Circuit_Order order = null;

	// Time the ordered level was first missed, 0 when reached
	@JsonProperty("Alarm brightness level")
	public long alarmBrightnessLevel = 0;
}
