/*
 * Configuration of one BUSVAO circuit, named by its number.
 */
package art.library.model.devices.lighting.lightstuds.information;

import com.fasterxml.jackson.annotation.JsonProperty;

public class LightStudsInformation_BUSVAO_Circuit
{
	@JsonProperty("Number")
	public int number = 0;
}
