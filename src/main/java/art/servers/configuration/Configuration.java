/*
 * Settings read from the application JSON file; fields missing from the file keep their defaults,
 * such as listener port 8090 and an enabled server.
 */
package art.servers.configuration;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Configuration
{
	@JsonProperty("Listener port")
	public int listenerPort = 8090;

	// HTTPS, when a port and a keystore are set
	@JsonProperty("Secure listener port")
	public int secureListenerPort = 0;

	@JsonProperty("Keystore file")
	public String keystoreFile = null;

	@JsonProperty("Keystore password")
	public String keystorePassword = null;

	@JsonProperty("Server enabled")
	public boolean serverEnabled = true;
}
