/*
 * Commands for a light-studs device, holding only a BUSVAO section that is null by default.
 */
package art.library.model.devices.lighting.lightstuds;

import art.library.model.devices.lighting.lightstuds.commands.LightStudsCommands_BUSVAO;
import com.fasterxml.jackson.annotation.JsonProperty;

public class LightStudsCommands
{
	@JsonProperty("BUSVAO")
	public LightStudsCommands_BUSVAO busvao = null;
}
