/*
 * Holds the settings read from the server's detail JSON file.
 */
package art.servers.lighting.lightstudsserver.configuration;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonRootName;

@JsonRootName(value = "Configuration detail")
public class ConfigurationDetail
{
	/**
	 * Keeps 2000 when the JSON leaves out this key.
	 */
	@JsonProperty("Time between orders")
	public long timeBetweenOrders = 2000;
}
