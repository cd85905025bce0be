/*
 * Extends the base server configuration with a Detail section, written under the JSON name Detail.
 */
package art.servers.lighting.lightstudsserver.configuration;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonRootName;

@JsonRootName(value = "Configuration")
@JsonPropertyOrder({
	"Detail"
})
public class Configuration extends art.servers.configuration.Configuration
{
	// Null until assigned; server startup fills it from the separate detail file.
	@JsonProperty("Detail")
	public ConfigurationDetail detail = null;
}
