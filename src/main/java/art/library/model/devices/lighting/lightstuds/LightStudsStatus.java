/*
 * Status of a light-studs device, holding only a BUSVAO section that stays null until set.
 */
package art.library.model.devices.lighting.lightstuds;

import art.library.model.devices.lighting.lightstuds.status.LightStudsStatus_BUSVAO;
import com.fasterxml.jackson.annotation.JsonProperty;

public class LightStudsStatus
{
	@JsonProperty("BUSVAO")
	public LightStudsStatus_BUSVAO BUSVAO = null;
}
