package art.library.model.devices;

import java.util.Map;

public abstract class Device
{
	public abstract String getIdentifier();

	// Gets the alarms by name: the time each was raised, 0 when off
	protected abstract Map<String, Long> getAlarms();

	// Takes the status and alarms of the clone
	public abstract void update(Device clone);

	public void setAlarm(String name, boolean value)
	{
		setAlarm(name, value, System.currentTimeMillis());
	}

	public void setAlarm(String name, boolean value, long timestamp)
	{
		// Clears the alarm, or raises it keeping its first time
		if(!value)
		{
			getAlarms().put(name, 0L);
		}
		else if(getAlarm(name) == 0)
		{
			getAlarms().put(name, timestamp);
		}
	}

	public void setAlarm(String name, long timestamp)
	{
		setAlarm(name, true, timestamp);
	}

	public long getAlarm(String name)
	{
		return getAlarms().getOrDefault(name, 0L);
	}

	@Override
	public String toString()
	{
		return getIdentifier();
	}
}
