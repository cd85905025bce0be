/*
 * A signal found by register address, bit and word count, used when the JSON Type is MODBUSTCP.
 */
package art.library.model.devices.signalsboard.information;

import com.fasterxml.jackson.annotation.JsonProperty;

public class SignalInformation_MODBUSTCP extends SignalInformation
{
	// Register
	@JsonProperty("Address")
	public int address = 0;

	@JsonProperty("Bit")
	public int bit = 0;

	@JsonProperty("Words")
	public int words = 1;
}
