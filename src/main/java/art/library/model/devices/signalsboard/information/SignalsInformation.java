/*
 * Input and output signal lists of a board with lookup by name. As with SignalInformation, the
 * JSON Type property picks the subclass here, and each list element carries its own Type.
 */
package art.library.model.devices.signalsboard.information;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.util.ArrayList;
import java.util.List;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, property = "Type")
@JsonSubTypes({@JsonSubTypes.Type(value = SignalsInformation_MODBUSTCP.class, name = "MODBUSTCP")})
public class SignalsInformation
{
	@JsonProperty("Inputs")
	public List<SignalInformation> inputs = new ArrayList<SignalInformation>();

	@JsonProperty("Outputs")
	public List<SignalInformation> outputs = new ArrayList<SignalInformation>();

	public SignalInformation getInput(String name)
	{
		return getSignal(inputs, name);
	}

	public SignalInformation getOutput(String name)
	{
		return getSignal(outputs, name);
	}

	// Gets the signal of the name, else null
	private static SignalInformation getSignal(List<SignalInformation> signals, String name)
	{
		for(SignalInformation signal : signals)
		{
			// Calls equals on the signal's name, so a signal with a null name throws
			// NullPointerException; when names repeat, the first match wins.
			if(signal.name.equals(name))
			{
				return signal;
			}
		}

		return null;
	}
}
