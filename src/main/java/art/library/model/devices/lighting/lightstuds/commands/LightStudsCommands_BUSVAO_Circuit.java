/*
 * One circuit's brightness order; getActionName describes it, so number 2 with level 3 gives
 * Circuit 2 brightness level 3.
 */
package art.library.model.devices.lighting.lightstuds.commands;

import com.fasterxml.jackson.annotation.JsonProperty;

public class LightStudsCommands_BUSVAO_Circuit
{
	@JsonProperty("Number")
	public int number = 0;

	// 0 off, 1 to 5
	@JsonProperty("Brightness level")
	public int brightnessLevel = 0;

	public String getActionName()
	{
		return "Circuit " + number + " brightness level " + brightnessLevel;
	}
}
