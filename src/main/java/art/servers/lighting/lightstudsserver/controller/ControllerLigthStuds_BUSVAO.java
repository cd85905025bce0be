package art.servers.lighting.lightstudsserver.controller;

import art.library.interop.InteropParameters;
import art.library.interop.serialization.Serialization;
import art.library.interop.serialization.SerializationException;
import art.library.model.devices.DeviceAction;
import art.library.model.devices.DeviceActionResult;
import art.library.model.devices.lighting.lightstuds.LightStuds;
import art.library.model.devices.lighting.lightstuds.LightStudsCommands;
import art.library.model.devices.lighting.lightstuds.alarms.LightStudsAlarms_BUSVAO;
import art.library.model.devices.lighting.lightstuds.commands.LightStudsCommands_BUSVAO_Circuit;
import art.library.model.devices.lighting.lightstuds.information.LightStudsInformation_BUSVAO_Circuit;
import art.library.model.devices.lighting.lightstuds.status.LightStudsStatus_BUSVAO;
import art.library.model.devices.lighting.lightstuds.status.LightStudsStatus_BUSVAO_Circuit;
import art.library.model.devices.lighting.lightstuds.status.LightStudsStatus_BUSVAO_Circuit_Order;
import art.library.model.devices.signalsboard.information.SignalInformation;
import art.library.model.devices.signalsboard.information.SignalInformation_MODBUSTCP;
import art.library.model.devices.signalsboard.information.SignalsInformation_MODBUSTCP;
import art.library.net.modbus.ReaderModbus;
import art.library.net.modbus.WriterModbus;
import art.library.utils.synchro.Mutex;
import art.servers.ServerException;
import art.servers.Shared;
import art.servers.lighting.lightstudsserver.configuration.Configuration;
import art.servers.lighting.lightstudsserver.configuration.ConfigurationDetail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Polls a BUSVAO light studs device over Modbus TCP and sends circuit and brightness orders to it.
 */
public class ControllerLigthStuds_BUSVAO extends ControllerLigthStuds
{
	private String name = null;
	
	/**
	 * This is shared by polling and sendCommands, so a poll never interleaves with a multi-step
	 * write sequence.
	 */
	private Mutex mutex = new Mutex();

	public ControllerLigthStuds_BUSVAO(LightStuds device)
	{
		super(device);
		
		name = Shared.getMessage("Controller light studs") + " " + device.toString();

		// Sets name
		setName(name);
	}

	@Override
	public void run()
	{
		// Traces
		Shared.traceInformation(name, "Starting");
		
		while(!isInterrupted() && !exit)
		{
			// The wait is polling*1000 minus the time elapsed. For example, polling 5 with a 1200
			// ms cycle waits 3800 ms. An overrun cycle sleeps only 50 ms. The clamp to
			// polling*1000 keeps a backward clock step from lengthening the wait.
			long startTimestamp = System.currentTimeMillis();
			
			try
			{
				// Checks if server is enabled
				if(Shared.isServerEnabled())
				{
					// Updates device status, not while commands are sent
					mutex.lock();
					
					// Unlocking in finally keeps a failed poll from blocking sendCommands forever.
					try{update();}finally{mutex.unlock();}
				}
			}
			catch(Exception exception)
			{
				// The loop continues after a failure; the device-existence check below still runs.
				Shared.printstack(name, exception);
			}
			
			// Calculates time to wait
			long timetowait = device.getDeviceInformation().BUSVAO.polling * 1000 - (System.currentTimeMillis() - startTimestamp);

			// Sets time wait to a maximun the polling rate of the device
			timetowait = Math.min(timetowait, device.getDeviceInformation().BUSVAO.polling * 1000);
			
			// Waits for next polling
			if(timetowait > 0)
			{
				// Waits for polling time
				try{sleep(timetowait);}catch(Exception exception){}			
			}
			else
			{
				// Waits 50 milliseconds
				try{sleep(50);}catch(Exception exception){}
			}
			
			// Checks if the device no longer exists in the model
			if(!Shared.model.existsDevice(device.getIdentifier()))
			{
				// Prints
				Shared.println(name, Shared.getMessage("Device no longer exists"));

				// Exits
				exit = true;
			}
		}
		
		// Traces
		Shared.traceInformation(name, "Finishing");
	}
	
	/**
	 * Applies each circuit command in order to one clone and publishes it once afterwards. Without
	 * busvao circuits it returns an empty array and leaves the model untouched.
	 */
	@Override
	public DeviceAction[] sendCommands(InteropParameters parameters) throws ServerException, SerializationException, Exception
	{
		// Not while the device is polled
		mutex.lock();
		
		try
		{
			// Creates result
			List<DeviceAction> result = new ArrayList<DeviceAction>();
			
			// Gets commands
			LightStudsCommands commands = (LightStudsCommands) parameters.getBodyContentValue(LightStudsCommands.class);
					
			// Prints
			Shared.println(name, "\r\n\r\n" + Serialization.toPrettyString(commands));
			
			// Clones device
			LightStuds clone = (LightStuds) Serialization.clone(device);
			
			// Checks commands
			if(commands.busvao != null && commands.busvao.circuits != null)
			{
				// Iterates circuits
				for(LightStudsCommands_BUSVAO_Circuit circuitCommand : commands.busvao.circuits)
				{
					// Sends command
					result.add(sendCommand(parameters, clone, circuitCommand));
				}
				
				// Updates device
				Shared.model.updateDevice(device, clone);
				
				// return result
				return result.toArray(new DeviceAction[result.size()]);
			}
			
			// return result
			return result.toArray(new DeviceAction[0]);
		}
		catch(ServerException exception)
		{
			Shared.printstack(name, exception);
			
			throw exception;
		}
		catch(SerializationException exception)
		{
			Shared.printstack(name, exception);
			
			throw exception;
		}
		catch(Exception exception)
		{
			Shared.printstack(name, exception);
			
			throw exception;
		}
		finally
		{
			// Released on every path, including rethrown exceptions.
			mutex.unlock();
		}
	}

	/**
	 * Sends one circuit order, opening its own writer and always closing it. Any failure inside
	 * the try becomes an action with result 2 and a localized message rather than an exception, so
	 * the other circuits in the same request are still sent.
	 */
	private DeviceAction sendCommand(InteropParameters parameters, LightStuds device, LightStudsCommands_BUSVAO_Circuit command)
	{
		// This is read outside the try, so a failure here propagates to sendCommands instead of
		// becoming an error result.
		String language = (String) parameters.getParameter("language").getValue();
				
		WriterModbus writer = null;
		
		DeviceAction action = new DeviceAction(device, parameters, command);
		
		action.actionName =  command.getActionName();
		
		try
		{
			ConfigurationDetail detail = ((Configuration) Shared.configuration).detail;
			
			// Prints
			Shared.println(name, "1.SendCommand: C" + command.number + " - L" + command.brightnessLevel);
			
			// Gets signals
			SignalsInformation_MODBUSTCP signals = (SignalsInformation_MODBUSTCP) device.getDeviceInformation().BUSVAO.signals;
			
			// Prints
			Shared.println(name, "2.SendCommand: C" + command.number + " - L" + command.brightnessLevel + " - Signals null: " + (signals == null));
			
			// Creates writer
			writer = new WriterModbus(signals.address, signals.port, signals.timeout, signals.retries);
			
			// Prints
			Shared.println(name, "3.SendCommand: C" + command.number + " - L" + command.brightnessLevel + " - " + signals.address + ":" + signals.port + " - " + signals.timeout + " - " + signals.retries);

			// Cheks if brightness level is zero
			if(command.brightnessLevel == 0)
			{
				// Gets signals
				SignalInformation_MODBUSTCP signalCircuit = (SignalInformation_MODBUSTCP) device.getDeviceInformation().BUSVAO.signals.getOutput("circuit " + command.number);
				// The write strategy depends on the register addresses. If circuit, on and off
				// share one register, a single register write carries a combined bit mask. If only
				// on and off share one, they are written as separate registers. Otherwise each
				// output is written as a coil by name, with timeBetweenOrders between steps.
				SignalInformation_MODBUSTCP signalOn = (SignalInformation_MODBUSTCP) device.getDeviceInformation().BUSVAO.signals.getOutput("on");
				SignalInformation_MODBUSTCP signalOff = (SignalInformation_MODBUSTCP) device.getDeviceInformation().BUSVAO.signals.getOutput("off");

				// Checks addressess
				if(signalCircuit.address == signalOn.address && signalOn.address == signalOff.address)
				{
					// Initialices value and process command 
					{
						// Creates 
						int value = 0;
						
						// Adds bit values to set
						value += (int) Math.pow(2, signalOff.bit);
						
						// Sets brightness & turn off
						value += (int) Math.pow(2, signalCircuit.bit);
						
						// Writes
						write(writer, signalOff, value);
					}
				}
				else if(signalCircuit.address != signalOn.address && signalOn.address == signalOff.address)
				{
					// Turns off level & circuit
					{
						// Creates 
						int value = 0;
						
						// Adds bit values to set
						value += (int) Math.pow(2, signalOff.bit);
						
						// Writes
						write(writer, signalOff, value);
					}
					
					// Sets brightness
					{
						// Creates 
						int value = 0;
						
						// Adds bit values to set
						value += (int) Math.pow(2, signalCircuit.bit);
						
						// Writes
						write(writer, signalCircuit, value);						
					}
				}
				else
				{
					// Sets brightness
					write(writer, "circuit " + command.number, 0);
					
					// Sleeps
					sleep(detail.timeBetweenOrders);
					
					// Turn off
					write(writer, "on", 0);
					
					// Sleeps
					sleep(detail.timeBetweenOrders);
					
					// Turns off level
					write(writer, "off", 1);
				}
				
				// Gets circuit status
				LightStudsStatus_BUSVAO_Circuit circuitStatus = device.getDeviceStatus().BUSVAO.getCircuit(command.number);
					
				// The order is stored only after every write returned. Here "off" is status 1 with
				// level 0, and update() compares the polled state against it.
				circuitStatus.order = new LightStudsStatus_BUSVAO_Circuit_Order();
				circuitStatus.order.timestamp = System.currentTimeMillis();
				circuitStatus.order.brightnessLevel = 0;
				circuitStatus.order.status = 1;
			}
			else
			{
				// Gets signals
				SignalInformation_MODBUSTCP signalCircuit = (SignalInformation_MODBUSTCP) device.getDeviceInformation().BUSVAO.signals.getOutput("circuit " + command.number);
				SignalInformation_MODBUSTCP signalOn = (SignalInformation_MODBUSTCP) device.getDeviceInformation().BUSVAO.signals.getOutput("on");
				SignalInformation_MODBUSTCP signalOff = (SignalInformation_MODBUSTCP) device.getDeviceInformation().BUSVAO.signals.getOutput("off");
				
				// Only levels 1 to 5 have an output name; any other value keeps "-".
				String brightnessLevelName = "-";
				if(command.brightnessLevel == 1) brightnessLevelName = "level 1";
				if(command.brightnessLevel == 2) brightnessLevelName = "level 2";
				if(command.brightnessLevel == 3) brightnessLevelName = "level 3";
				if(command.brightnessLevel == 4) brightnessLevelName = "level 4";
				if(command.brightnessLevel == 5) brightnessLevelName = "level 5";
				
				// Gets signals
				SignalInformation_MODBUSTCP signalBrightness = (SignalInformation_MODBUSTCP) device.getDeviceInformation().BUSVAO.signals.getOutput(brightnessLevelName);
				
				// Prints
				Shared.println(name, "4.SendCommand: Circuit: " + signalCircuit.address + "." + signalCircuit.bit + " - On: " + signalOn.address + "." + signalOn.bit + " - Off: " + signalOff.address + "." + signalOff.bit + " - Brightness: " + signalBrightness.address + "." + signalBrightness.bit);
				
				// Checks addressess
				if(signalCircuit.address == signalOn.address && signalOn.address == signalOff.address && signalOff.address == signalBrightness.address)
				{
					// Initialices value and process command 
					{
						// Creates 
						int value = 0;
						
						// Adds bit values to set
						value += (int) Math.pow(2, signalOff.bit);
						
						// Sets brightness & turn off
						value += (int) Math.pow(2, signalCircuit.bit);
						
						// Writes
						write(writer, signalOff, value);
						
						// Sleeps
						sleep(detail.timeBetweenOrders);						
					}

					// Turns on level & circuit
					{
						// Creates 
						int value = 0;
						
						// Adds bit values to set
						value += (int) Math.pow(2, signalOn.bit);
						
						// Sets brightness & turn on
						value += (int) Math.pow(2, signalCircuit.bit);
						// The on, circuit and level bits go out in one write to the on register.
						// For example, on bit 1, circuit bit 0 and level bit 4 give 2 + 1 + 16 =
						// 19.
						value += (int) Math.pow(2, signalBrightness.bit);
						
						// Writes
						write(writer, signalOn, value);
					}
				}
				else if(signalCircuit.address != signalOn.address && signalOn.address == signalOff.address)
				{
					// Initialices
					{
						// Creates
						int value = 0;
						
						// Adds bit values to set
						value += (int) Math.pow(2, signalOff.bit);
						
						// Writes
						write(writer, signalOff, value);
					}
					
					// Sets brightness & turn off
					{
						// Creates
						int value = 0;
						
						// Adds bit values to set
						value += (int) Math.pow(2, signalCircuit.bit);
						
						// Writes
						write(writer, signalCircuit, value);
					}
					
					// Sleeps
					sleep(detail.timeBetweenOrders);
					
					// Turns on level & circuit
					{
						// Creates
						int value = 0;
						
						// Adds bit values to set
						value += (int) Math.pow(2, signalOn.bit);
						
						// Sets brightness & turn off
						if(signalBrightness.address == signalOn.address)
						{
							// The level bit is added only to a register that shares its address.
							value += (int) Math.pow(2, signalBrightness.bit);
						}
						
						// Writes
						write(writer, signalOn, value);
					}
					
					// Turns on level & circuit
					{
						// Creates
						int value = 0;
						
						// Adds bit values to set
						value += (int) Math.pow(2, signalCircuit.bit);
						
						// Sets brightness & turn off
						if(signalBrightness.address == signalCircuit.address)
						{
							value += (int) Math.pow(2, signalBrightness.bit);
						}
						
						// Writes
						write(writer, signalCircuit, value);
					}
				}
				else
				{
					// Turns off
					write(writer, "off", 1);
					
					// Sleeps
					sleep(detail.timeBetweenOrders);
					
					// Sets brightness
					if(command.brightnessLevel == 1) write(writer, "level 1", 1);
					// In the coil layout the sequence is off=1, level, circuit, off=0, then on=1.
					if(command.brightnessLevel == 2) write(writer, "level 2", 1);
					if(command.brightnessLevel == 3) write(writer, "level 3", 1);
					if(command.brightnessLevel == 4) write(writer, "level 4", 1);
					if(command.brightnessLevel == 5) write(writer, "level 5", 1);
					
					// Sleeps
					sleep(detail.timeBetweenOrders);					
					
					// Sets circuit
					write(writer, "circuit " + command.number, 1);
					
					// Sleeps
					sleep(detail.timeBetweenOrders);
					
					// Turns off 
					write(writer, "off", 0);
					
					// Sleeps
					sleep(detail.timeBetweenOrders);
					
					// Turns on
					write(writer, "on", 1);
				}
				
				// Gets circuit status
				LightStudsStatus_BUSVAO_Circuit circuitStatus = device.getDeviceStatus().BUSVAO.getCircuit(command.number);
					
				// "On" is status 2 with the commanded level, which is what update() reports when
				// the circuit bit and a level bit are both set.
				circuitStatus.order = new LightStudsStatus_BUSVAO_Circuit_Order();
				circuitStatus.order.timestamp = System.currentTimeMillis();
				circuitStatus.order.brightnessLevel = command.brightnessLevel;
				circuitStatus.order.status = 2;
			}
			
			// Creates action result
			DeviceActionResult actionResult = new DeviceActionResult((byte)1);
			
			// Sets result
			action.setResult(actionResult);
				
			// Adds action
			Shared.model.addAction(action);
			
			// return result
			return action;
		}
		catch(Exception exception)
		{
			// Creates action result
			DeviceActionResult actionResult = new DeviceActionResult((byte)2, Shared.getMessage(language, "Error sending lightstuds order") + ": " + exception.toString());
			
			// Sets result
			action.setResult(actionResult);
				
			// Adds action
			Shared.model.addAction(action);
			
			// return result
			return action;
		}
		finally
		{
			// The writer is null only if creating it failed.
			if(writer != null)
			{
				writer.close();
			}
		}
	}
	
	/**
	 * Polls the device into a clone and publishes it. Every configured circuit starts the cycle at
	 * status 0 and gets a status entry if it has none. A decoding failure still publishes the
	 * clone with alarm_offline set. An exception before the try, such as a failed clone or reader
	 * creation, reaches run() and nothing is published.
	 */
	private void update() throws Exception
	{
		// Initialices variables
		ReaderModbus reader = null;
		
		// Gets device
		LightStuds studs = getDevice();
	
		// Clonmes device
		LightStuds clone = (LightStuds) Serialization.clone(studs);
		
		// Checks status
		if(clone.getDeviceStatus().BUSVAO == null)
		{
			// Creates status 
			clone.getDeviceStatus().BUSVAO = new LightStudsStatus_BUSVAO();
		}
		
		// Checks alarms controller
		if(clone.getDeviceAlarms().busvao == null)
		{
			// Creates alarms
			clone.getDeviceAlarms().busvao = new LightStudsAlarms_BUSVAO();
		}		
		
		// Iterates circuits
		for(LightStudsInformation_BUSVAO_Circuit circuitInformation : studs.getDeviceInformation().BUSVAO.circuits)
		{
			// Checks circuits status
			if(clone.getDeviceStatus().BUSVAO.circuits == null)
			{
				// Creates circuits
				clone.getDeviceStatus().BUSVAO.circuits = new ArrayList<LightStudsStatus_BUSVAO_Circuit>();
			}
			
			// Gets circuit status
			LightStudsStatus_BUSVAO_Circuit circuitStatus = clone.getDeviceStatus().BUSVAO.getCircuit(circuitInformation.number);
			
			// Checks circuit status
			if(circuitStatus == null)
			{
				// Creates circuit status
				circuitStatus = new LightStudsStatus_BUSVAO_Circuit();
				
				// Sets circuit number
				circuitStatus.number = circuitInformation.number;
				
				// Adds circuit to status
				clone.getDeviceStatus().BUSVAO.circuits.add(circuitStatus);
			}
			
			// Sets circuit status
			circuitStatus.status = 0;
		}
		
		// Creates map values
		HashMap mapvalues = new HashMap();
		
		// Gets signals
		SignalsInformation_MODBUSTCP signals = (SignalsInformation_MODBUSTCP) studs.getDeviceInformation().BUSVAO.signals;
		
		// Creates reader 
		reader = new ReaderModbus(signals.address, signals.port, signals.timeout, signals.retries);
		
		// Iterates inputs
		for(SignalInformation signal : studs.getDeviceInformation().BUSVAO.signals.inputs)
		{
			// Reads input
			read(reader, (SignalInformation_MODBUSTCP)signal, mapvalues);
		}			

		// Closes reader
		reader.close();
		
		// Gets timestamp
		long timestamp = System.currentTimeMillis();
		
		// Initialices try catch block to log exceptions
		try
		{
			// Initialices auxiliar variables
			int brightnessLevel = 0;
			
			// Gets values
			boolean automatic_value = read(mapvalues, "Automatic");
						
			// Gets brigthness level values
			boolean level1_value = read(mapvalues, "level 1");
			// Later levels overwrite earlier ones, so the highest set level wins. For example,
			// levels 2 and 4 both set give 4.
			if(level1_value) brightnessLevel = 1;
			boolean level2_value = read(mapvalues, "level 2");
			if(level2_value) brightnessLevel = 2;
			boolean level3_value = read(mapvalues, "level 3");
			if(level3_value) brightnessLevel = 3;
			boolean level4_value = read(mapvalues, "level 4");
			if(level4_value) brightnessLevel = 4;
			boolean level5_value = read(mapvalues, "level 5");
			if(level5_value) brightnessLevel = 5;
			
			// Gets alarms
			boolean alarm_open_circuit = read(mapvalues, "Open circuit");
			boolean alarm_overcurrent = read(mapvalues, "Overcurrent");
			boolean alarm_overheat = read(mapvalues, "Overheat");
			boolean alarm_LFD_warning = read(mapvalues, "LFD warning");
			boolean alarm_LFD_alarm = read(mapvalues, "LFD alarm");
			
			// Alarm brightness level of any circuit
			boolean alarm_brightness_level = false;
			
			// Iterates circuits status
			for(LightStudsStatus_BUSVAO_Circuit circuitStatus : clone.getDeviceStatus().BUSVAO.circuits)
			{
				// Gets circuit value
				boolean circuit_value = read(mapvalues, "circuit " + circuitStatus.number); 
				
				// Checks value an brightness level 
				if(circuit_value && brightnessLevel > 0)
				{
					// Sets value
					circuitStatus.status = 2; 
	
					// Sets brightness level
					circuitStatus.brightnessLevel = brightnessLevel;
				}
				else
				{
					// Sets value
					circuitStatus.status = 1;
	
					// Sets brightness level
					circuitStatus.brightnessLevel = 0;
				}
				
				// Checks circuit
				if(circuitStatus.order == null || (circuitStatus.status == circuitStatus.order.status && circuitStatus.brightnessLevel == circuitStatus.order.brightnessLevel))
				{
					// Resets alarm brightness level
					circuitStatus.alarmBrightnessLevel = 0L;
				}
				else
				{
					// A mismatch with the last order is tolerated for two polling periods after it
					// was sent. For example, polling 5 gives 10000 ms.
					if(System.currentTimeMillis() - circuitStatus.order.timestamp < device.getDeviceInformation().BUSVAO.polling * 2 * 1000)
					{
						// Resets alarm brightness level
						circuitStatus.alarmBrightnessLevel = 0L;
					}
					else
					{
						// Sets alarm
						alarm_brightness_level = true;
						
						// A value of 0 means no mismatch. Otherwise the field holds the earliest
						// time the mismatch was seen, which min keeps.
						if(circuitStatus.alarmBrightnessLevel == 0)
						{
							// Sets alarm brightness level timestamp
							circuitStatus.alarmBrightnessLevel = timestamp;							
						}
						else
						{
							// Sets alarm brightness level timestamp
							circuitStatus.alarmBrightnessLevel = Math.min(circuitStatus.alarmBrightnessLevel, System.currentTimeMillis()); 
						}
					}
				}
			}
	
			// Checks set or unset automatic
			if(automatic_value)
			{
				// Sets status
				clone.getDeviceStatus().BUSVAO.status = 1;
			}
			else
			{
				// Sets status
				clone.getDeviceStatus().BUSVAO.status = 2;
			}
			
			// Sets alarms
			clone.setAlarm("alarm_brightness_level", alarm_brightness_level, timestamp);
			clone.setAlarm("alarm_open_circuit", alarm_open_circuit, timestamp);
			clone.setAlarm("alarm_overcurrent", alarm_overcurrent, timestamp);
			clone.setAlarm("alarm_overheat", alarm_overheat, timestamp);
			clone.setAlarm("alarm_LFD_warning", alarm_LFD_warning, timestamp);
			clone.setAlarm("alarm_LFD_alarm", alarm_LFD_alarm, timestamp);
			// Reaching this point means every input decoded, so invalid and offline are cleared.
			clone.setAlarm("alarm_invalid", false);
			clone.setAlarm("alarm_offline", false);
			
			// device still holds the previous state, so "Online" is printed only on the transition
			// from offline.
			if(device.getAlarm("alarm_offline") > 0)
			{
				// Prints
				Shared.println(name, "Online");
			}
		}
		catch(Exception exception)
		{
			// Printed only on the first failure, so repeated failed polls log once.
			if(device.getAlarm("alarm_offline") <= 0)
			{
				// Prints
				Shared.println(name, "Offline: " + exception);
			}
			
			// Sets alarm
			clone.setAlarm("alarm_offline", timestamp);
		}
		finally
		{
			if(reader != null)
			{
				reader.close();
			}
		}
				
		// Updates device
		Shared.model.updateDevice(studs, clone);
	}
	
	/**
	 * Loads a signal's whole block only if one of its words is missing from the map, so signals
	 * sharing registers cost one Modbus read per poll. Exceptions are swallowed, so a failed block
	 * just leaves its addresses absent.
	 */
	private void read(ReaderModbus reader, SignalInformation_MODBUSTCP signal, HashMap mapvalues) throws Exception
	{
		try
		{
			for(int i = signal.address; i < signal.address + signal.words; i++)
			{
				if(!mapvalues.containsKey("" + i))
				{
					// Prints
					Shared.println(name, "Reading: @" + signal.address + " - Words: " + signal.words);
							
					reader.loadRegisters(signal.address, signal.words);
					
					// Prints
					Shared.println(name, "Read: @" + signal.address + " - Words: " + signal.words);
					
					for(int j = 0; j < signal.words; j++)
					{
						int value = reader.readInt16();
						
						// Prints
						Shared.println(name, "Get Value: " + value + " - J: " + j + " - " + "" + (signal.address + j));
						
						// Keys are decimal address strings and must match the lookup in
						// read(mapvalues, name).
						mapvalues.put("" + (signal.address + j), value);
					}
					
					// The whole block is now loaded, so the remaining words need no check.
					break;
				}
			}
		}
		catch(Exception exception)
		{
			
		}
	}
	
	private boolean read(HashMap mapvalues, String name) throws Exception
	{
		SignalInformation_MODBUSTCP signal = (SignalInformation_MODBUSTCP) device.getDeviceInformation().BUSVAO.signals.getInput(name);
		
		// A register that failed to load has no key, and unboxing the resulting null throws a
		// NullPointerException. update() catches this and raises alarm_offline. Only the word at
		// the signal's own address is tested.
		int value = (int)mapvalues.get("" + signal.address);
		// This tests a single bit. For example, value 20 with bit 2 gives 20 & 4 = 4, so the
		// result is true.
		return (value &  (1 << signal.bit)) > 0;
	}
	
	/**
	 * Writes a coil numbered by the signal's bit; the signal's address is not used here.
	 */
	private void write(WriterModbus writer, String name, int value) throws Exception
	{
		// Prints
		Shared.println(this.name, "1.Write: " + name + " - " + value);

		// Gets coil
		SignalInformation_MODBUSTCP signal = (SignalInformation_MODBUSTCP) device.getDeviceInformation().BUSVAO.signals.getOutput(name);
		
		// Prints
		Shared.println(this.name, "2.Write: " + name + " - " + value + " - " + signal);
		
		// Writes
		writer.setCoil(signal.bit, value);
		
		// Prints
		Shared.println(this.name, "3.Write: " + name + " - " + value + " - " + signal.bit);
	}
	
	/**
	 * Writes the whole register, so bits not in value are written as 0.
	 */
	private void write(WriterModbus writer, SignalInformation_MODBUSTCP signal, int value) throws Exception
	{
		// Prints
		Shared.println(name, "1.Write: " + signal.name + " - V: " + value + " - AddresS: " + signal.address);
		
		// Writes 
		writer.setRegister(signal.address, value);
		
		// Prints
		Shared.println(name, "2.Write: " + signal.name + " - V: " + value + " - Address: " + signal.address);
	}
}
