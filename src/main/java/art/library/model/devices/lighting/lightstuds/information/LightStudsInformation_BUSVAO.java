/*
 * Configuration of a BUSVAO light studs device, read from JSON under the given property names.
 */
package art.library.model.devices.lighting.lightstuds.information;

import art.library.model.devices.signalsboard.information.SignalsInformation;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class LightStudsInformation_BUSVAO
{
	// Seconds
	@JsonProperty("Polling")
	public int polling = 1;

	/**
	 * Stays null unless the JSON gives it.
	 */
	@JsonProperty("Signals")
	public SignalsInformation signals = null;

	/**
	 * Stays null unless the JSON gives it.
	 */
	@JsonProperty("Circuits")
	public List<LightStudsInformation_BUSVAO_Circuit> circuits = null;
}
