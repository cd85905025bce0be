/*
 * Fixed description of a light-studs device: the identifier that LightStuds.getIdentifier returns,
 * and a BUSVAO section.
 */
package art.library.model.devices.lighting.lightstuds;

import art.library.model.devices.lighting.lightstuds.information.LightStudsInformation_BUSVAO;
import com.fasterxml.jackson.annotation.JsonProperty;

public class LightStudsInformation
{
	@JsonProperty("Identifier")
	public String identifier = null;

	@JsonProperty("BUSVAO")
	public LightStudsInformation_BUSVAO BUSVAO = null;
}
