/*
 * Connection settings for a Modbus TCP board: host, port 502 by default, timeout in milliseconds
 * and retry count.
 */
package art.library.model.devices.signalsboard.information;

import com.fasterxml.jackson.annotation.JsonProperty;

public class SignalsInformation_MODBUSTCP extends SignalsInformation
{
	// Host
	@JsonProperty("Address")
	public String address = null;

	@JsonProperty("Port")
	public int port = 502;

	// Milliseconds
	@JsonProperty("Timeout")
	public int timeout = 1000;

	@JsonProperty("Retries")
	public int retries = 1;
}
