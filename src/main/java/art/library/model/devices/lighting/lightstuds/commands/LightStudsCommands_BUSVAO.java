/*
 * A BUSVAO command as a list of per-circuit orders, null until read from JSON or assigned.
 */
package art.library.model.devices.lighting.lightstuds.commands;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class LightStudsCommands_BUSVAO
{
	@JsonProperty("Circuits")
	public List<LightStudsCommands_BUSVAO_Circuit> circuits = null;
}
