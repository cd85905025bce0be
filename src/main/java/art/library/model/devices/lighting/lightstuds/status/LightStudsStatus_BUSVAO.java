/*
 * BUSVAO status: an operating mode and the state of each circuit, looked up by number through
 * getCircuit.
 */
package art.library.model.devices.lighting.lightstuds.status;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class LightStudsStatus_BUSVAO
{
	// 1 automatic, 2 manual
	@JsonProperty("Status")
	public int status = 0;

	@JsonProperty("Circuits")
	public List<LightStudsStatus_BUSVAO_Circuit> circuits = null;

	public LightStudsStatus_BUSVAO_Circuit getCircuit(int number)
	{
		// Linear search that returns the first match or null; throws NullPointerException if
		// circuits was never set.
		for(LightStudsStatus_BUSVAO_Circuit circuit : circuits)
		{
			if(circuit.number == number)
			{
				return circuit;
			}
		}

		return null;
	}
}
