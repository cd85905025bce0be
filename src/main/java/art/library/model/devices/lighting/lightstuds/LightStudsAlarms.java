/*
 * Alarm state of a light-studs device: a map from alarm name to raise time that keeps insertion
 * order, plus a BUSVAO section.
 */
package art.library.model.devices.lighting.lightstuds;

import art.library.model.devices.lighting.lightstuds.alarms.LightStudsAlarms_BUSVAO;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.LinkedHashMap;
import java.util.Map;

public class LightStudsAlarms
{
	// The time each alarm was raised, 0 when off
	@JsonProperty("Alarms")
	public Map<String, Long> alarms = new LinkedHashMap<String, Long>();

	@JsonProperty("BUSVAO")
	public LightStudsAlarms_BUSVAO busvao = null;
}
