package art.library.net.modbus;

import com.ghgande.j2mod.modbus.facade.ModbusTCPMaster;
import com.ghgande.j2mod.modbus.procimg.SimpleRegister;

public class WriterModbus
{
	private ModbusTCPMaster master = null;

	public WriterModbus(String address, int port, int timeout, int retries) throws Exception
	{
		// Connects to the device
		master = new ModbusTCPMaster(address, port, timeout, false);
		master.setRetries(retries);
		master.connect();
	}

	// Writes a holding register
	public void setRegister(int address, int value) throws Exception
	{
		master.writeSingleRegister(address, new SimpleRegister(value));
	}

	// Writes a coil, on when the value is not 0
	public void setCoil(int address, int value) throws Exception
	{
		master.writeCoil(address, value != 0);
	}

	public void close()
	{
		master.disconnect();
	}
}
