/*
 * Loads the devices of one type from a JSON file and holds them along with the list of device
 * actions. Every public method is synchronized on the model, so callers on other threads see one
 * consistent list.
 */
package art.servers;

import art.library.interop.serialization.Serialization;
import art.library.model.devices.Device;
import art.library.model.devices.DeviceAction;
import art.servers.configuration.Configuration;

import java.io.File;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

public class Model
{
	private List<Device> devices = new ArrayList<Device>();

	private List<DeviceAction> actions = new ArrayList<DeviceAction>();

	public Model(Configuration configuration, String type, String deviceClassName, String deviceInformationClassName) throws Exception
	{
		// Reads the information of the devices of the type
		Class informationClass = Class.forName(deviceInformationClassName);
		// The file is the type name plus .json in the working directory and must hold a JSON array
		// of the information class; type X reads X.json.
		Object[] informations = (Object[]) Serialization.deserialize(informationClass.arrayType(), new File(type + ".json"));

		// Builds a device from each
		Constructor constructor = Class.forName(deviceClassName).getConstructor(informationClass);
		// Needs a public constructor taking exactly the information class, as
		// LightStuds(LightStudsInformation) has.
		for(Object information : informations)
		{
			devices.add((Device) constructor.newInstance(information));
		}
	}

	public synchronized Device[] getDevices()
	{
		// Returns an array copy of the list, so callers can iterate over it without holding the
		// model's lock.
		return devices.toArray(new Device[0]);
	}

	public synchronized boolean existsDevice(String identifier)
	{
		for(Device device : devices)
		{
			if(device.getIdentifier().equals(identifier))
			{
				return true;
			}
		}

		return false;
	}

	public synchronized void updateDevice(Device device, Device clone) throws ServerException
	{
		// Checks the device is the model's
		if(!devices.contains(device))
		{
			throw new ServerException("Device not found: " + device.getIdentifier());
		}

		device.update(clone);
	}

	public synchronized void addAction(DeviceAction action)
	{
		actions.add(action);
	}
}
