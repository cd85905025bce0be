/*
 * One named signal, where the JSON property Type picks the subclass, so Type MODBUSTCP reads as
 * SignalInformation_MODBUSTCP.
 */
package art.library.model.devices.signalsboard.information;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, property = "Type")
@JsonSubTypes({@JsonSubTypes.Type(value = SignalInformation_MODBUSTCP.class, name = "MODBUSTCP")})
public class SignalInformation
{
	@JsonProperty("Name")
	public String name = null;
}
