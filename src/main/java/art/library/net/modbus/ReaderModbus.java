package art.library.net.modbus;

import com.ghgande.j2mod.modbus.facade.ModbusTCPMaster;
import com.ghgande.j2mod.modbus.procimg.Register;

public class ReaderModbus
{
	private ModbusTCPMaster master = null;

	private Register[] registers = new Register[0];

	private int index = 0;

	public ReaderModbus(String address, int port, int timeout, int retries)
	{
		// Creates master, connected on first use
		master = new ModbusTCPMaster(address, port, timeout, false);
		master.setRetries(retries);
	}

	// Reads holding registers, taken one by one with readInt16
	public void loadRegisters(int address, int words) throws Exception
	{
		if(!master.isConnected())
		{
			master.connect();
		}

		registers = master.readMultipleRegisters(address, words);
		index = 0;
	}

	// Gets the next loaded register
	public int readInt16()
	{
		return registers[index++].toShort();
	}

	public void close()
	{
		master.disconnect();
	}
}
