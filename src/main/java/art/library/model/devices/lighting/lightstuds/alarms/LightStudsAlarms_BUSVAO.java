package art.library.model.devices.lighting.lightstuds.alarms;

// The alarms of the BUSVAO controller: none beyond the device's own yet
public class LightStudsAlarms_BUSVAO
{
}
